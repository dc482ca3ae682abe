/*
 * Builds the movie language picker each time the language list arrives. It prepends a row with a
 * null id, installs a new adapter on both the fragment and its list, then restores the saved row
 * from preferences.
 */
package com.welvania.iptv.ui.view.vod.language

import androidx.lifecycle.Observer
import app.data.prefs.AppPreferences
import kotlinx.serialization.decodeFromString
import app.data.resource.Resource
import com.rediflixlive.R
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.ui.view.vod.language.adapter.VodLanguageAdapter

/** Lists "All" and the received languages, the one chosen last checked and focused. */
class VodLanguageObserver(private val fragment: VodLanguageFragment) : Observer<Resource<List<CineflixLanguage>>> {
    override fun onChanged(value: Resource<List<CineflixLanguage>>) {
        // A Resource without data, such as a loading state, leaves the list as it was.
        val languages = value.data ?: return
        fragment.adapter = VodLanguageAdapter(
            fragment.requireContext(),
            listOf(CineflixLanguage(null, fragment.getString(R.string.vod_all))) + languages
        )
        val list = fragment.binding.languageList
        list.adapter = fragment.adapter
        // The saved position is JSON written by the picker's click listener and counts the "All"
        // row at 0; with none saved, INITIAL_INDEX is used.
        val position = AppPreferences.getPreferences(fragment.requireContext()).getString("lastVodLanguagePosition", null)
            ?.let { AppPreferences.json.decodeFromString<Int>(it) } ?: VodLanguageFragment.INITIAL_INDEX
        list.setItemChecked(position, true)
        list.requestFocus()
        list.setSelection(position)
    }
}
