package com.welvania.iptv.api.models.myfilms

/** A myfilms movie or series as the grids show it (contentType 1 movie, 2 series). */
data class MyFilmsItems(
    @JvmField val contentType: Int? = null,
    @JvmField val releaseDate: String? = null,
    @JvmField val id: Int = 0,
    @JvmField val year: String? = null,
    @JvmField val image: String? = null,
    @JvmField val plot: String? = null,
    @JvmField val trailer: String? = null,
    @JvmField val backdrop: String? = null,
    @JvmField val score: String? = null,
    @JvmField val title: String? = null,
    @JvmField val genre: String? = null,
    @JvmField val seasonCount: Int? = null,
    @JvmField val languageId: Int? = null,
    @JvmField val categoryId: String? = null,
    @JvmField val favorite: Boolean? = null,
) : java.io.Serializable
