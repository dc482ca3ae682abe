/*
 * Browses series in a leanback layout with a trailer preview. onViewCreated builds an ExoPlayer
 * bound to the player view, asks SeriesVMLocale for favourite ids, the content index, the series
 * list and genres, and binds the series list and favourite ids into the layout. The
 * LeanbackContainerFragment callbacks link grid selection to a trailer countdown and grid clicks
 * to stopping the preview. Favourite ids flow from the local repository into idsLiveData from
 * onCreate onward, while the player and timer are created per view and released in onDestroyView.
 */
package com.welvania.iptv.ui.view.vod.series.leanback

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.rediflixlive.R

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import com.welvania.iptv.ui.view.vod.series.grid_cineflix.SeriesVM
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.welvania.iptv.ui.leanback_helper.LeanbackContainerFragment

import com.welvania.iptv.utils.ViewUtils
import app.ui.binding.FragmentXCloudTvSeriesBinding
import base.app.core.listener.TrailerTimerCallback
import base.app.core.ui.view.vod.series.leanback.SeriesBackPressedCallback
import base.app.core.ui.view.vod.series.leanback.TrailerCountDownTimer
import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LeanbackSeriesFragment : Hilt_LeanbackSeriesFragment(), TrailerTimerCallback {
    lateinit var binding: FragmentXCloudTvSeriesBinding

    val viewModel: SeriesVMLocale by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    /**
     * Assigned in onViewCreated, so calling startTrailerTimer earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trailerTimer: CountDownTimer
    lateinit var exoPlayer: SimpleExoPlayer
    lateinit var listFragment: LeanbackContainerFragment
    /**
     * Holds the last selected grid item if it is a SeriesListLocal.Series, and becomes null for
     * any other item type.
     */
    var trailer: SeriesListLocal.Series? = null

    /** The pickers' view model: a series opened from the grid is handed on as its seriesModel. */
    private val seriesVM: SeriesVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    /**
     * Links the repository flow to the binding, and because LiveData keeps the latest list, a
     * recreated view gets the current ids as soon as it observes.
     */
    val idsLiveData = MutableLiveData<List<Long>>()
    override fun startTrailerTimer() {
        trailerTimer.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentXCloudTvSeriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer.release()
        trailerTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initializePlayer()

        viewModel.getFavSeriesIdsForFavIcon()

        // The content index is fetched only when absent, while the series list and genres are
        // requested on every view creation.
        if (viewModel.contentIndex.value?.data == null) viewModel.getContentIndex()

        viewModel.getSeriesList()

        viewModel.getGenreList()

        trailerTimer = TrailerCountDownTimer(this)

        viewModel.seriesList.observe(viewLifecycleOwner){
            it.data?.let {
                binding.data = it
            }
        }

        idsLiveData.observe(viewLifecycleOwner) {
            binding.userFavIds = it
        }

        listFragment = LeanbackContainerFragment()
        childFragmentManager.beginTransaction().replace(R.id.seriesGridContainer, listFragment).commitNow()
        binding.grid = listFragment
        binding.seriesLanguageButton.setOnClickListener {
            findNavController().navigate(R.id.action_seriesFragment_to_seriesLanguageFragment)
        }
        binding.seriesSearchButton.setOnClickListener {
            findNavController().navigate(R.id.action_seriesFragment_to_seriesSearchFragment)
        }

        setListFragmentListeners()
    }

    private fun setListFragmentListeners() {
        // A click stops the preview, while each selection records the item and starts the
        // countdown again.
        listFragment.onGridItemClickListener = { item ->
            hidePlayerAndBackdrop(this)
            seriesVM.seriesModel = item
            findNavController().navigate(R.id.seriesSlideTransition)
        }
        listFragment.onGridItemSelectedListener = { item ->
            trailer = item as? SeriesListLocal.Series
            hidePlayerAndBackdrop(this)
            binding.seriesSelectedTitle.text = trailer?.name
            binding.ivHomeBackdrop.contentDescription = trailer?.cover
            startTrailerTimer()
        }
    }

    /** Plays the selected series' trailer in place of its backdrop. */
    fun playTrailer() {
        val url = trailer?.trailer ?: return
        // hidePlayerAndBackdrop released the previous player
        initializePlayer()
        ViewUtils.hide(binding.ivHomeBackdrop)
        ViewUtils.show(binding.containerExoPlayer)
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
    }

    private fun initializePlayer() {
        exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()

        binding.containerExoPlayer.player = exoPlayer

        exoPlayer.playWhenReady = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in the fragment's lifecycleScope rather than the view's, so collection continues
        // across view recreation and ends when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.seriesLocalRepository.getFavSeriesIds().collect { idsLiveData.value = it }
        }

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, SeriesBackPressedCallback(this))
    }

    companion object {
        // Stops the trailer: hides the player view, releases the player and shows the backdrop image.
        private fun hidePlayerAndBackdrop(fragment: LeanbackSeriesFragment) {
            ViewUtils.hide(fragment.binding.containerExoPlayer)

            fragment.exoPlayer.release()

            ViewUtils.show(fragment.binding.ivHomeBackdrop)
            fragment.trailerTimer.cancel()
        }
    }
}
