/*
 * After a one-second pause, hides the last-watched channels, deletes all watched records through
 * the repository DAO, then plays the saved channel.
 */
package com.welvania.iptv.ui.view.tv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TvFragmentOnViewCreated37(private val fragment: TvFragment) {
    fun create(): TvFragmentOnViewCreated37 = TvFragmentOnViewCreated37(fragment)

    suspend operator fun invoke(scope: CoroutineScope) = fragment.run {
        invokeSuspend()
    }

    private suspend fun invokeSuspend() = with(fragment) {
        // These steps run in sequence, so playback starts only after the watched records are
        // deleted.
        delay(1000)
        hideLastWatchedChannels()
        vm.repository.dao.deleteAllWatched()
        playSavedChannel()
    }
}
