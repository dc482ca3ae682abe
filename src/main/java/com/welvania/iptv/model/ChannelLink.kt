package com.welvania.iptv.model

/**
 * One playable stream of a channel: its quality name ("DVR" for a catch-up link), its address and
 * the player that plays it ("1" ExoPlayer, "2" VLC, "3" the platform VideoView).
 */
data class ChannelLink(
    @JvmField val quality: String?,
    @JvmField val url: String,
    @JvmField val playerType: String,
)
