/*
 * Moves keyboard focus to the genre list in the channel menu without changing its selection; the
 * coroutine scope passed to invoke is not used.
 */
package com.welvania.iptv.ui.view.tv

import app.ui.binding.LivePlayerBinding
import kotlinx.coroutines.CoroutineScope

class TvFragmentOpenGenres(private val fragment: TvFragment) {
    fun create(): TvFragmentOpenGenres = TvFragmentOpenGenres(fragment)
    operator fun invoke(scope: CoroutineScope) = fragment.run {
        invokeSuspend()
    }

    private fun invokeSuspend() = with(fragment) {
        with(binding as LivePlayerBinding) {
            channelMenuLayout.tvGenreList.requestFocus()
        }
    }
}
