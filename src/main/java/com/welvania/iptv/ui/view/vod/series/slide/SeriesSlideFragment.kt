/*
 * Shows a three-column browser of series, their seasons and one season's episodes, filled from two
 * nav-graph view models. Loading is driven by a NavController destination listener: seriesVM
 * yields either one preselected series or a fetched list, the first series' details are requested
 * from localeVM, and the detailLiveData observer derives the seasons and the first season's
 * episodes. Row clicks index into the series, seasons and episodes fields, which must stay in step
 * with the rows shown. Playing looks up saved progress and navigates to the episode player.
 */
package com.welvania.iptv.ui.view.vod.series.slide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentSeriesSlideBinding
import com.rediflixlive.R
import com.welvania.iptv.api.models.cineflix.series.Data
import com.welvania.iptv.api.models.xcloudtv.SeriesDetailsLocal
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM
import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The seriesSlideTransition destination: the series the pickers chose (the searched or opened
 * series, SeriesVM.seriesModel, else the series of SeriesVM.language and year), the seasons and
 * episodes of the one picked (its xcloud details), and an episode picked plays, from where it was
 * left when it is the episode saved last.
 */
@AndroidEntryPoint(Fragment::class)
class SeriesSlideFragment : Hilt_SeriesSlideFragment() {
    private lateinit var binding: FragmentSeriesSlideBinding
    /**
     * Both view models are scoped to old_nav_graph, so the year picker and the episode player
     * share them and they outlive this view.
     */
    private val seriesVM: SeriesVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    private val localeVM: SeriesVMLocale by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    /**
     * Pairs of series id as text and name, in row order; a series row's index picks its id.
     */
    private var series: List<Pair<String, String>> = emptyList()
    /**
     * Distinct season numbers in first-appearance order; season row i is seasons[i].
     */
    private var seasons: List<Int> = emptyList()
    /**
     * The shown season's episodes, in the order of the episode rows.
     */
    private var episodes: List<SeriesDetailsLocal.Episodes> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeriesSlideBinding.bind(inflater.inflate(R.layout.fragment_series_slide, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.slideYearButton.setOnClickListener { findNavController().navigate(R.id.action_seriesSlideTransition_to_seriesYearFragment) }
        // Only requests details; the detailLiveData observer then refills the seasons and
        // episodes.
        binding.slideSeriesList.setOnItemClickListener { _, _, i, _ -> localeVM.getSeriesDetail(series[i].first.toInt()) }
        binding.slideSeasonList.setOnItemClickListener { _, _, i, _ -> showEpisodes(seasons[i]) }
        binding.slideEpisodeList.setOnItemClickListener { _, _, i, _ -> play(episodes[i]) }
        // The identity check drops the value seriesList held when load() ran, which LiveData
        // replays to this new observer; only a list arriving later is shown.
        seriesVM.seriesList.observe(viewLifecycleOwner) { list -> if (list !== earlierList) showSeries(list.map { (it.id.orEmpty()) to it.name.orEmpty() }) }
        localeVM.detailLiveData.observe(viewLifecycleOwner) { detail ->
            binding.slideTitle.text = detail.detail?.name
            // Nulls are dropped and repeats kept once, so episodes of seasons 1, 1, 2, 1 give [1,
            // 2].
            seasons = detail.episodes.mapNotNull { it.season }.distinct()
            show(binding.slideSeasonList, seasons.map { getString(R.string.vod_season) + " " + it })
            // With no season numbers, the episode list keeps its previous rows.
            showEpisodes(seasons.firstOrNull() ?: return@observe)
        }
        // The listener is called at once for the current destination, so load() runs here, before
        // the observers get their first value.
        findNavController().addOnDestinationChangedListener(reload)
    }

    /** Loads what the pickers chose on arriving, and again after the year picker closes. */
    private val reload = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.seriesSlideTransition && lastDestination != R.id.exoPlayerSeriesXCloudFragment) load()
        // Recorded after the check, so the check compares against the destination just left.
        lastDestination = destination.id
    }
    /**
     * No R.id value is 0, so the first arrival always loads.
     */
    private var lastDestination = 0
    /** The list that seriesList held when load() ran: handed to a new observer, it is not what load() shows. */
    private var earlierList: List<Data>? = null

    private fun load() {
        // Recorded before the request, so only a list posted afterwards passes the observer's
        // check.
        earlierList = seriesVM.seriesList.value
        // seriesModel is read and cleared in one step, so a preselected series shows once and
        // later reloads query by language and year, with "All" when no language is set.
        when (val model = seriesVM.seriesModel.also { seriesVM.seriesModel = null }) {
            is Data -> showSeries(listOf(model.id.orEmpty() to model.name.orEmpty()))
            is SeriesListLocal.Series -> showSeries(listOf(model.id.toString() to model.name.orEmpty()))
            else -> seriesVM.getSeriesList(mapOf("page" to "1", "language" to (seriesVM.language?.id ?: "All"), "year" to seriesVM.year))
        }
    }

    /** Leaving the screen ends the choice of the series opened or searched. */
    override fun onDestroyView() {
        // Removed before the view goes, since the NavController outlives it and would otherwise
        // keep calling load() against this binding.
        findNavController().removeOnDestinationChangedListener(reload)
        super.onDestroyView()
        seriesVM.seriesModel = null
    }

    /**
     * Details of the first series load at once; an empty list clears the title, seasons and
     * episodes instead, since no detail load follows.
     */
    private fun showSeries(list: List<Pair<String, String>>) {
        series = list
        show(binding.slideSeriesList, list.map { it.second })
        list.firstOrNull()?.let { localeVM.getSeriesDetail(it.first.toInt()) }
        if (list.isEmpty()) { binding.slideTitle.text = ""; show(binding.slideSeasonList, emptyList()); show(binding.slideEpisodeList, emptyList()) }
    }

    /**
     * Episodes are numbered from 1 in list order within the season. For example, the third one
     * shows as the vod_episode string, 3, then its title.
     */
    private fun showEpisodes(season: Int) {
        val detail = localeVM.detailLiveData.value ?: return
        episodes = detail.episodes.filter { it.season == season }
        show(binding.slideEpisodeList, episodes.mapIndexed { i, it -> getString(R.string.vod_episode) + " " + (i + 1) + ": " + it.title })
    }

    private fun show(list: ListView, rows: List<String>) {
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }

    /**
     * episodePosition indexes all the series' episodes and seasonPosition indexes seasons, not the
     * season number. Saved progress is reused only when both match; otherwise playback starts from
     * 0.
     */
    private fun play(episode: SeriesDetailsLocal.Episodes) {
        val detail = localeVM.detailLiveData.value ?: return
        val episodePosition = detail.episodes.indexOf(episode)
        val seasonPosition = seasons.indexOf(episode.season)
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view's lifecycle scope, so the navigation is dropped if the view is
            // destroyed first.
            val progress = localeVM.seriesLocalRepository.seriesDao.getProgress(detail.detail!!.id!!.toLong()).first()
                ?.takeIf { it.seasonId == seasonPosition && it.episodeId == episodePosition }
            findNavController().navigate(
                R.id.action_seriesSlideTransition_to_exoPlayerSeriesXCloudFragment, bundleOf(
                    "currentUrl" to episode.url,
                    "episodePosition" to episodePosition,
                    "seasonPosition" to seasonPosition,
                    "playFromScratch" to (progress == null),
                    "isTrailer" to false,
                    "movieLastPosition" to (progress?.position ?: 0L),
                )
            )
        }
    }
}
