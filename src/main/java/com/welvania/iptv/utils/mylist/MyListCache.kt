package com.welvania.iptv.utils.mylist

/** The ids of the account's favourite movies, as My List received them. */
object MyListCache {
    @JvmField
    val ids = ArrayList<String>()
}
