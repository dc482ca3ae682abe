/*
 * Moves focus to the fragment's episode list and selects its first row.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

class FocusEpisodeListAction(
    private val fragment: ExoPlayerSeriesXCloudFragment
) {


    suspend operator fun invoke() {
        fragment.episodeListView.requestFocus()
        fragment.episodeListView.setSelection(0)
    }
}
