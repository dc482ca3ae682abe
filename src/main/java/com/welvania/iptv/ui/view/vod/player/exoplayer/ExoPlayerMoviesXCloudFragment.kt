/*
 * Plays one movie or trailer with ExoPlayer inside a full-screen dialog. onCreate reads the movie
 * from the arguments and asks the shared view model for subtitles. onCreateView binds the layout
 * and routes dialog keys to KeyListener. onViewCreated builds the player, reads the playback
 * arguments, wires the controls and observers, fills the language set, and finally calls
 * preparePlayer. onDestroyView releases the player. The fields are public so the helper classes
 * and top-level functions, which receive this fragment, can read them; they are valid only after
 * onViewCreated has set them.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.api.models.xcloudtv.VodDetailLocal
import com.welvania.iptv.ui.view.common.utils.MediaSourceUtil
import com.welvania.iptv.ui.view.player.adapter.PlayerAdapter
import com.welvania.iptv.ui.view.vod.movie.leanback.VodVMLocale
import com.welvania.iptv.utils.ViewUtils
import com.rediflixlive.R
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentExoPlayerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The annotation names DialogFragment as the base behind the Hilt_ superclass; setStyle and the
 * dialog key listener below depend on that.
 */
@AndroidEntryPoint(DialogFragment::class)
class ExoPlayerMoviesXCloudFragment : Hilt_ExoPlayerMoviesXCloudFragment() {

    /**
     * Built in onViewCreated and released in onDestroyView, so a new player exists for each view;
     * reading it before onViewCreated throws.
     */
    lateinit var exoPlayer: ExoPlayer

    /**
     * Scoped to the old_nav_graph back stack entry, so it is shared with other destinations in
     * that graph and outlives this fragment's view.
     */
    val vodVM: VodVMLocale by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    lateinit var playerEpisodeButton: AppCompatImageButton
    lateinit var playerSubtitleButton: AppCompatImageButton
    lateinit var seasonListView: ListView
    lateinit var subtitleListView: ListView
    lateinit var audioLanguageListView: ListView
    lateinit var episodeListView: ListView
    lateinit var contentName: AppCompatTextView
    lateinit var binding: FragmentExoPlayerBinding
    lateinit var btnNext: ImageButton
    lateinit var btnPrev: ImageButton
    lateinit var timeBar: DefaultTimeBar
    var playerAdapter: PlayerAdapter? = null
    lateinit var listConstraintLayout: ConstraintLayout
    lateinit var movie: VodDetailLocal.Detail
    /**
     * A null or empty value makes preparePlayer use the plain media source instead of the
     * MediaItem with the side-loaded track.
     */
    var subtitle: String? = null
    var currentUrl: String? = null
    /**
     * Milliseconds passed to seekTo; it stays 0 unless a resume position qualifies.
     */
    var startPosition: Long = 0
    var isTrailer: Boolean = false

    @SuppressLint("RestrictedApi")
    private val keyListener = KeyListener(this)

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
        // The !! throws if the caller did not pass "movieItem".
        movie = requireArguments().getParcelable("movieItem")!!
        // Loading starts before the view exists; the result reaches the UI through
        // subtitlesLiveData, which is observed in onViewCreated. movie.id and streamId must be
        // non-null or !! throws.
        vodVM.loadSubtitles(
            2, movie.id!!,
            movie.streamId!!
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_exo_player, container, false)
        binding = FragmentExoPlayerBinding.bind(view)
        dialog?.setOnKeyListener(keyListener)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        exoPlayer = SimpleExoPlayer.Builder(requireContext())
            .build()
        binding.playerView.player = exoPlayer
        exoPlayer.playWhenReady = true
        subtitle = requireArguments().getString("subtitle")
        isTrailer = requireArguments().getBoolean("isTrailer")
        // playFromScratch defaults to true when absent, and movieLastPosition defaults to 0.
        val playFromScratch = requireArguments().getBoolean("playFromScratch", true)
        val movieLastPosition = requireArguments().getLong("movieLastPosition")


        // If this fails, a playback error toast is shown and currentUrl stays null, so
        // preparePlayer returns without playing anything.
        try {
            currentUrl = requireArguments().getString("currentUrl")
        } catch (e: Exception) {
            ViewUtils.showToast(
                this,
                getString(R.string.playback_error)
            )
            Timber.e(e)
        }

