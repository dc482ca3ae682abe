/*
 * Shows a grid of the languages passed in as "langList" and marks the one last saved for the
 * screen named by "IsLanguage". onViewCreated builds the LanguageAdapter, looks up the saved
 * language under the preference key that KEYS gives for the type, and marks its index. Clicks go
 * to VodLanguageItemClickListener, which gets this fragment. Both view models are scoped to
 * old_nav_graph, so the dialog shares them with the screens in that graph.
 */
package com.welvania.iptv.ui.view.myfilmsvod.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import app.data.prefs.AppPreferences
import app.vod.language.listeners.VodLanguageItemClickListener
import app.vod.language.listeners.adapter.LanguageAdapter
import com.rediflixlive.R
import com.welvania.iptv.api.models.myfilms.Languages
import com.welvania.iptv.ui.view.myfilmsvod.movies.VodVm4MyFilms
import com.welvania.iptv.ui.view.myfilmsvod.series.SeriesVm4MyFilms
import dagger.hilt.android.AndroidEntryPoint

/**
 * The my-films language dialog: the languages handed in (langList) for the screen named by
 * IsLanguage (MOVIE, SERIES or KIDS); the one saved last for that screen is marked.
 */
@AndroidEntryPoint(DialogFragment::class)
class VodLanguage4MyFilmsFragment : Hilt_VodLanguage4MyFilmsFragment() {
    @JvmField
    var type: String = ""
    lateinit var languageAdapter: LanguageAdapter
    @JvmField
    val vodViewModel: Lazy<VodVm4MyFilms> = navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    @JvmField
    val seriesViewModel: Lazy<SeriesVm4MyFilms> = navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.my_films_picker, container, false)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The type is empty when the argument is absent.
        type = requireArguments().getString("IsLanguage", "")
        val languages = requireArguments().getSerializable("langList") as ArrayList<Languages>
        languageAdapter = LanguageAdapter(requireContext(), languages)
        // Any other type, "SERIES" and an empty string included, falls back to
        // "lastSeriesLanguage".
        val saved = AppPreferences.getPreferences(requireContext()).getString(KEYS[type] ?: "lastSeriesLanguage", null)
        val language = saved?.let { AppPreferences.json.decodeFromString(Languages.serializer(), it) }
        // indexOfFirst gives -1 when nothing is saved or the saved id is not in the list, and
        // maxOf turns that into 0. A saved language at index 3 marks 3.
        languageAdapter.selectedPosition = maxOf(0, languages.indexOfFirst { it.id == language?.id })
        val grid = view.findViewById<GridView>(R.id.pickerGrid)
        grid.adapter = languageAdapter
        grid.onItemClickListener = VodLanguageItemClickListener(this)
        // Scrolls the grid to the marked item before it takes focus.
        grid.setSelection(languageAdapter.selectedPosition)
        grid.requestFocus()
    }

    private companion object {
        val KEYS = mapOf("MOVIE" to "lastVodLanguage", "KIDS" to "lastKidsLanguage")
    }
}
