/*
 * Focuses the top-level channelList and resets its selection and scroll to the first row, index 0,
 * ignoring channelPosition; the scope argument is not used.
 */
package com.welvania.iptv.ui.view.tv

import app.ui.binding.LivePlayerBinding
import kotlinx.coroutines.CoroutineScope

class TvFragmentOnViewCreated36(private val fragment: TvFragment) {
    fun create(): TvFragmentOnViewCreated36 = TvFragmentOnViewCreated36(fragment)
    operator fun invoke(scope: CoroutineScope) = fragment.run {
        invokeSuspend()
    }

    private fun invokeSuspend() = with(fragment) {
        with(binding as LivePlayerBinding) {
            channelList.requestFocus()
            channelList.setSelection(0)
            channelList.smoothScrollToPosition(0)
        }
    }
}
