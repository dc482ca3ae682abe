package com.welvania.iptv.api.models.locks

/** A parental lock on one channel: lockKey is the channel's id. */
data class Lock(
    @JvmField val lockKey: String? = null,
)
