package com.welvania.iptv.data

/** State of a Resource; callers rely on the ordinal order SUCCESS, ERROR, LOADING. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
