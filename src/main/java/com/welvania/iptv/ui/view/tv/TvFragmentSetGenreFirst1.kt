/*
 * Focuses the channel menu's genre list and selects its first entry, index 0, so genre navigation
 * starts from the top; the scope argument is ignored.
 */
package com.welvania.iptv.ui.view.tv

import app.ui.binding.LivePlayerBinding
import kotlinx.coroutines.CoroutineScope

class TvFragmentSetGenreFirst1(private val fragment: TvFragment) {
    fun create(): TvFragmentSetGenreFirst1 = TvFragmentSetGenreFirst1(fragment)

    operator fun invoke(scope: CoroutineScope) {
        invokeSuspend()
    }

    private fun invokeSuspend() {
        with(fragment) {
            with(binding as LivePlayerBinding) {
                channelMenuLayout.tvGenreList.requestFocus()
                channelMenuLayout.tvGenreList.setSelection(0)
            }
        }
    }
}
