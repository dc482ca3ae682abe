package com.welvania.iptv.api.models.myfilms

import kotlinx.serialization.Serializable

/** A myfilms language; ids and order as text. */
@Serializable
data class Languages(
    @JvmField val id: String? = null,
    @JvmField val name: String? = null,
    @JvmField val code: String? = null,
    @JvmField val order: String? = null,
) : java.io.Serializable
