package com.welvania.iptv.api.models.cineflix.languagelist

/** A cineflix language. */
data class CineflixLanguage(
    @JvmField val id: String? = null,
    @JvmField val name: String? = null,
)
