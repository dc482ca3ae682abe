/*
 * Mirrors the player controller's visibility onto a title view; the constructors differ only in
 * which fragment supplies contentName.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import androidx.appcompat.widget.AppCompatTextView
import com.google.android.exoplayer2.ui.PlayerControlView

/** Shows the title with the player's controls and hides it with them. */
class ControllerVisibilityListener private constructor(private val contentName: () -> AppCompatTextView) :
    PlayerControlView.VisibilityListener {
    /**
     * The view is fetched through the lambda at each change, so the fragment's current view is
     * used.
     */
    constructor(fragment: ExoPlayerMoviesXCloudFragment) : this({ fragment.contentName })
    constructor(fragment: ExoPlayerSeriesXCloudFragment) : this({ fragment.contentName })

    override fun onVisibilityChange(visibility: Int) {
        contentName().visibility = visibility
    }
}
