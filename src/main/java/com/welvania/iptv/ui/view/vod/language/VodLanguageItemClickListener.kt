package com.welvania.iptv.ui.view.vod.language

import android.view.View
import android.widget.AdapterView
import app.data.prefs.AppPreferences
import com.welvania.iptv.api.models.myfilms.Languages
import kotlinx.serialization.encodeToString

/**
 * A language chosen in the movie picker: saved (lastVodLanguagePosition, and lastVodLanguage, the
 * language as the my-films language dialog stores it, removed for "All"), told to the movie
 * screens, and the picker closed.
 */
class VodLanguageItemClickListener(private val fragment: VodLanguageFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val language = fragment.adapter.items[position]
        val json = AppPreferences.json
        val prefs = AppPreferences.getPreferences(fragment.requireContext()).edit()
            .putString("lastVodLanguagePosition", json.encodeToString(position))
        if (language.id == null) prefs.remove("lastVodLanguage") else prefs.putString("lastVodLanguage", json.encodeToString(Languages.serializer(), Languages(language.id, language.name)))
        prefs.apply()
        fragment.vodVM.vodLanguageSelected.value = true
        fragment.dismiss()
    }
}
