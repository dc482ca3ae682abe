package com.welvania.iptv.api.models.myfilms

/** The myfilms index: its languages and genres. */
data class Index(
    @JvmField val languages: List<Languages> = emptyList(),
    @JvmField val genres: List<Genres> = emptyList(),
)
