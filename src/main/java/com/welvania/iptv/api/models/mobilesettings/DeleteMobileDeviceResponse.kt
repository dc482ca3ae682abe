package com.welvania.iptv.api.models.mobilesettings

/** The answer to unpairing the mobile device. */
data class DeleteMobileDeviceResponse(
    @JvmField val success: Boolean = false,
    @JvmField val message: String? = null,
)
