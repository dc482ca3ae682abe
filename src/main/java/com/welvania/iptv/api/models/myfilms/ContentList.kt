/*
 * Holds one category's results, an empty list when absent; each result carries its display data,
 * with id defaulting to 0 when absent.
 */
package com.welvania.iptv.api.models.myfilms

/** A myfilms list of movies or series in one category. */
data class ContentList(
    @JvmField val results: List<Result> = emptyList(),
) {
    /**
     * languageId is an Int here, while Languages keeps its ids as text, so matching the two needs
     * a conversion.
     */
    data class Result(
        @JvmField val id: Int = 0,
        @JvmField val name: String? = null,
        @JvmField val releaseDate: String? = null,
        @JvmField val year: String? = null,
        @JvmField val cover: String? = null,
        @JvmField val plot: String? = null,
        @JvmField val backdrop: String? = null,
        @JvmField val rating: String? = null,
        @JvmField val genre: String? = null,
        @JvmField val seasonCount: Int? = null,
        @JvmField val categoryId: String? = null,
        @JvmField val favorite: Boolean? = null,
        @JvmField val languageId: Int? = null,
    )
}
