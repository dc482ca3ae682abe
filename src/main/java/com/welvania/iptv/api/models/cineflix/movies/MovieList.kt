/*
 * One page of a paged movie answer: the items plus the page number and page count, both 1 when
 * absent, so a missing count reads as a single page.
 */
package com.welvania.iptv.api.models.cineflix.movies

/** One page of cineflix movies. */
data class MovieList(
    @JvmField val data: List<Data> = emptyList(),
    @JvmField val page: Int = 1,
    @JvmField val totalPages: Int = 1,
) {
    data class Data(
        @JvmField val id: String? = null,
        @JvmField val title: String? = null,
        @JvmField val poster: String? = null,
        @JvmField val year: String? = null,
        @JvmField val genreId: String? = null,
        @JvmField val languageId: String? = null,
        @JvmField val plot: String? = null,
        @JvmField val url: String? = null,
    )
}