        playerEpisodeButton = view.findViewById(R.id.playerEpisode)
        playerSubtitleButton = view.findViewById(R.id.playerSubtitle)
        seasonListView = view.findViewById(R.id.seasonListView)
        audioLanguageListView = view.findViewById(R.id.audioLanguageListView)
        subtitleListView = view.findViewById(R.id.subtitleListView)
        episodeListView = view.findViewById(R.id.episodeListView)
        listConstraintLayout = view.findViewById(R.id.list_constraint_layout)
        btnNext = view.findViewById(R.id.exoNext)
        btnPrev = view.findViewById(R.id.exoPrev)
        timeBar = view.findViewById(R.id.exo_progress)
        contentName = view.findViewById(R.id.contentName)

        val subtitleView: SubtitleView? = binding.playerView.subtitleView
        if (subtitleView != null) {
            // White bold text without background, window or edge
            val captionStyle = CaptionStyleCompat(
                Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, Typeface.DEFAULT_BOLD
            )
            subtitleView.setStyle(captionStyle)
            // The size is a fraction of the view height, so 0.05 gives text one twentieth as tall
            // as the player.
            subtitleView.setFractionalTextSize(0.05f)
        }

        ViewUtils.show(btnNext)
        ViewUtils.show(btnPrev)
        // Shown for movies, not for trailers; the check below can still hide it when no subtitles
        // are loaded yet.
        if (!isTrailer)
            ViewUtils.show(playerSubtitleButton)
        else ViewUtils.gone(playerSubtitleButton)
        // Resume only from a saved position past the first five seconds
        if (playFromScratch) {
            startPosition = 0
        } else if (movieLastPosition > 5000) {
            startPosition = movieLastPosition
        }
        contentName.setText(movie.name)

        subtitleListView.onItemClickListener = SubtitleItemClickListener(this)
        playerSubtitleButton.setOnClickListener {
            ViewUtils.show(subtitleListView)
            // The coroutine runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed during the 100 ms wait.
            viewLifecycleOwner.lifecycleScope.launch { focusSubtitleListAfterDelay(this@ExoPlayerMoviesXCloudFragment) }
        }
        binding.playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))
        vodVM.subtitlesLiveData.observe(
            viewLifecycleOwner,
            SubtitlesObserver(this)
        )
        // A movie has no episodes, so the episode button is never offered here.
        ViewUtils.hide(playerEpisodeButton)

        // The view model can already hold subtitles from an earlier load because it outlives this
        // view.
        if (vodVM.subtitles.isNullOrEmpty()) {
            ViewUtils.hide(playerSubtitleButton)
        }

        // The set is replaced every time the view is created. LinkedHashSet keeps insertion order,
        // with "ALL" first, and drops repeats that compare equal.
        vodVM.languagesLiveData.value = LinkedHashSet<IndexLocal.Index.Languages>()
        // Entry that stands for all languages
        vodVM.languagesLiveData.value!!.add(IndexLocal.Index.Languages(-21, "ALL"))
        // A language is added once for every vod whose vodLanguage matches its id. For example,
        // language 3 with vods in 3, 3 and 5 is added twice, and the set keeps one copy.
        vodVM.contentIndexLiveData.value?.data?.let { index ->
            index.index?.languages?.forEach { language ->
                vodVM.vodList.forEach {
                    if (it.vodLanguage == language.id) {
                        vodVM.languagesLiveData.value!!.add(language)
                    }
                }

            }
        }

        // Registered after the set is filled, so the observer receives the completed set when it
        // becomes active.
        vodVM.languagesLiveData.observe(
            viewLifecycleOwner,
            LanguagesObserver(this)
        )
        // This must come last because it reads currentUrl and startPosition, which are set above.
        preparePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer.release()
    }

    fun preparePlayer() {
        if (currentUrl == null) return

        // The user agent is "ExampleTv", with 8000 ms connect and read timeouts; the true argument
        // allows cross-protocol redirects.
        val dataSourceFactory = DefaultHttpDataSourceFactory("ExampleTv", 8000, 8000, true)

        // Always declared as an English SubRip track selected by default; orEmpty keeps Uri.parse
        // from receiving null when no subtitle was passed.
        val subtitle = MediaItem.Subtitle(
            Uri.parse(this.subtitle.orEmpty()),
            MimeTypes.APPLICATION_SUBRIP,
            "en",
            C.SELECTION_FLAG_DEFAULT,
            0,
            null
        )

        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(currentUrl))
            .setSubtitles(listOf(subtitle))
            .build()
        // The !! cannot fail here because of the early return above.
        val mediaSource = MediaSourceUtil.build(currentUrl!!, mediaItem, dataSourceFactory)

        if (this.subtitle.isNullOrEmpty()) {
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
        } else {
            // With a subtitle URL, the player builds its own source from the MediaItem so the
            // SubRip track is included.
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
        // The seek comes after prepare; a startPosition of 0 starts from the beginning.
        exoPlayer.seekTo(startPosition)
    }

}
