package com.welvania.iptv.utils

import com.welvania.iptv.api.models.xcloudtv.VodListLocal

/** The account's movies, loaded once and kept for the screens that match ids against them. */
object VodListCache {
    @JvmField
    val vods = ArrayList<VodListLocal.Vod>()
}
