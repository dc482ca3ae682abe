package com.welvania.iptv.ui.view.vod.movie.leanback

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.data.base.binding.FragmentXcloudtvVodBinding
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
import d1.e.a.b.w2
import d1.e.a.b.x0
import d1.e.e.o.a.l
import kotlinx.coroutines.launch

/**
 * Movies screen with a trailer player; TrailerListener.startTrailer is the hook that starts the
 * trailer countdown.
 */
class LeanbackMoviesFragment : Hilt_LeanbackMoviesFragment(), TrailerListener {

    lateinit var binding: FragmentXcloudtvVodBinding
    lateinit var exoPlayer: x0
    private lateinit var trailerTimer: CountDownTimer
    private lateinit var containerFragment: LeanbackContainerFragment

    /**
     * Scoped to old_nav_graph, so fragments in that graph share one instance and it outlives this
     * fragment.
     */
    private val vodVM: VodVMLocale by navGraphViewModels(R.id.old_nav_graph) {
        defaultViewModelProviderFactory
    }

    var idsLiveData: MutableLiveData<List<Long>> = MutableLiveData()

    private lateinit var selectedVod: VodListLocal.Vod

    fun initPlayer() {
        exoPlayer = w2(requireContext()).a()

        binding.containerExoPlayer.player = exoPlayer
        exoPlayer.e(true) // start playing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in the fragment's lifecycleScope, not the view's, so it keeps collecting across
        // view recreation and is cancelled on destroy.
        lifecycleScope.launch {
            vodVM.vodRepo.favVodIds().collect(IdsCollector(this@LeanbackMoviesFragment))
        }

        // Bound to this fragment's lifecycle: active only while it is at least STARTED and removed
        // when it is destroyed.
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
        // A new player is built in every onViewCreated, so each view's player is released with
        // that view.
        exoPlayer.release()
        trailerTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needs binding, so it must run after onCreateView.
        initPlayer()

        // Fill the shared language list from the content index when it is still empty
        if (LanguageCache.languages.isNullOrEmpty()) {
            val remoteLanguages = arrayListOf<Languages>()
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

            // Filled once per process; later views reuse the cache.
            LanguageCache.languages = remoteLanguages
        }

        // Must be set before startTrailer or onDestroyView, or the lateinit access throws.
        trailerTimer = TrailerTimer(this@LeanbackMoviesFragment)

        // Tied to viewLifecycleOwner, so a recreated view gets the latest ids replayed and a
        // destroyed one stops observing.
        idsLiveData.observe(viewLifecycleOwner, IdsObserver(this@LeanbackMoviesFragment))
    }


    override fun startTrailer() {
        trailerTimer.start()
    }

    companion object {
        @JvmStatic
        fun hidePlayer(fragment: LeanbackMoviesFragment) {
            l.s(fragment.binding.containerExoPlayer)
            fragment.exoPlayer.release()
            l.m0(fragment.binding.ivHomeBackdrop)
        }

        const val DEFAULT_INDEX = 0
    }
}
