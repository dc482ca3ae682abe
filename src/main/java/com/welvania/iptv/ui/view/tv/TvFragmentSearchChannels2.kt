/*
 * Focuses the search text field and selects all of its content, so the next typed text replaces
 * the current query instead of being appended.
 */
package com.welvania.iptv.ui.view.tv

import app.ui.binding.LivePlayerBinding
import kotlinx.coroutines.CoroutineScope

class TvFragmentSearchChannels2(private val fragment: TvFragment) {
    fun create(): TvFragmentSearchChannels2 = TvFragmentSearchChannels2(fragment)

    operator fun invoke(scope: CoroutineScope) = fragment.run {
        invokeSuspend()
    }

    private fun invokeSuspend() = with(fragment) {
        with(binding as LivePlayerBinding) {
            searchTvText.requestFocus()
            searchTvText.selectAll()
        }
    }
}
