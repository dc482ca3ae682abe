/*
 * Runs a series text search inside a dialog. Each query from QueryTextWatcher builds a request
 * map, passes it to the series repository held by the shared SeriesVM, and shows the results
 * through the injected SeriesAdapter. Tapping a result stores it as the view model's seriesModel
 * and opens the series slide screen, where other fragments of old_nav_graph read the same view
 * model.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.rediflixlive.R

import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM

import androidx.fragment.app.DialogFragment
import com.welvania.iptv.utils.ViewUtils
import app.ui.binding.FragmentSeriesSearchBinding
import base.app.core.di.provider.Dependency
import base.app.core.ui.view.vod.series.grid.adapter.SeriesAdapter
import base.app.core.util.text.QueryTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class SeriesSearchFragment : Hilt_SeriesSearchFragment() {
    lateinit var binding: FragmentSeriesSearchBinding

    @Inject lateinit var dependency: Dependency

    @Inject lateinit var seriesAdapter: SeriesAdapter

    private val viewModel: SeriesVM by navGraphViewModels(R.id.old_nav_graph){ defaultViewModelProviderFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_series_search, container, false)
        binding = FragmentSeriesSearchBinding.bind(v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireDialog().window?.setWindowAnimations(R.style.DialogAnimation)

        // The map is rebuilt for every query with the argument 1 and category "All", and the text
        // is then put under the "query" key.
        binding.searchSeriesText.addTextChangedListener(QueryTextWatcher(lifecycle) { query ->
            val data = ViewUtils.buildFieldMap(this, dependency, 1, category = "All")
            data["query"] = query!!

            // Each non-empty query starts a new search whose flow is observed as LiveData tied to
            // viewLifecycleOwner, so it stops when the view is destroyed.
            if (query.length >= 1)
                viewModel.seriesRepository.searchSeries(data).asLiveData().observe(viewLifecycleOwner) {
                    seriesAdapter.submit(it)
                    binding.searchResultList.adapter = seriesAdapter
                }
            else {
                binding.searchResultList.adapter = null
                ViewUtils.toggle(binding.searchSeriesText2)
            }
        })

        // The dialog is dismissed before the adapter check, so a click with no adapter closes it
        // without navigating.
        binding.searchResultList.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
            dismiss()
            binding.searchResultList.adapter?.let {
                viewModel.seriesModel = it.getItem(i)
                findNavController().navigate(R.id.seriesSlideTransition)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(dialogStyle, R.style.DialogTheme)
    }

    companion object {
        private const val dialogStyle = STYLE_NORMAL
    }
}
