/*
 * One page of movies, empty when absent; each entry has a nullable numeric id, language and
 * category, plus cover and trailer addresses.
 */
package com.welvania.iptv.api.models.xcloudtv

/** A page of xcloud movies. */
data class VodListLocal(
    @JvmField val vods: List<Vod> = emptyList(),
) {
    data class Vod(
        @JvmField val id: Int? = null,
        @JvmField val name: String? = null,
        @JvmField val vodLanguage: Int? = null,
        @JvmField val categoryId: Int? = null,
        @JvmField val cover: String? = null,
        @JvmField val trailer: String? = null,
    )
}
