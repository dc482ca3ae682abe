/*
 * Shows a dialog that lists the languages held by the shared SeriesVM. Picking one stores it in
 * the view model and navigates to the series slide screen. onCreate sets the dialog style,
 * onCreateView inflates and binds the layout, and onViewCreated connects the list to the view
 * model's data.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.rediflixlive.R

import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM

import androidx.fragment.app.DialogFragment
import app.ui.binding.FragmentSeriesLanguageBinding
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import base.app.core.ui.view.vod.common.language.LanguageDependency
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class SeriesLanguageFragment : Hilt_SeriesLanguageFragment() {

    lateinit var binding: FragmentSeriesLanguageBinding

    @Inject
    lateinit var dependency: LanguageDependency

    /**
     * Scoped to old_nav_graph, so every fragment that requests SeriesVM this way within that graph
     * shares the language chosen here.
     */
    private val viewModel: SeriesVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_series_language, container, false)
        binding = FragmentSeriesLanguageBinding.bind(v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireDialog().window?.setWindowAnimations(R.style.DialogAnimation)

        // The adapter is replaced on every emission that carries data, while an emission with null
        // data keeps the current adapter.
        viewModel.getLanguageList().observe(viewLifecycleOwner){ it.data?.let { binding.languageListView.adapter = ArrayAdapter(requireContext(),
            android.R.layout.simple_spinner_item, it) } }
        // A click before any adapter is set does nothing because of the null check.
        binding.languageListView.setOnItemClickListener { _, _, i, _ -> binding.languageListView.adapter?.let {
            dismiss()
            viewModel.language = it.getItem(i) as CineflixLanguage
            findNavController().navigate(R.id.seriesSlideTransition)
        } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate so that the style is in place before the dialog is built.
        setStyle(dialogStyle, R.style.DialogTheme)
    }

    companion object {
        private const val dialogStyle = STYLE_NORMAL
    }
}
