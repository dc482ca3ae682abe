package com.welvania.iptv.api.models.contentlist

import com.welvania.iptv.api.models.epg.Tv

/**
 * A live channel, also a row of the table live_item: uid is its autoincrement key (null until
 * stored), epg, streams and tv are stored as JSON text, isFav and isLocked as 1/0. m3U_EPG_ID.url
 * is where its programme guide is fetched; the fields in the body come from the channel list only.
 */
data class LiveItem(
    @JvmField var uid: Long? = null,
    @JvmField var contentId: String? = null,
    @JvmField var countryId: String? = null,
    @JvmField var departmentId: String? = null,
    @JvmField var epg: Epg? = null,
    @JvmField var genreId: String? = null,
    @JvmField var imageUrl: String? = null,
    @JvmField var languageId: String? = null,
    @JvmField var streams: Streams? = null,
    @JvmField var title: String? = null,
    @JvmField var tv: Tv? = null,
    @JvmField var isFav: Boolean? = null,
    @JvmField var isLocked: Boolean? = null,
    @JvmField var sort: String? = null,
) {
    @JvmField var m3U_EPG_ID: Epg? = null
    @JvmField var streamId: String? = null
    @JvmField var languageCode: String? = null
    @JvmField var countryCode: String? = null
    @JvmField var regionCode: String? = null
    @JvmField var enabled: Boolean? = null
    @JvmField var selected: Boolean? = null
    @JvmField var group: String? = null

    /** The names the live TV screen reads for title and genreId. */
    val name: String? get() = title
    val categoryId: String? get() = genreId
}
