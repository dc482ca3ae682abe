package com.welvania.iptv.api.models.access

/**
 * The signed-in account: the access token, the xcloud credentials (username, password, serverId),
 * the profile whose favourites are kept, and isExpired ("1" when the subscription has run out).
 */
data class AccessInfo(
    @JvmField val accessToken: String? = null,
    @JvmField val username: String = "",
    @JvmField val password: String = "",
    @JvmField val serverId: String = "",
    @JvmField val isExpired: String? = null,
    @JvmField val expireDate: String? = null,
    @JvmField val profiles: Profiles? = null,
) {
    data class Profiles(
        @JvmField val profileId: Int? = null,
        @JvmField val name: String? = null,
    )
}
