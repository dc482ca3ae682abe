/*
 * Rebuilds the movie player's subtitle list adapter on every emission, with one single-choice row
 * per subtitle name.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import com.welvania.iptv.utils.ViewUtils

/** Lists the movie's subtitles ("OFF" first) and offers the subtitle button once there are any. */
class SubtitlesObserver(private val fragment: ExoPlayerMoviesXCloudFragment) : Observer<List<SubTitleListLocal.Subtitles>> {
    /**
     * A new adapter is set on each call, so any checked row is lost.
     */
    override fun onChanged(value: List<SubTitleListLocal.Subtitles>) {
        fragment.subtitleListView.adapter = ArrayAdapter(
            fragment.requireContext(), android.R.layout.simple_list_item_single_choice, value.map { it.name.orEmpty() }
        )
        // Trailers never get the button, and an empty list leaves the button's visibility as it
        // was rather than hiding it.
        if (value.isNotEmpty() && !fragment.isTrailer) {
            ViewUtils.show(fragment.playerSubtitleButton)
            fragment.playerSubtitleButton.requestFocus()
        }
    }
}
