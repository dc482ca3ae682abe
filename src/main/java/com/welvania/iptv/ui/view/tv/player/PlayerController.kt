package com.welvania.iptv.ui.view.tv.player

import com.google.android.exoplayer2.SimpleExoPlayer

/** Wraps the ExoPlayer instance the screen built last. */
class PlayerController(val player: SimpleExoPlayer)
