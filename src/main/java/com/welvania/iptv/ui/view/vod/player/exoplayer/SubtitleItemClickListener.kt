package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.view.View
import android.widget.AdapterView

/**
 * A subtitle chosen in a player's list: the player starts again where it was with that subtitle
 * ("OFF", the first, plays without one), and the list closes.
 */
class SubtitleItemClickListener private constructor(private val choose: (Int) -> Unit) : AdapterView.OnItemClickListener {
    constructor(fragment: ExoPlayerMoviesXCloudFragment) : this({ position ->
        fragment.subtitle = fragment.vodVM.subtitles[position].url
        fragment.startPosition = fragment.exoPlayer.currentPosition
        fragment.preparePlayer()
        fragment.subtitleListView.visibility = View.GONE
        fragment.playerSubtitleButton.requestFocus()
    })

    constructor(fragment: ExoPlayerSeriesXCloudFragment) : this({ position ->
        fragment.subtitleUrl = fragment.subtitleAdapter.getItem(position)
        fragment.movieLastPosition = fragment.exoPlayer.currentPosition
        fragment.preparePlayer()
        fragment.subtitleListView.visibility = View.GONE
        fragment.playerSubtitleButton.requestFocus()
    })

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = choose(position)
}
