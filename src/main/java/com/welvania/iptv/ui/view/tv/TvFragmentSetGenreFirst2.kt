/*
 * After a 200 ms pause, restores the channel list selection to the position saved under
 * lastTvChannelPosition in default shared preferences. The saved string is decoded as a JSON
 * integer and applied with the channel adapter through the selectPosition extension.
 */
package com.welvania.iptv.ui.view.tv

import androidx.preference.PreferenceManager
import app.common.view.list.extensions.selectPosition
import app.ui.binding.LivePlayerBinding
import app.iptv.core.util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString

class TvFragmentSetGenreFirst2(private val fragment: TvFragment) {
    fun create(): TvFragmentSetGenreFirst2 = TvFragmentSetGenreFirst2(fragment)

    suspend operator fun invoke(scope: CoroutineScope) {
        invokeSuspend()
    }

    private suspend fun invokeSuspend() {
        fragment.run {
            delay(200)
            with(binding as LivePlayerBinding) {
                val listView = channelMenuLayout.tvChannelList
                val adapter = tvChannelAdapter
                // For a stored value of "5" this yields 5, and selectPosition then receives the
                // adapter and that row index.
                val position = JsonUtils.json.decodeFromString<Int>(
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                        .getString("lastTvChannelPosition", "")!!
                )
                listView.selectPosition(adapter, position)
            }
        }
    }
}
