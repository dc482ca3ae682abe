package com.welvania.iptv.api.models.xcloudtv

/** An xcloud movie's details. */
data class VodDetailLocal(
    @JvmField val detail: Detail? = null,
) {
    data class Detail(
        @JvmField val id: Int? = null,
        @JvmField val streamId: Int? = null,
        @JvmField val name: String? = null,
        @JvmField val plot: String? = null,
        @JvmField val year: String? = null,
        @JvmField val url: String? = null,
    )
}
