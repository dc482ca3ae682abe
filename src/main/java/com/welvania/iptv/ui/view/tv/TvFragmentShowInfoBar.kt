/*
 * Restores focus after a 10 ms pause, then requests focus twice, 10 ms apart. When a view was
 * given, that view gets focus. Without one, the PIN item gets focus if the lock PIN dialog is
 * visible; otherwise the channel info bar does.
 */
package com.welvania.iptv.ui.view.tv

import android.view.View
import app.ui.binding.LivePlayerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TvFragmentShowInfoBar(private val view: View?, private val fragment: TvFragment) {

    fun create(): TvFragmentShowInfoBar = TvFragmentShowInfoBar(view, fragment)

    suspend operator fun invoke(scope: CoroutineScope) {
        invokeSuspend()
    }

    private suspend fun invokeSuspend() = fragment.run {
        delay(10)
        // The explicit label picks the view passed to the constructor, not the fragment's own view
        // property that run would otherwise expose.
        if (this@TvFragmentShowInfoBar.view == null) {
            if ((binding as LivePlayerBinding).lockPinDialog.pinItem.visibility != View.VISIBLE) {
                with(binding as LivePlayerBinding) {
                    infoBarChannel.infoBar.requestFocus()
                    delay(10)
                    (binding as LivePlayerBinding).infoBarChannel.infoBar.requestFocus()
                }
            } else
                (binding as LivePlayerBinding).lockPinDialog.pinItem.requestFocus()
        } else {
            this@TvFragmentShowInfoBar.view.requestFocus()
            delay(10)
            this@TvFragmentShowInfoBar.view.requestFocus()
        }
    }
}
