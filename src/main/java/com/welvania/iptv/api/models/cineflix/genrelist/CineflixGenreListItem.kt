package com.welvania.iptv.api.models.cineflix.genrelist

/** A cineflix genre. */
data class CineflixGenreListItem(
    @JvmField val id: String? = null,
    @JvmField val name: String? = null,
)
