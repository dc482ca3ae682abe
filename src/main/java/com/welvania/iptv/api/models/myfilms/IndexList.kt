package com.welvania.iptv.api.models.myfilms

/** The myfilms index answer. */
data class IndexList(
    @JvmField val index: Index = Index(),
)
