package com.welvania.iptv.api.models.myfilms

/** A myfilms genre and its place in the genre list. */
data class Genres(
    @JvmField val id: Int = 0,
    @JvmField val name: String? = null,
    @JvmField val position: Int = 0,
)
