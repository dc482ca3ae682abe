/*
 * Moves focus to the channel list in the channel menu, then selects and scrolls it to the
 * fragment's current channelPosition; the scope argument is not used.
 */
package com.welvania.iptv.ui.view.tv

import app.ui.binding.LivePlayerBinding
import kotlinx.coroutines.CoroutineScope

class TvFragmentOnViewCreated26(private val fragment: TvFragment) {
    fun create(): TvFragmentOnViewCreated26 = TvFragmentOnViewCreated26(fragment)
    operator fun invoke(scope: CoroutineScope) = fragment.run {
        invokeSuspend()
    }

    private fun invokeSuspend() = with(fragment) {
        with(binding as LivePlayerBinding) {
            channelMenuLayout.tvChannelList.requestFocus()
            // setSelection places the row at once, and smoothScrollToPosition then animates toward
            // the same index.
            channelMenuLayout.tvChannelList.setSelection(channelPosition)
            channelMenuLayout.tvChannelList.smoothScrollToPosition(channelPosition)
        }
    }
}
