package com.welvania.iptv.api.models.xcloudtv

import com.google.gson.annotations.SerializedName

/**
 * An xcloud series' details. The screens read its fields under their shrunk names: p is the
 * series (p its id, q its name), q its episodes (p an episode's id, q its title).
 */
data class SeriesDetailsLocal(
    @JvmField @SerializedName("detail") val p: Detail? = null,
    @JvmField @SerializedName("episodes") val q: List<Episodes> = emptyList(),
) {
    data class Detail(
        @JvmField @SerializedName("id") val p: String? = null,
        @JvmField @SerializedName("name") val q: String? = null,
    )

    data class Episodes(
        @JvmField @SerializedName("id") val p: String? = null,
        @JvmField @SerializedName("title") val q: String? = null,
        @JvmField val season: Int? = null,
        @JvmField val url: String? = null,
    )
}
