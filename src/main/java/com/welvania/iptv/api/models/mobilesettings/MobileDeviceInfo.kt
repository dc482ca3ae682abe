package com.welvania.iptv.api.models.mobilesettings

/** The mobile device paired with this TV, if any. */
data class MobileDeviceInfo(
    @JvmField val paired: Boolean = false,
    @JvmField val mobileDeviceId: String? = null,
    @JvmField val mobileDeviceName: String? = null,
)
