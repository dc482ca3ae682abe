package com.welvania.iptv.api.models.xcloudtv

/** A page of xcloud series in one category. */
data class SeriesListLocal(
    @JvmField val series: List<Series> = emptyList(),
) {
    data class Series(
        @JvmField val id: Int? = null,
        @JvmField val name: String? = null,
        @JvmField val categoryId: Int? = null,
        @JvmField val cover: String? = null,
        @JvmField val trailer: String? = null,
    )
}
