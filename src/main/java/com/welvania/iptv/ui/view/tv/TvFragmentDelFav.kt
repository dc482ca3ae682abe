package com.welvania.iptv.ui.view.tv

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.ContentList
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.utils.json
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

/**
 * Unfavourites the channel at channelPosition, drops it from channels, then plays a neighbour or
 * reloads when the list is empty.
 */
suspend fun TvFragment.delFav(isFavourite: Boolean, tvGenre: String) {

    channels.let {

        (tvChannelAdapter.getItem(channelPosition) as LiveItem).let {

            mBinding!!.custLayout.btnFav.setItem(it)
            it.favourite = false
            tvVM.delLiveItem(it.id!!.toLong())
            channels.removeAll { b -> b.id == it.id }
            if (!isFavourite) {
                channels.remove(it)
            } else {
                val index = channels.indexOf(it)
                if (index >= 0) {
                    channels.removeAt(index)
                }
            }
            val tvList = tvVM.contentList.value?.data as ContentList
            markFavorites(tvList.liveItems)

            if (channels.size == 0) {
                // The saved genre position is stored as a JSON-encoded Int string and indexes
                // tvGenreAdapter.
                val position = tvGenreAdapter.getItem(json
                    .decodeFromString<Int>(requireContext().getSharedPreferences("", Context.MODE_PRIVATE)
                    .getString("lastTvGenrePosition", "")!!))
                    as IndexLocal.Index.Genres
                // "-20" is treated like the favourites genre alongside its localized name.
                if (position.name==getString(R.string.favourites) || tvGenre=="-20"){
                    onFavouritesEmpty()
                    isEpgEnabled=false
                    lifecycleScope.launch {
                        delay(0L)
                    }
                }
            }

            // Steps back one channel, clamped at 0: position 5 gives 4, position 0 stays 0.
            val toPos = maxOf(channelPosition-1 ,0)
            // && binds tighter than ||, so isFullscreen only qualifies the "-20" case.
            if (tvGenre==getString(R.string.favourites) || tvGenre=="-20" && isFullscreen) {
                if (channels.size>0) {
                    changeChannel(toPos)
                } else {
                    val languageItem = tvLanguageAdapter.getItem(json
                        .decodeFromString<Int>(requireContext().getSharedPreferences("", Context.MODE_PRIVATE)
                        .getString("lastTvLanguagePosition", "")!!))
                            as IndexLocal.CountryAndLanguage
                    mBinding!!.custLayout.rvChannel.setSelection(channelPosition)
                    val genre = tvGenreAdapter.getItem(0) as IndexLocal.Index.Genres
                    // With no favourites left, the first genre of the saved language is loaded
                    // instead.
                    loadChannels(languageItem, genre.id!!.toString(), "")
                }

            }
            tvChannelAdapter.notifyDataSetChanged()
        }
    }

}
