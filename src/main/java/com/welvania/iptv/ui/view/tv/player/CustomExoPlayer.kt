/*
 * Starts a stream on a given player by making the address its only media item, preparing it and
 * setting it to play once ready.
 */
package com.welvania.iptv.ui.view.tv.player

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import javax.inject.Inject

/** Plays a channel address on the screen's ExoPlayer. */
class CustomExoPlayer @Inject constructor()

fun CustomExoPlayer.playUrl(context: Context, player: SimpleExoPlayer, url: String) {
    /**
     * setMediaItem replaces anything the player held, so each call switches the stream rather than
     * queueing it.
     */
    player.setMediaItem(MediaItem.fromUri(url))
    player.prepare()
    player.playWhenReady = true
}
