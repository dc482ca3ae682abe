package com.welvania.iptv.api.models.myfilms

/** The subtitles of one myfilms stream. */
data class SubtitleList(
    @JvmField val subtitles: List<Subtitle> = emptyList(),
) {
    data class Subtitle(
        @JvmField val language: String? = null,
        @JvmField val url: String? = null,
    )
}
