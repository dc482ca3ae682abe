/*
 * Moves focus to the fragment's subtitle list and selects its first row.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

class FocusSubtitleListAction(
    private val fragment: ExoPlayerSeriesXCloudFragment
) {
    suspend operator fun invoke() {
        fragment.subtitleListView.requestFocus()
        fragment.subtitleListView.setSelection(0)
    }
}
