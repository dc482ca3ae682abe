package com.welvania.iptv.api.models.xcloudtv

import com.google.gson.annotations.SerializedName

/** An xcloud series' details: the series (its id and name) and its episodes (id, title, season, address). */
data class SeriesDetailsLocal(
    @JvmField @SerializedName("detail") val detail: Detail? = null,
    @JvmField @SerializedName("episodes") val episodes: List<Episodes> = emptyList(),
) {
    data class Detail(
        @JvmField @SerializedName("id") val id: String? = null,
        @JvmField @SerializedName("name") val name: String? = null,
    )

    data class Episodes(
        @JvmField @SerializedName("id") val id: String? = null,
        @JvmField @SerializedName("title") val title: String? = null,
        @JvmField val season: Int? = null,
        @JvmField val url: String? = null,
    )
}
