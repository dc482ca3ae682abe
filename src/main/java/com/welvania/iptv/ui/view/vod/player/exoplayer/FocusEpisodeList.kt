/*
 * Moves focus to the fragment's episode list and selects its first row.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

fun focusEpisodeList(
    fragment: ExoPlayerMoviesXCloudFragment
) {
    fragment.episodeListView.requestFocus()
    fragment.episodeListView.setSelection(0)
}
