/*
 * Shows a leanback grid of locally stored movies, filtered by the stored language choice and with
 * favourites marked, and previews a selected movie's trailer in a player over its backdrop. In
 * onViewCreated the player is built and the shared language list is filled if empty. A child
 * LeanbackContainerFragment is hosted and its selection and click callbacks are wired. The local
 * movie flow fills vodVM.vodList and redraws through showVods, as does each language pick from
 * gridVM. Selecting a movie stops any preview and starts trailerTimer, while clicking loads its
 * details and navigates to the player with the saved position.
 */
package com.welvania.iptv.ui.view.vod.movie.leanback

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.data.prefs.AppPreferences
import kotlinx.serialization.decodeFromString
import app.ui.binding.FragmentXcloudtvVodBinding
import app.data.base.listener.TrailerListener
import app.data.base.locale.Language
import app.data.base.ui.view.shared.language.LanguageCache
import app.data.base.ui.view.vod.movie.leanback.BackPressedCallback
import app.data.base.ui.view.vod.movie.leanback.IdsCollector
import app.data.base.ui.view.vod.movie.leanback.IdsObserver
import app.data.base.ui.view.vod.movie.leanback.TrailerTimer
import com.rediflixlive.R
import com.welvania.iptv.api.models.myfilms.Languages
import com.welvania.iptv.api.models.xcloudtv.VodListLocal
import com.welvania.iptv.ui.leanback_helper.LeanbackContainerFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.welvania.iptv.data.Status
import com.welvania.iptv.ui.view.vod.movie.grid_cineflix.MoviesGridVM
import com.welvania.iptv.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LeanbackMoviesFragment : Hilt_LeanbackMoviesFragment(), TrailerListener {

    /**
     * Set in onCreateView, and initPlayer and hidePlayer both read it, so neither may run before
     * the view exists.
     */
    lateinit var binding: FragmentXcloudtvVodBinding
    /**
     * Replaced each time initPlayer runs and released by hidePlayer, so a released player is never
     * reused.
     */
    lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var trailerTimer: CountDownTimer
    private lateinit var containerFragment: LeanbackContainerFragment

    /**
     * Scoped to R.id.old_nav_graph, so vodList and vodDetail are shared with other destinations of
     * that graph and outlive this fragment's view.
     */
    private val vodVM: VodVMLocale by navGraphViewModels(R.id.old_nav_graph) {
        defaultViewModelProviderFactory
    }

    /**
     * Favourite movie ids; showVods reads the current value and treats an unset value as no
     * favourites.
     */
    var idsLiveData: MutableLiveData<List<Long>> = MutableLiveData()

    /** The language picker's view model; it tells when a language was chosen. */
    private val gridVM: MoviesGridVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    /**
     * Set only by selectVod, and playTrailer reads it, so a trailer can only play after a grid
     * selection.
     */
    private lateinit var selectedVod: VodListLocal.Vod

    fun initPlayer() {
        exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()

        // Needs binding, so initPlayer must run after onCreateView.
        binding.containerExoPlayer.player = exoPlayer
        exoPlayer.playWhenReady = true // start playing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collected on the fragment's lifecycleScope, so it lasts for the whole fragment rather
        // than one view and ends when the fragment is destroyed.
        lifecycleScope.launch {
            vodVM.vodRepo.favVodIds().collect(IdsCollector(this@LeanbackMoviesFragment))
        }

        // Registered with the fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this, BackPressedCallback(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentXcloudtvVodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer.release()
        trailerTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPlayer()

        // Fill the shared language list from the content index when it is still empty
        if (LanguageCache.languages.isNullOrEmpty()) {
            val remoteLanguages = arrayListOf<Languages>()
            // Each index language is copied with its id and order turned into strings, e.g. id 3
            // and order 1 become "3" and "1".
            for (languages in Language.indexLanguages.languages) {
                remoteLanguages.add(
                    Languages(
                        languages.id.toString(),
                        languages.name,
                        languages.code,
                        languages.order.toString()
                    )
                )
            }

            LanguageCache.languages = remoteLanguages
        }

        // Must exist before any selection calls startTrailer or hidePlayer cancels it.
        trailerTimer = TrailerTimer(this@LeanbackMoviesFragment)

        idsLiveData.observe(viewLifecycleOwner, IdsObserver(this@LeanbackMoviesFragment))

        containerFragment = LeanbackContainerFragment()
        // commitNow attaches the child at once, so the listeners below and later submit calls
        // reach a ready fragment.
        childFragmentManager.beginTransaction().replace(R.id.vodGridContainer, containerFragment).commitNow()
        // Only VodListLocal.Vod items are acted on, and other item types are ignored.
        containerFragment.onGridItemSelectedListener = { item ->
            (item as? VodListLocal.Vod)?.let { selectVod(it) }
        }
        containerFragment.onGridItemClickListener = { item ->
            hidePlayer(this)
            (item as? VodListLocal.Vod)?.let { openMovie(it) }
        }
        binding.vodLanguageButton.setOnClickListener {
            findNavController().navigate(R.id.action_vodFragment_to_vodLanguageFragment)
        }
        // A new language choice re-filters the list already held, without reloading it.
        gridVM.vodLanguageSelected.observe(viewLifecycleOwner) { showVods() }

        // The returned LiveData is not used here, because the call only starts a fetch when no
        // index is held.
        vodVM.getContentIndex()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission that carries data replaces vodList and redraws, while emissions
            // without data leave the shown grid as it was.
            vodVM.loadLocalVod().collect { result ->
                result.data?.let {
                    vodVM.vodList = it.vods
                    showVods()
                }
            }
        }
    }

    /** Shows the movies of the chosen language (all when none is chosen), favourites marked. */
    fun showVods() {
        // The stored JSON is decoded to Languages, and a missing key gives null, which means no
        // filtering.
        val language = AppPreferences.getPreferences(requireContext()).getString("lastVodLanguage", null)
            ?.let { AppPreferences.json.decodeFromString<Languages>(it) }
        // Compares as strings, so a vodLanguage of 3 matches a language id of "3".
        val vods = vodVM.vodList.filter { language == null || it.vodLanguage.toString() == language.id }
        val favourites = idsLiveData.value.orEmpty()
        // Titles are built parallel to vods, with the same size and order.
        containerFragment.submit(vods, vods.map {
            // The id string is parsed to Long, e.g. "42" is marked when 42 is among the
            // favourites.
            if (favourites.contains(it.id?.toLong())) getString(R.string.vod_favourite_mark, it.name) else it.name.orEmpty()
        })
    }

    private fun selectVod(vod: VodListLocal.Vod) {
        // Stops the previous preview and cancels the timer before the new selection restarts it.
        hidePlayer(this)
        selectedVod = vod
        binding.vodSelectedTitle.text = vod.name
        binding.ivHomeBackdrop.contentDescription = vod.cover
        startTrailer()
    }

    /** Plays the selected movie's trailer in place of its backdrop. */
    fun playTrailer() {
        // Without a trailer the backdrop stays shown and the player stays released.
        val trailer = selectedVod.trailer ?: return
        // hidePlayer released the previous player
        initPlayer()
        ViewUtils.hide(binding.ivHomeBackdrop)
        ViewUtils.show(binding.containerExoPlayer)
        // playWhenReady was set in initPlayer, so playback starts once prepare completes.
        exoPlayer.setMediaItem(MediaItem.fromUri(trailer))
        exoPlayer.prepare()
    }

    /** Loads the movie's details and plays it, from where it was left when that is past 5 s. */
    private fun openMovie(vod: VodListLocal.Vod) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission, including unsuccessful ones, is stored in vodDetail before it is
            // checked.
            vodVM.xCloudTvRepository.getVodDetails(vod.id!!).collect { result ->
                vodVM.vodDetail.value = result
                val detail = result.data?.detail
                if (result.status != Status.SUCCESS || detail == null) return@collect
                // No saved progress gives playFromScratch true and position 0, while a saved
                // position of 120000 gives false and 120000.
                val progress = vodVM.vodRepo.dao.getLastProgress(detail.id!!.toLong())
                findNavController().navigate(
                    R.id.action_vodFragment_to_exoPlayerMoviesXCloudFragment, bundleOf(
                        "movieItem" to detail,
                        "currentUrl" to detail.url,
                        "subtitle" to "",
                        "isTrailer" to false,
                        "playFromScratch" to (progress == null),
                        "movieLastPosition" to (progress?.position ?: 0L),
                    )
                )
            }
        }
    }


    /**
     * Restarts the countdown of the TrailerTimer built with this fragment.
     */
    override fun startTrailer() {
        trailerTimer.start()
    }

    companion object {
        @JvmStatic
        fun hidePlayer(fragment: LeanbackMoviesFragment) {
            ViewUtils.hide(fragment.binding.containerExoPlayer)
            fragment.exoPlayer.release()
            ViewUtils.show(fragment.binding.ivHomeBackdrop)
            fragment.trailerTimer.cancel()
        }

        const val DEFAULT_INDEX = 0
    }
}
