/*
 * Shows a dialog of release years taken from the shared SeriesVM. The year list is requested only
 * when no data is cached, and the injected YearAdapter is set on the list whenever it emits. A
 * tapped year is written to viewModel.year as a string and the dialog closes without navigating.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix.year

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.navGraphViewModels
import com.rediflixlive.R

import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM

import androidx.fragment.app.DialogFragment
import app.ui.binding.FragmentSeriesYearBinding
import base.app.core.ui.view.vod.series.grid.year.adapter.YearAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class SeriesYearFragment : Hilt_SeriesYearFragment() {
    lateinit var binding: FragmentSeriesYearBinding

    @Inject lateinit var adapter: YearAdapter

    private val viewModel: SeriesVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_series_year, container, false)
        binding = FragmentSeriesYearBinding.bind(v)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireDialog().window?.setWindowAnimations(R.style.DialogAnimation)

        with(viewModel) {
            // The view model lives as long as the nav graph, so reopening the dialog reuses a
            // loaded list instead of fetching it again.
            if (yearList.value?.data == null)
                getSeriesYearList()
            yearList.observe(viewLifecycleOwner) {
                adapter.submit(it.data)
                binding.yearListView.adapter = adapter
            }
        }

        binding.yearListView.setOnItemClickListener { _, _, i, _ ->
            dismiss()
            // Stores the toString() of whatever the adapter holds at position i.
            viewModel.year = binding.yearListView.adapter.getItem(i).toString()
        }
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
