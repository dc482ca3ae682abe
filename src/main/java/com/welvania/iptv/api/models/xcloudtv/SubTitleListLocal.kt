package com.welvania.iptv.api.models.xcloudtv

/** The subtitles of one stream: a name and the file's address each. */
data class SubTitleListLocal(
    @JvmField val subtitles: List<Subtitles> = emptyList(),
) {
    data class Subtitles(
        @JvmField val name: String? = null,
        @JvmField val url: String? = null,
    )
}
