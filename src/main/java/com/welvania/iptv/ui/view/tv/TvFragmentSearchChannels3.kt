/*
 * Reruns the channel search when the query text changes. It stores the text as languageName and
 * reads the saved genre and language list positions from default shared preferences as JSON
 * integers. It then looks up those items in their adapters and reloads channels for that language
 * and genre, filtered by the text.
 */
package com.welvania.iptv.ui.view.tv

import androidx.preference.PreferenceManager
import app.ui.binding.LivePlayerBinding
import app.iptv.core.util.JsonUtils
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import kotlinx.serialization.decodeFromString

class TvFragmentSearchChannels3(private val fragment: TvFragment) {

    operator fun invoke(newText: String?) = fragment.run {
        with(binding as LivePlayerBinding) {
            searchTvText.requestFocus()
            // A null newText throws here, after focus has moved but before any preference is read.
            languageName = newText!!
            val genre = tvGenreAdapter.getItem(
                JsonUtils.json.decodeFromString<Int>(
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                        .getString("lastTvGenrePosition", "")!!
                )
            ) as IndexLocal.Index.Genres
            val language = tvLanguageAdapter.getItem(
                JsonUtils.json.decodeFromString<Int>(
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                        .getString("lastTvLanguagePosition", "")!!
                )
            ) as IndexLocal.CountryAndLanguage
            // The current channel row is reselected before the list is reloaded.
            channelMenuLayout.tvChannelList.setSelection(channelPosition)
            // genre.id must be non-null.
            loadChannels(language, genre.id!!.toString(), languageName)
        }
    }
}
