package com.welvania.iptv.api.models.cineflix.series

/** A cineflix series: its name, image, one-line detail, description and number of seasons. */
data class Data(
    @JvmField val id: String? = null,
    @JvmField val name: String? = null,
    @JvmField val image: String? = null,
    @JvmField val detail: String? = null,
    @JvmField val info: String? = null,
    @JvmField val seasonNumber: Int? = null,
    @JvmField val year: String? = null,
    @JvmField val genreId: String? = null,
    @JvmField val languageId: String? = null,
)
