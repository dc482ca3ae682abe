/*
 * After a 100 ms pause, focuses the fragment's subtitle list and selects its first row.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import kotlinx.coroutines.delay

suspend fun focusSubtitleListAfterDelay(
    fragment: ExoPlayerMoviesXCloudFragment
) {
    delay(100)
    fragment.subtitleListView.requestFocus()
    fragment.subtitleListView.setSelection(0)
}
