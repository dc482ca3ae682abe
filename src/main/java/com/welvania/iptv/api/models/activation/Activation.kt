package com.welvania.iptv.api.models.activation

/** The back end's answer to an activation code. */
data class Activation(
    @JvmField val status: String? = null,
    @JvmField val message: String? = null,
)
