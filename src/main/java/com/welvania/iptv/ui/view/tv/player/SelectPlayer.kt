package com.welvania.iptv.ui.view.tv.player

/** The player in use; [type] is the ChannelLink.playerType it plays. The order is relied on. */
enum class SelectPlayer(val type: String?) {
    EXOPLAYER("1"),
    VLCPLAYER("2"),
    DEFAULTPLAYER("3"),
    NULL(null)
}
