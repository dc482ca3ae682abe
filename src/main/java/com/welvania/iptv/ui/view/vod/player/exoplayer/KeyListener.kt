package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * BACK in the movie player: closes the open subtitle list, else saves where the movie was left
 * (saveLastDuration, in the shared view model's scope so that it outlives the player) and closes
 * the player.
 */
class KeyListener(private val fragment: ExoPlayerMoviesXCloudFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action != KeyEvent.ACTION_UP) return true
        if (fragment.subtitleListView.visibility == View.VISIBLE) {
            fragment.subtitleListView.visibility = View.GONE
            fragment.playerSubtitleButton.requestFocus()
            return true
        }
        if (!fragment.isTrailer) fragment.vodVM.viewModelScope.launch { saveLastDuration(fragment) }
        fragment.dismiss()
        return true
    }
}
