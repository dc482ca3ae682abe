package com.welvania.iptv.api.models.cineflix.year

import kotlinx.serialization.Serializable

/** A release year to filter cineflix movies or series by ("All" for every year). */
@Serializable
data class CineflixYear(
    @JvmField val year: String? = null,
)
