/*
 * Plays one series episode full-screen with ExoPlayer inside a dialog fragment. onCreate applies
 * the dialog theme, onCreateView inflates the binding and installs the back-key listener, and
 * onViewCreated builds the player. onViewCreated then reads the series detail from the shared view
 * model and the navigation arguments, wires the views, starts the subtitle flow and calls
 * preparePlayer last. The public fields are read by the small action and collector classes, so
 * they must be set before those run.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.welvania.iptv.api.models.xcloudtv.SeriesDetailsLocal
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.ui.binding.FragmentSeriesExoplayer4XcloudtvBinding
import com.welvania.iptv.ui.view.common.utils.MediaSourceUtil
import com.welvania.iptv.ui.view.shared.adapter.SubtitleAdapter
import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale
import com.welvania.iptv.utils.disable
import com.welvania.iptv.utils.hide
import com.welvania.iptv.utils.shortToast
import com.rediflixlive.R

import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(DialogFragment::class)
class ExoPlayerSeriesXCloudFragment : Hilt_ExoPlayerSeriesXCloudFragment() {

    /**
     * Scoped to the nav graph so the SeriesVMLocale holding the chosen series is shared with the
     * screens that opened this one; its detailLiveData must already carry a value when
     * onViewCreated runs.
     */
    val seriesVM: SeriesVMLocale by navGraphViewModels(R.id.old_nav_graph) {
        defaultViewModelProviderFactory
    }

    /**
     * preparePlayer dereferences this with !!, so the "currentUrl" argument must have been read
     * first.
     */
    var currentUrl: String? = null
    /**
     * Start offset in milliseconds handed to seekTo; forced to 0 when playFromScratch is true.
     */
    var movieLastPosition: Long = 0

    /**
     * While empty, preparePlayer takes the branch that sets only the built media source.
     */
    var subtitleUrl: String = ""

    lateinit var binding: FragmentSeriesExoplayer4XcloudtvBinding

    lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var playerEpisodeButton: AppCompatImageButton
    lateinit var playerSubtitleButton: AppCompatImageButton
    lateinit var subtitleListView: ListView

    private lateinit var nextButton: ImageButton
    private lateinit var previousButton: ImageButton
    lateinit var listConstraintLayout: ConstraintLayout
    lateinit var contentName: AppCompatTextView
    /**
     * Defaults to true when the argument is absent, so playback starts at 0 unless the caller
     * passes false.
     */
    private var playFromScratch: Boolean = true
    private var isTrailer: Boolean = false
    /**
     * Index into the series seasons; SaveLastDurationAction stores it as seasonId.
     */
    var seasonPosition: Int = 0
    /**
     * Index into episodes, used for the subtitle request and stored as episodeId in saved
     * progress.
     */
    var episodePosition: Int = 0

    private lateinit var episodes : List<SeriesDetailsLocal.Episodes>
    lateinit var movieDetail : SeriesDetailsLocal.Detail
    lateinit var subtitleAdapter: SubtitleAdapter

    lateinit var episodeListView: ListView

    /**
     * The back key is consumed: it closes the open subtitle list, else saves where the episode was
     * left (SaveLastDurationAction, in the shared view model's scope so that it outlives the
     * player) and closes the player; every other key returns false and gets normal handling.
     */
    @SuppressLint("RestrictedApi")
    private val keyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    if (subtitleListView.visibility == View.VISIBLE || episodeListView.visibility == View.VISIBLE) {
                        subtitleListView.visibility = View.GONE
                        episodeListView.visibility = View.GONE
                        playerSubtitleButton.requestFocus()
                    } else {
                        if (!isTrailer) seriesVM.viewModelScope.launch { SaveLastDurationAction(this@ExoPlayerSeriesXCloudFragment)() }
                        dismiss()
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_series_exoplayer4_xcloudtv,
            container,
            false
        )

        binding = FragmentSeriesExoplayer4XcloudtvBinding.bind(view)

        // The safe call skips this when the fragment is not shown as a dialog.
        dialog?.setOnKeyListener(keyListener)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer.release()
    }

    fun preparePlayer() {
        // 8000 ms connect and read timeouts, and the final true allows redirects between http and
        // https.
        val dataSourceFactory = DefaultHttpDataSourceFactory("VodClient", 8000, 8000, true)
        // This SubRip track is the default, with no role flags and no label.
        val subtitle = MediaItem.Subtitle(
            Uri.parse(subtitleUrl),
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
        val mediaSource = MediaSourceUtil.build(currentUrl!!, mediaItem, dataSourceFactory)

        // Without a subtitle URL only the built media source is set; otherwise the media item carries the subtitle track
        if (subtitleUrl.isNullOrEmpty()) {
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
        } else {
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
        // Runs in both branches, so a movieLastPosition of 0 starts playback from the beginning.
        exoPlayer.seekTo(movieLastPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The player is built and attached first because preparePlayer and the action classes use
        // it.
        exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = exoPlayer
        exoPlayer.playWhenReady = true

        // The unchecked cast throws if the view model holds no details yet, and the !! requires
        // the detail part to be present.
        val seriesDetails = seriesVM.detailLiveData.value as SeriesDetailsLocal
        episodes = seriesDetails.episodes
        movieDetail = seriesDetails.detail!!

        // On failure a toast is shown and currentUrl stays null.
        try {
            currentUrl = requireArguments().getString("currentUrl")
        } catch (e: Exception) {
            shortToast(getString(R.string.playback_error))
            Timber.e(e)
        }

        // Missing int arguments default to 0, meaning the first season and episode.
        episodePosition = requireArguments().getInt("episodePosition" )
        seasonPosition = requireArguments().getInt("seasonPosition" )
        playFromScratch = requireArguments().getBoolean("playFromScratch", true)
        isTrailer = requireArguments().getBoolean("isTrailer")
        movieLastPosition = requireArguments().getLong("movieLastPosition")

        playerEpisodeButton = view.findViewById(R.id.playerEpisode)
        playerSubtitleButton = view.findViewById(R.id.playerSubtitle)
        subtitleListView = view.findViewById(R.id.subtitleListView)
        val audioLanguageListView = view.findViewById<ListView>(R.id.audioLanguageListView)
        val seasonListView = view.findViewById<ListView>(R.id.seasonListView)

        episodeListView = view.findViewById(R.id.episodeListView)
        listConstraintLayout = view.findViewById(R.id.list_constraint_layout)
        nextButton = view.findViewById(R.id.exoNext)
        previousButton = view.findViewById(R.id.exoPrev)
        val progressBar = view.findViewById<DefaultTimeBar>(R.id.exo_progress)
        contentName = view.findViewById(R.id.contentName)


        // Next and previous stay disabled, so episodes cannot be switched from this screen.
        nextButton.disable()
        previousButton.disable()


        // Subtitle text is 5% of the view height, in white bold with no background, window or
        // edge.
        binding.playerView.subtitleView?.run {
            setFractionalTextSize(0.05f)
            setStyle(CaptionStyleCompat(
                Color.WHITE,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_NONE,
                Color.TRANSPARENT,
                Typeface.DEFAULT_BOLD
            ))
        }

        subtitleAdapter = SubtitleAdapter()
        // Tied to the fragment's lifecycle scope; each list the flow emits for this series and
        // episode id goes to the subtitle adapter.
        lifecycleScope.launch {
            seriesVM.seriesRepository.getSubtitles(
                3,
                streamId = movieDetail.id!!,
                episodeId = episodes[episodePosition].id!!
            ).collect(SubtitleListCollector(this@ExoPlayerSeriesXCloudFragment))
        }

        // The position from the arguments is kept only when resuming.
        movieLastPosition = if (playFromScratch) 0L else movieLastPosition
        contentName.text = movieDetail.name


        subtitleListView.adapter = subtitleAdapter
        subtitleListView.setOnItemClickListener(SubtitleItemClickListener(this))
        playerSubtitleButton.setOnClickListener {
            subtitleListView.visibility = View.VISIBLE
            lifecycleScope.launch { FocusSubtitleListAction(this@ExoPlayerSeriesXCloudFragment)() }
        }


        // The episode button opens the list of the season's episodes; a picked one plays from its start.
        val seasonEpisodes = episodes.filter { it.season == episodes[episodePosition].season }
        episodeListView.adapter = android.widget.ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, seasonEpisodes.map { it.title })
        playerEpisodeButton.setOnClickListener {
            episodeListView.visibility = View.VISIBLE
            lifecycleScope.launch { FocusEpisodeListAction(this@ExoPlayerSeriesXCloudFragment)() }
        }
        episodeListView.setOnItemClickListener { _, _, i, _ ->
            episodePosition = episodes.indexOf(seasonEpisodes[i])
            currentUrl = seasonEpisodes[i].url
            movieLastPosition = 0
            subtitleUrl = ""
            lifecycleScope.launch { seriesVM.seriesRepository.getSubtitles(3, movieDetail.id!!, seasonEpisodes[i].id!!).collect(SubtitleListCollector(this@ExoPlayerSeriesXCloudFragment)) }
            episodeListView.visibility = View.GONE
            preparePlayer()
        }

        // The subtitle button is hidden for trailers or when the episode list is null or empty.
        if (seriesVM.episodeListLiveData.value.isNullOrEmpty() || isTrailer) {
            playerSubtitleButton.hide()
        }


        binding.playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))

        // Called last because it needs currentUrl and movieLastPosition resolved above.
        this.preparePlayer()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the theme is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }
}
