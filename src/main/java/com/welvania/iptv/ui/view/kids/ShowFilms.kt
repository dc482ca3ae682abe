package com.welvania.iptv.ui.view.kids

import android.view.View
import app.data.prefs.AppPreferences
import app.iptv.core.ui.view.kids.adapter.KidsVodAdapter
import com.welvania.iptv.api.models.myfilms.Languages
import com.welvania.iptv.api.models.myfilms.MyFilmsItems

/**
 * Shows [films] in the grid, less those not in the language picked in the kids language filter
 * (lastKidsLanguage; "All" or none keeps every film).
 */
internal fun KidsFragment.showFilms(films: List<MyFilmsItems>) {
    val saved = AppPreferences.getPreferences(requireContext()).getString("lastKidsLanguage", null)
    val language = saved?.let { AppPreferences.json.decodeFromString(Languages.serializer(), it) }
    val shown = films.filter { language == null || language.id == "-21" || it.languageId.toString() == language.id }
    vodKidsAdapter4myFilms = KidsVodAdapter(requireContext(), ArrayList(shown))
    kidsBinding.kidsGridView.adapter = vodKidsAdapter4myFilms
    kidsBinding.kidsGridView.visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
    kidsBinding.textView.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
}
