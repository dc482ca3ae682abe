package com.welvania.iptv.ui.view.tv.player

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector

/** The codec choice for the live player: the platform's decoders. */
object CodecSelector {
    @JvmStatic
    fun getCodecSelector(): MediaCodecSelector = MediaCodecSelector.DEFAULT
}
