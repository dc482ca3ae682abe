/*
 * Removes the current channel from favourites: it clears the channel's flag, deletes it through
 * the view model, strips it from favouriteChannels and re-marks the loaded live items. If that
 * empties the list while the favourites genre is selected, onFavouritesEmpty runs and EPG is
 * turned off. In the favourites view the player then moves to the previous channel, or reloads the
 * first genre for the saved language when none remain.
 */
package com.welvania.iptv.ui.view.tv

import androidx.lifecycle.lifecycleScope
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.ContentList
import app.data.prefs.AppPreferences.getPreferences
import app.data.prefs.AppPreferences.json
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

/**
 * Unfavourites the channel at channelPosition, drops it from favouriteChannels, then plays a neighbour or
 * reloads when the list is empty.
 */
suspend fun TvFragment.delFav(isFavourite: Boolean, tvGenre: String) {

    favouriteChannels.let {

        tvChannelAdapter.getItem(channelPosition).let {

            binding.setFiveState(it)
            it.isFav = false
            tvVM.delLiveItem(it.contentId!!.toLong())
            // Drops every entry with this contentId, so copies held as separate objects are
            // removed too.
            favouriteChannels.removeAll { b -> b.contentId == it.contentId }
            if (!isFavourite) {
                favouriteChannels.remove(it)
            } else {
                val index = favouriteChannels.indexOf(it)
                if (index >= 0) {
                    favouriteChannels.removeAt(index)
                }
            }
            val tvList = tvVM.contentList.value?.data as ContentList
            TvFragment.markFavorites(this, tvList.liveItems)

            // The saved genre comes from the JSON-encoded lastTvGenrePosition preference, and this
            // block acts only for the favourites genre or tvGenre "-20".
            if (favouriteChannels.size == 0) {
                val savedGenre = tvGenreAdapter.getItem(json
                    .decodeFromString<Int>(getPreferences(requireContext())
                    .getString("lastTvGenrePosition", "")!!))
                if (savedGenre.name==getString(R.string.favourites) || tvGenre=="-20"){
                    onFavouritesEmpty()
                    isEpgEnabled=false
                    lifecycleScope.launch {
                        delay(0L)
                    }
                }
            }

            // This is the previous position clamped at zero: 5 gives 4, and 0 stays 0.
            val toPos = maxOf(channelPosition-1 ,0)
            // Because && binds before ||, this is true for the favourites label, or for "-20"
            // while fullscreen.
            if (tvGenre==getString(R.string.favourites) || tvGenre=="-20" && isFullscreen) {
                if (favouriteChannels.size>0) {
                    changeChannel(toPos)
                } else {
                    val languageItem = tvLanguageAdapter.getItem(json
                        .decodeFromString<Int>(getPreferences(requireContext())
                        .getString("lastTvLanguagePosition", "")!!))
                    binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
                    val genre = tvGenreAdapter.getItem(0)
                    loadChannels(languageItem, genre.id!!.toString(), "")
                }

            }
            tvChannelAdapter.notifyDataSetChanged()
        }
    }

}
