package com.welvania.iptv.ui.view.tv

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.commit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import app.data.prefs.AppPreferences
import app.data.resource.Resource
import app.tv.listeners.AddFavClickListener
import app.tv.listeners.BackPressCallback
import app.tv.listeners.ChannelItemClickListener
import app.tv.listeners.AllQualityClickListener
import app.tv.listeners.LanguageTouchListener
import app.tv.listeners.ChannelQualityClickListener
import app.tv.listeners.PlayerTouchListener
import app.tv.listeners.ChannelNumberInputTimer
import app.tv.listeners.ChannelEpgCollector
import app.tv.listeners.ChannelPlayDelayTimer
import app.tv.listeners.FavRemoveClickListener
import app.tv.listeners.GenreFocusChangeListener
import app.tv.listeners.GenreTouchListener
import app.tv.listeners.OpenChannelMenuClickListener
import app.tv.listeners.SeekForwardLongClickListener
import app.tv.listeners.SeekBackLongClickListener
import app.tv.listeners.InfoBarTimer
import app.tv.listeners.LanguageItemClickListener
import app.tv.listeners.LastChannelItemClickListener
import app.tv.listeners.ProgrammeInfoClickListener
import app.tv.listeners.ShowLastWatchedClickListener
import app.tv.listeners.LastWatchedFocusListener
import app.tv.listeners.ClearWatchedClickListener
import app.tv.listeners.LiveItemObserver
import app.tv.listeners.PageDownClickListener
import app.tv.listeners.PageUpClickListener
import app.tv.listeners.PlayButtonClickListener
import app.tv.listeners.QualityFirstClickListener
import app.tv.listeners.QualityFourthClickListener
import app.tv.listeners.QualitySecondClickListener
import app.tv.listeners.QualityThirdClickListener
import app.tv.listeners.LockChannelClickListener
import app.tv.listeners.PauseButtonClickListener
import app.tv.listeners.UnlockChannelClickListener
import app.tv.listeners.LanguageFocusChangeListener
import app.tv.listeners.TvGenreClickListener
import app.tv.listeners.DefaultOrderClickListener
import app.tv.listeners.SortByNameClickListener
import app.tv.listeners.ChannelListFocusListener
import app.tv.listeners.OpenEpgClickListener
import app.tv.listeners.LocksCollector
import app.tv.listeners.VlcLinkObserver
import app.ui.binding.LivePlayerBinding
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.material.snackbar.Snackbar
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.Live
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemQuality
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.api.models.epg.Programme
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.data.Status
import com.welvania.iptv.device.model.DeviceInfo
import com.welvania.iptv.epg.ProgrammeFilter
import com.welvania.iptv.epg.getAdjustedProgressIndex
import com.welvania.iptv.epg.getCurrentProgramme
import com.welvania.iptv.epg.isReleaseProgram
import com.welvania.iptv.time.ServerTime
import com.welvania.iptv.ui.view.tv.epg.EpgDailyFragment
import org.greenrobot.eventbus.EventBus
import com.welvania.iptv.model.ChannelLink
import com.welvania.iptv.repository.DeviceRepository
import com.welvania.iptv.ui.util.ViewUtils
import com.welvania.iptv.ui.util.hide
import com.welvania.iptv.ui.util.show
import com.welvania.iptv.ui.view.tv.adapter.GenreAdapter
import com.welvania.iptv.ui.view.tv.adapter.LanguageAdapter
import com.welvania.iptv.ui.view.tv.adapter.LastChannelAdapter
import com.welvania.iptv.ui.view.tv.adapter.TvChannelAdapter
import com.welvania.iptv.ui.view.tv.player.CodecSelector
import com.welvania.iptv.ui.view.tv.player.CustomExoPlayer
import com.welvania.iptv.ui.view.tv.player.PlayerController
import com.welvania.iptv.ui.view.tv.player.SelectPlayer
import com.welvania.iptv.ui.view.tv.player.playUrl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Calendar
import timber.log.Timber

/**
 * Live TV screen. It wires the player view, the info bar controls, the channel, genre and language
 * lists, and the timers that hide overlays; it turns the remote's keys into channel changes, menu
 * moves, channel-number entry and stream quality choices, and lays out the channel, genre and
 * language menus by moving guidelines.
 */
@AndroidEntryPoint(BaseFragment::class)
class TvFragment : Hilt_TvFragment<LivePlayerBinding>(R.layout.live_player) {

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var deviceInfo: DeviceInfo

    /**
     * Supplies playUrl, which playChannel(ChannelLink) uses to start a type "1" link on the
     * ExoPlayer that initializePlayer(true) has just built.
     */
    @Inject
    lateinit var customExoPlayer: CustomExoPlayer

    /**
     * Scoped to the old_nav_graph navigation graph, so the same TvVM instance, with its content
     * list, index and selectedChannel, is shared by every fragment in that graph and outlives this
     * fragment's view while the graph stays on the back stack.
     */
    val tvVM: TvVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    /**
     * handleKeyEvent reads these three flags to know which menu list the D-pad acts on; each flag
     * also guards reading its adapter's count, so a flag may only be set once its adapter has been
     * assigned.
     */
    @JvmField var hasGenreList = false
    @JvmField var hasLanguageList = false
    @JvmField var hasChannelList = false
    @JvmField var isFullscreen = false
    @JvmField var isFirstPlay = true
    /**
     * Set by searchChannels when the search field opens.
     */
    var isSearchActive = false
    /**
     * When true and favourites exist, setChannelList shows favouriteChannels for any genre id, not
     * only for -20.
     */
    var isFavoriteGenre = false

    /**
     * Reassigned by every initializePlayer call, so read it fresh rather than keeping an earlier
     * instance.
     */
    lateinit var player: SimpleExoPlayer
    /**
     * Wraps the player built by the same initializePlayer call; stopPlayer and releasePlayer reach
     * the ExoPlayer through it when selectedPlayer's ordinal is 0.
     */
    lateinit var playerController: PlayerController
    /**
     * playChannel(ChannelLink) compares this player's type with the link's playerType to decide
     * whether to release the current player and switch the visible surface, then records the
     * player it used; stopPlayer and releasePlayer branch on its ordinal.
     */
    @JvmField var selectedPlayer: SelectPlayer = SelectPlayer.NULL
    /**
     * Passed to playWhenReady, so each newly built ExoPlayer starts as soon as it has buffered.
     */
    private val isLive = true

    /**
     * Replaced by changeGroup each time a language or country is chosen; genreAdapter below is
     * pointed at the same instance right after.
     */
    lateinit var tvGenreAdapter: GenreAdapter
    /**
     * Built by onIndexLoaded from the index's filter options; the saved lastTvLanguagePosition
     * must index it, and onIndexLoaded resets that position to 0 when it does not.
     */
    lateinit var tvLanguageAdapter: LanguageAdapter
    // The names the genre and sort listeners read the two adapters by.
    @JvmField var genreAdapter: GenreAdapter? = null
    @JvmField var languageAdapter: LanguageAdapter? = null
    /**
     * setChannelList assigns a new adapter on each call, so positions, counts and selectedPosition
     * refer to the list built by the latest filter, search or sort.
     */
    lateinit var tvChannelAdapter: TvChannelAdapter
    lateinit var tvLastChannelAdapter: LastChannelAdapter

    /**
     * Counts down the info bar's display time; toggleInfoBar, showOverlay and touches on
     * touchLayer cancel and restart it, and onPause and onDestroyView cancel it.
     */
    lateinit var infoBarTimer: CountDownTimer
    /**
     * Replaced by a new ChannelNumberInputTimer for each typed digit after the running one is
     * cancelled, so only the timer for the latest digit runs.
     */
    lateinit var channelTypeIntoTimer: CountDownTimer
    lateinit var dialogTimer: CountDownTimer

    /**
     * Digits typed on the remote, at most four; handleOK reads it as a 1-based channel number and
     * then empties it.
     */
    @JvmField var channelInputBuffer: String = ""
    /**
     * While true, digit keys are not added to the channel number, so typing the PIN in its dialog
     * does not also change channel; childLockPin sets it and childLockPinCheck clears it.
     */
    @JvmField var channelInputLocked = false

    /**
     * The moment being watched: set to now by changeChannel and by a return to live, and moved by
     * each catch-up seek; getPlayLocalSeconds, skipProgramme and epgCallback read it, so it must
     * be set before they run.
     */
    lateinit var onPlayLocalTime: LocalDateTime
    /**
     * The link last played or chosen; seekByMinutes replays it with !! when the position returns
     * to live, so it must be set by then.
     */
    @JvmField var currentStream: ChannelLink? = null
    /**
     * Tells the PIN watcher what an accepted PIN does: null plays the channel, true locks it,
     * false unlocks it; the lock and unlock cases reset it to null.
     */
    @JvmField var pendingLockState: Boolean? = null
    /**
     * Set in onCreate so that the first changeChannel after creation shows the info bar; that call
     * clears it.
     */
    @JvmField var isViewReady = false
    /**
     * Set together with channelPosition by changeChannel; changeGroup uses it for the channel
     * list's first selection.
     */
    @JvmField var currentChannelPosition = 0
    /**
     * Set by changeChannel only while the search field shows, together with isInfoBarShowing.
     */
    @JvmField var currentChannel: LiveItem? = null
    @JvmField var isInfoBarShowing = false
    /** Ids of the locked channels. */
    @JvmField var lockedChannelIds: ArrayList<String> = ArrayList()
    /** The playing channel's row in the channel list. */
    @JvmField var channelPosition = 0
    /** The channel list's selected row (moved by the remote and by page up / down). */
    @JvmField var channelListPosition = 0
    /**
     * Row selected in the genre list by the D-pad, kept by genreItemSelected; handleKeyEvent
     * compares it with the first and last rows to wrap the list.
     */
    @JvmField var genrePosition = 0
    /**
     * Row selected in the language list, kept by countryItemSelected and used the same way.
     */
    @JvmField var languagePosition = 0
    @JvmField var pageTargetPosition = -1
    /**
     * changeChannel posts each new channel here; LiveItemObserver, registered in onViewCreated,
     * reacts to it, and onQualitySelected rebuilds channelLinks from the posted channel's streams.
     */
    @JvmField var channelLiveData: MutableLiveData<LiveItem> = MutableLiveData()
    /**
     * Catch-up position in minutes on a scale from 0 to defaultProgress, where defaultProgress
     * means live; changeChannel resets it to live.
     */
    @JvmField var seekPosition = 0
    /**
     * 24 * 60 = 1440 minutes, so the seek bar spans one day with its maximum at live; a position
     * of 1380 plays from 60 minutes ago.
     */
    @JvmField var defaultProgress = 24 * 60
    /**
     * Filled by changeChannel from the stream url with "{time}" turned into "%s"; an empty value
     * means the channel offers no catch-up.
     */
    @JvmField var catchUpUrlTemplate: String? = null
    @JvmField var currentProgrammeName: String? = null
    /**
     * Cleared by changeChannel when a locked channel needs its PIN.
     */
    @JvmField var isInfoBarVisible = true
    /**
     * Set once a PIN has been accepted for playback; the next locked channel then waits 3 seconds
     * before its PIN dialog opens, and the flag is cleared.
     */
    @JvmField var channelChangePending = false
    /** The links of the playing channel, one per quality. */
    @JvmField var channelLinks: ArrayList<ChannelLink> = arrayListOf()
    /**
     * Qualities changeChannel may take from channelQuality; a saved quality not listed here, which
     * includes every quality while the list is empty, makes changeChannel fall back to the first
     * live stream with status "1".
     */
    @JvmField var allowedQualities: ArrayList<String> = ArrayList()
    /** The quality chosen per channel. */
    @JvmField var qualities: ArrayList<LiveItemQuality> = arrayListOf()
    /** The favourite channels. */
    @JvmField var favouriteChannels: ArrayList<LiveItem> = arrayListOf()
    /**
     * Newest first, at most 20 entries, one per contentId; loaded from the local store in
     * onViewCreated and kept in that order by addLastWatchedChannelList.
     */
    @JvmField var watchedChannels: ArrayList<LiveItemWatched> = arrayListOf()
    /**
     * When true, the next changeGroup ignores the saved genre and opens the first genre id, then
     * clears the flag.
     */
    @JvmField var isInitialGenreSelection = false
    @JvmField var isEpgEnabled: Boolean = false
    /** The genre row last clicked. */
    @JvmField var clickedGenrePosition = 0
    @JvmField var currentChannelUrl: String = ""
    /**
     * Epoch seconds of the point playback starts from: the catch-up timestamp after a seek, or the
     * device time of the seek when it returns to live.
     */
    private var channelStartSeconds = 0L
    private var currentSeconds = 0L
    /**
     * When true, the next OK key is swallowed, and that same key clears the flag.
     */
    @JvmField var suppressKeyEvent = false
    private val channelName: String = ""
    /**
     * Event key codes that handleKeyEvent turns into navigation to the VOD screen (10010) and the
     * series screen (10000).
     */
    val vodKeyCode: Int = 10000 + 10
    val seriesKeyCode: Int = 10000

    /**
     * Keeps genrePosition equal to the genre list's selected row as the D-pad moves, for the wrap
     * checks in handleKeyEvent; when the selection is cleared, the last value stays.
     */
    private val genreItemSelected = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            genrePosition = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Keeps languagePosition equal to the language list's selected row in the same way.
     */
    private val countryItemSelected = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            languagePosition = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Keeps channelListPosition equal to the channel list's selected row, which can differ from
     * channelPosition, the playing row.
     */
    private val channelFocusHandler = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            channelListPosition = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * These listeners are built with the fragment when it is constructed, before any view exists,
     * and are attached to the three lists only after the locks flow completes in onViewCreated.
     */
    private val channelItemClickListener = ChannelItemClickListener(this)
    private val genreItemClickListener = TvGenreClickListener(this)
    private val genreFocusListener = GenreFocusChangeListener(this)
    private val channelFocusListener: View.OnFocusChangeListener = ChannelListFocusListener(this)
    private val languageFocusListener: View.OnFocusChangeListener = LanguageFocusChangeListener(this)
    private val languageItemClickListener: AdapterView.OnItemClickListener = LanguageItemClickListener(this)

    companion object {

        const val INITIAL_POSITION = 0

        /** How many channels on each side of the current one get their guide fetched ahead. */
        const val CHANNEL_LIMIT = 10

        // Puts the channel on top of the last watched list, keeping at most 20 entries
        // The name ChannelPlayDelayTimer calls it by.
        @JvmStatic
        fun addLastWatchedChannel(fragment: TvFragment, item: LiveItem) = addLastWatchedChannelList(fragment, item)

        // Records a channel in the local store through the view model and in watchedChannels; each
        // entry holds the channel, its row in the unsearched list as text and the saved genre
        // position.
        fun addLastWatchedChannelList(fragment: TvFragment, item: LiveItem) {
            // getFilteredChannels rebuilds the list without the search text, so the stored row is
            // the channel's place in the whole genre; a channel not found there is stored as row
            // 0.
            val channels = fragment.getFilteredChannels()
            val index = channels.indexOf(fragment.tvChannelAdapter.getItem(fragment.channelPosition))
            val channelPosition = if (index == -1) 0 else index
            val json = AppPreferences.json
            // The genre position must be stored as a JSON integer, which setDefaultPreferences
            // writes when the key is missing.
            val genrePosition = json.decodeFromString<Int>(
                AppPreferences.getPreferences(fragment.requireContext()).getString("lastTvGenrePosition", "")!!
            )
            val lastWatched = LiveItemWatched(item, channelPosition.toString(), genrePosition)
            // The save runs in its own coroutine, so the in-memory list below changes before the
            // store confirms, and a failed save does not undo it.
            fragment.lifecycleScope.launch {
                fragment.tvVM.saveLastWatchedChannel(lastWatched)
            }
            // Example: with entries A, B, C and C played again, C is removed and put back at the
            // head, giving C, A, B.
            if (fragment.watchedChannels.any { it.liveItem.contentId == item.contentId }) {
                val watchedIndex = fragment.watchedChannels.indexOfFirst { it.liveItem.contentId == item.contentId }
                fragment.watchedChannels.removeAt(watchedIndex)
            }
            fragment.watchedChannels.add(0, lastWatched)
            // One entry is removed per call, which keeps the bound because each call adds exactly
            // one: a 21st entry drops the oldest at the end.
            if (fragment.watchedChannels.size > 20) {
                fragment.watchedChannels.removeAt(fragment.watchedChannels.size - 1)
            }
        }

        // The name the channel list observer and delFav call it by.
        @JvmStatic
        fun markFavorites(fragment: TvFragment, list: List<LiveItem>) = markFavoriteChannels(fragment, list)

        // Sets isFav on the passed items in place; adapters holding the same item objects show the
        // change once they redraw. The work grows with the list size times the number of
        // favourites.
        fun markFavoriteChannels(fragment: TvFragment, list: List<LiveItem>) {
            // An item is true if any favorite shares its id, otherwise false, also when the
            // favorites list is empty.
            for (item in list) {
                item.isFav = false
                for (favChannel in fragment.favouriteChannels) {
                    if (favChannel.contentId == item.contentId) {
                        item.isFav = true
                        break
                    }
                    item.isFav = false
                }
            }
        }

        // Resets the genre choice to row 0, the ALL genre changeGroup puts first: saves position 0
        // and that genre, highlights the row, shows the genre in the header and reloads the
        // channel list for the saved language with no search text, unsorted.
        @JvmStatic
        fun setGenreFirst(fragment: TvFragment) {
            val json = AppPreferences.json
            AppPreferences.getPreferences(fragment.requireContext()).edit()
                .putString("lastTvGenrePosition", json.encodeToString(0)).apply()
            fragment.tvGenreAdapter.selectedPosition = 0
            fragment.tvGenreAdapter.notifyDataSetChanged()
            val genre = fragment.tvGenreAdapter.getItem(0)
            AppPreferences.getPreferences(fragment.requireContext()).edit()
                .putString("lastTvGenreName", json.encodeToString(genre)).apply()
            fragment.binding.setGenres(
                json.decodeFromString<IndexLocal.Index.Genres>(
                    AppPreferences.getPreferences(fragment.requireContext()).getString("lastTvGenreName", "")!!
                )
            )
            val firstGenre = fragment.tvGenreAdapter.getItem(0)
            // The saved language position must be a valid row of tvLanguageAdapter; onIndexLoaded
            // resets it to 0 when it is not.
            val language = fragment.tvLanguageAdapter.getItem(
                json.decodeFromString<Int>(
                    AppPreferences.getPreferences(fragment.requireContext()).getString("lastTvLanguagePosition", "")!!
                )
            )
            fragment.binding.channelMenuLayout.tvChannelList.setSelection(fragment.channelPosition)
            // Row 0 is the Genres(-21) entry changeGroup inserts, so its id is set and the list
            // reloads with every channel of the language.
            fragment.filterChannels(language, firstGenre.id!!.toString(), "", false)
            // launch(Dispatchers.Main) posts the genre redraw to a later main-loop pass, while the
            // plain launch uses the scope's immediate main dispatcher and, called on the main
            // thread, redraws the channel list at once.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.tvGenreAdapter.notifyDataSetChanged()
            }
            fragment.lifecycleScope.launch {
                fragment.tvChannelAdapter.notifyDataSetChanged()
            }
        }

        // Plays the row at channelPosition with the saved quality when the channel has a stream of
        // it, otherwise with the quality of its first stream whose status is "1"; with an expired
        // package the favourites genre plays nothing, and unless the last watched panel shows, a
        // ChannelPlayDelayTimer of 120000 ms is started for the channel.
        @JvmStatic
        fun playChannel(fragment: TvFragment, item: LiveItem?, mask: Int) {
            // The channel comes from channelPosition in the adapter, not from the item argument.
            val channel = fragment.tvChannelAdapter.getItem(fragment.channelPosition)
            val json = AppPreferences.json
            // When this channel has no stream of the saved quality, the stream marked "1" gives the quality
            val quality: String = if (!channel.streams!!.lives.map { it.quality }.contains(
                    json.decodeFromString<String>(
                        AppPreferences.getPreferences(fragment.requireContext()).getString("channelQuality", "FHD")!!
                    )
                )
            ) {
                // Takes the first stream with status "1"; the live stream list must hold at
                // least one such entry.
                channel.streams!!.lives!!.filter { it!!.status == "1" }[0]!!.quality!!
            } else {
                ""
            }
            // Example: saved "FHD" with streams HD (status "0") and SD (status "1"): FHD is
            // missing, so quality is "SD" and the SD link is built and stored in currentStream;
            // with an FHD stream present, quality stays "" and the FHD link is built from the
            // saved value.
            val channelLink: ChannelLink
            if (quality != "") {
                // currentStream is only updated on this branch; with the saved quality it
                // keeps its previous value.
                channelLink = ViewUtils.createChannelLink(quality, channel.streams!!)
                fragment.currentStream = channelLink
            } else {
                val savedQuality = json.decodeFromString<String>(
                    AppPreferences.getPreferences(fragment.requireContext()).getString("channelQuality", "FHD")!!
                )
                channelLink = ViewUtils.createChannelLink(savedQuality, channel.streams!!)
            }
            // isExpired is read as a JSON string; only "1" counts as expired, and any other value
            // plays the link.
            val isExpired = json.decodeFromString<String>(
                AppPreferences.getPreferences(fragment.requireContext()).getString("isExpired", "")!!
            )
            if (isExpired == "1") {
                val genreId = json.decodeFromString<IndexLocal.Index.Genres>(
                    AppPreferences.getPreferences(fragment.requireContext()).getString("lastTvGenreName", "")!!
                ).id
                // With an expired package every genre except -20 plays, including a saved genre
                // that has no id; the favourites genre plays nothing.
                if (genreId == null || genreId != -20) {
                    fragment.playChannel(channelLink)
                }
            } else {
                fragment.playChannel(channelLink)
            }
            // Playing while the last watched panel shows starts no timer for that play.
            if (fragment.binding.clLastWatchedChannels.visibility != View.VISIBLE) {
                ChannelPlayDelayTimer(fragment, channel, 120000L).start()
            }
        }
    }

    /**
     * The channel is taken from channelPosition, so callers set that field first, as changeChannel
     * does.
     */
    fun playChannel() = playChannel(this, null, 0)

    // The name the language, genre, sort and favourite listeners call it by.
    fun filterChannels(
        countryAndLanguage: IndexLocal.CountryAndLanguage,
        genreId: String,
        text: String,
        isSorted: Boolean
    ) = setChannelList(countryAndLanguage, genreId, text, isSorted)

    /**
     * Replaces tvChannelAdapter with a new adapter and puts it on the channel list. Favourites
     * (genre -20 on an active package, or any genre while isFavoriteGenre is set and favourites
     * exist) show favouriteChannels narrowed by text, or sorted by title without the text; an
     * expired package on -20 shows the favourites with a notice; any other case filters the
     * content list by language or country, then by genre and text.
     */
    fun setChannelList(
        countryAndLanguage: IndexLocal.CountryAndLanguage,
        genreId: String,
        text: String,
        isSorted: Boolean
    ) {
        binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
        val json = AppPreferences.json
        // Genre "-20" holds the favorite channels
        val showFavorites = genreId == "-20" && json.decodeFromString<String>(
            AppPreferences.getPreferences(requireContext()).getString("isExpired", "")!!
        ) != "1"
        // Entering this block means the list comes from the content list, unless the expired
        // favourites case below applies.
        if (!showFavorites && (!isFavoriteGenre || favouriteChannels.size <= 0)) {
            val isExpired = json.decodeFromString<String>(
                AppPreferences.getPreferences(requireContext()).getString("isExpired", "")!!
            )
            // An expired package asking for favourites still gets the favourites list, but the
            // toast reports the package as inactive and no content filter runs.
            if (isExpired == "1" && genreId == "-20") {
                tvChannelAdapter = TvChannelAdapter(requireContext(), favouriteChannels, lockedChannelIds)
                binding.channelMenuLayout.tvChannelList.adapter = tvChannelAdapter
                ViewUtils.toast(this, getString(R.string.package_) + " deactive")
                return
            }
            // The content list must already be loaded in tvVM; filterByCategory narrows it by the
            // chosen entry's type and id before filterChannels applies genre and text.
            val channels = tvVM.filterByCategory(
                countryAndLanguage.type,
                countryAndLanguage.id,
                tvVM.contentList.value?.data!!
            )
            val genreChannels = tvVM.filterChannels(genreId, text, channels)
            val adapter: TvChannelAdapter
            // Unsorted keeps the order filterChannels returns; sorted orders by title, with
            // channels lacking a title first.
            if (!isSorted) {
                binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
                adapter = TvChannelAdapter(requireContext(), genreChannels, lockedChannelIds)
            } else {
                adapter = TvChannelAdapter(requireContext(), genreChannels.sortedWith(compareBy { it.title }), lockedChannelIds)
            }
            tvChannelAdapter = adapter
            binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
            binding.channelMenuLayout.tvChannelList.adapter = tvChannelAdapter
            return
        }
        // For favourites, text narrows by a case-insensitive substring of the title, so every
        // favourite must have a title.
        if (!isSorted) {
            tvChannelAdapter = TvChannelAdapter(
                requireContext(),
                favouriteChannels.filter { it.title!!.contains(text, true) },
                lockedChannelIds
            )
        } else {
            tvChannelAdapter = TvChannelAdapter(
                requireContext(),
                favouriteChannels.sortedWith(compareBy { it.title }),
                lockedChannelIds
            )
        }
        // With no favourites the saved genre falls back to row 0 and the call repeats with genre
        // -21; that repeat cannot come back here, since -21 is not the favourites id and the
        // favourites list is still empty.
        if (favouriteChannels.size == 0) {
            val editor = AppPreferences.getPreferences(requireContext()).edit()
            editor.putString("lastTvGenrePosition", json.encodeToString(0))
            editor.apply()
            filterChannels(countryAndLanguage, "-21", text, isSorted)
            return
        }
        // Reached only when favourites exist; they are shown.
        binding.channelMenuLayout.tvChannelList.adapter = tvChannelAdapter
    }

    // Loads EPG data for the channel rows first..last that have none yet.
    fun fetchEpgRange(first: Int, last: Int) {
        // Bounds outside the adapter load nothing rather than being clipped: with 30 rows, a call
        // for 25..35 returns at once, while 20..29 checks ten rows.
        if (first < 0 || last >= tvChannelAdapter.count) return

        for (i in first..last) {
            // A row is fetched only if it has no guide yet and has an EPG url; the test runs as
            // the loop passes, before earlier fetches return.
            if (tvChannelAdapter.getItem(i).tv == null && !tvChannelAdapter.getItem(i).m3U_EPG_ID?.url.isNullOrEmpty()) {
                // Each row without EPG gets its own coroutine, and its index goes to the
                // collector.
                lifecycleScope.launch {
                    // Each coroutine collects until getEpg's flow completes or the fragment's
                    // lifecycle scope is cancelled; the collector receives the row index with each
                    // result.
                    tvVM.getEpg(tvChannelAdapter.getItem(i).m3U_EPG_ID?.url!!).collect(ChannelEpgCollector<Any>(this@TvFragment, i))
                }
            }
        }
    }

    /**
     * Hides the channel list and its backdrop, then shows the info bar with focus and a fresh
     * countdown; when the bar already shows, it stays and its countdown restarts, so hiding is
     * left to hideInfoBar.
     */
    fun toggleInfoBar(view: View?) {
        binding.channelMenuLayout.tvChannelList.hide()
        binding.channelMenuLayout.backdropLayout.hide()

        // While last-watched channels show, the info bar stays untouched, though the channel list
        // is already hidden.
        if (binding.clLastWatchedChannels.visibility == View.VISIBLE)
            return

        if (binding.infoBarChannel.infoLayout.visibility != View.VISIBLE) {
            binding.infoBarChannel.infoLayout.show()
            binding.infoBarChannel.focusView.requestFocus()

            infoBarTimer.start()
            // The DVR bar follows the seek bar: it shows only while the seek bar is visible.
            if (binding.infoBarChannel.seekBar.visibility == View.VISIBLE)
                binding.infoBarChannel.dvrBar.show()
            else
                binding.infoBarChannel.dvrBar.hide()

        } else {
            // Info bar already visible: restart its hide timer.
            infoBarTimer.cancel()
            // Focus moves after a short delay, while the countdown restarts at once.
            lifecycleScope.launch {
                showInfoBar(view)
            }
            infoBarTimer.start()
        }

        if (binding.infoBarChannel.seekBar.visibility == View.VISIBLE)
            binding.infoBarChannel.dvrBar.show()
        else
            binding.infoBarChannel.dvrBar.hide()
    }

    /**
     * Suspends 10 ms before asking for focus, so the request runs after the current pass of view
     * changes; with no view given, the PIN field takes focus while the PIN dialog shows, and
     * otherwise the info bar's focusView does.
     */
    private suspend fun showInfoBar(view: View?) {
        delay(10)
        if (view == null) {
            if (binding.lockPinDialog.pinItem.visibility != View.VISIBLE) {
                binding.infoBarChannel.focusView.requestFocus()
            } else
                binding.lockPinDialog.pinItem.requestFocus()
        } else {
            view.requestFocus()
        }
    }

    /** Reacts to key-down events only; the left key is ignored while it repeats. */
    override fun handleKeyEvent(event: app.data.events.AppEvent) {
        // True only for the first event of a held key; a missing key event counts as new.
        val isNewCursorMove = (event.keyEvent?.repeatCount ?: 0) == 0

        // Events without a key event have no action and are ignored.
        if (event.keyEvent?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                vodKeyCode -> {
                    ViewUtils.navigate(this, R.id.action_menuFragment_to_vodFragment)
                }
                seriesKeyCode -> {
                    ViewUtils.navigate(this, R.id.action_menuFragment_to_seriesFragment)
                }
                // With no channel list, genre list or last watched panel showing, UP plays the
                // next channel; otherwise each open list at its first row jumps to its last row,
                // e.g. a 50-row channel list at row 0 scrolls to row 49.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if ((binding.channelMenuLayout.tvChannelList.visibility == View.GONE) && (binding.channelMenuLayout.tvGenreList.visibility == View.GONE) && (binding.clLastWatchedChannels.visibility == View.GONE)) shiftChannel(+1) else {
                        if (languagePosition == 0 && hasLanguageList) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding.channelMenuLayout.tvLangList,
                            tvLanguageAdapter.count - 1
                        )
                        if (channelListPosition == 0 && hasChannelList) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding.channelMenuLayout.tvChannelList,
                            tvChannelAdapter.count - 1
                        )
                        if (genrePosition == 0 && hasGenreList) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding.channelMenuLayout.tvGenreList,
                            tvGenreAdapter.count - 1
                        )
                        // With the last watched panel and its button both showing, UP moves focus
                        // into the last watched list.
                        if (binding.infoBarChannel.ibLastWatched.visibility == View.VISIBLE && binding.clLastWatchedChannels.visibility == View.VISIBLE) binding.channelList.requestFocus()

                    }
                }
                // DOWN mirrors UP: with no list showing it plays the previous channel, otherwise a
                // list at its last row jumps back to row 0.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if ((binding.channelMenuLayout.tvChannelList.visibility == View.GONE) && (binding.channelMenuLayout.tvGenreList.visibility == View.GONE) && (binding.clLastWatchedChannels.visibility == View.GONE)) shiftChannel(-1)
                    else {
                        // Each list's own flag is checked first, so an adapter that is not set yet
                        // is not read.
                        if (hasLanguageList && languagePosition == tvLanguageAdapter.count - 1) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding.channelMenuLayout.tvLangList,
                            0
                        )
                        if (hasGenreList && genrePosition == tvGenreAdapter.count - 1) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding.channelMenuLayout.tvGenreList,
                            0
                        )
                        if (hasChannelList && channelListPosition == tvChannelAdapter.count - 1) ViewUtils.scrollToPosition(
                            lifecycleScope,
                            binding.channelMenuLayout.tvChannelList,
                            0
                        )
                    }
                }

                // RIGHT moves one list rightwards: from the language list to the genre list at
                // genrePosition, from the genre list to the channel list with its widgets, and
                // from the channel list to the search field or the widgets; hasLanguageList is
                // tested first, so it wins when several flags are set.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (hasLanguageList) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.channelMenuLayout.tvGenreList.requestFocus()
                            binding.channelMenuLayout.tvGenreList.setSelection(genrePosition)
                            binding.channelMenuLayout.tvGenreList.smoothScrollToPosition(
                                genrePosition
                            )
                        }
                    } else if (hasGenreList) {
                        ViewUtils.hide(
                            binding.channelMenuLayout.tvLangList
                        )
                        ViewUtils.show(
                            binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets
                        )
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.channelMenuLayout.tvChannelList.requestFocus()
                            binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
                            binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(
                                channelPosition
                            )
                        }
                    } else if (hasChannelList) {
                        // With the search field open, RIGHT only gives it focus.
                        if (binding.searchTvText.visibility == View.VISIBLE) {
                            binding.searchTvText.requestFocus()
                        } else {
                            // With both side lists visible they close, the widgets show and focus
                            // goes to their first control; otherwise the side lists close and
                            // focus goes there without showing the widgets again.
                            if ((binding.channelMenuLayout.tvLangList.visibility == View.VISIBLE) && (binding.channelMenuLayout.tvGenreList.visibility == View.VISIBLE)) {
                                ViewUtils.hide(
                                    binding.channelMenuLayout.tvLangList
                                )
                                ViewUtils.hide(
                                    binding.channelMenuLayout.tvGenreList
                                )
                                ViewUtils.show(
                                    binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets
                                )
                                openChannelListMenu()
                                lifecycleScope.launch(Dispatchers.Main) {
                                    binding.channelMenuLayout.liveChannelMenu.firstFocusable.requestFocus()
                                }
                            } else {
                                ViewUtils.hide(
                                    binding.channelMenuLayout.tvGenreList
                                )
                                ViewUtils.hide(
                                    binding.channelMenuLayout.tvLangList
                                )
                                openChannelListMenu()
                                lifecycleScope.launch(Dispatchers.Main) {
                                    binding.channelMenuLayout.liveChannelMenu.firstFocusable.requestFocus()
                                }
                            }
                        }
                    }
                }

                // LEFT moves one list leftwards and opens the list it reaches when that list is
                // hidden.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (!isNewCursorMove || hasLanguageList) return
                    // From the genre list with the language list hidden, the language list opens
                    // in place of the widgets and its row saved in lastTvLanguagePosition is
                    // selected.
                    if (hasGenreList && binding.channelMenuLayout.tvLangList.visibility != View.VISIBLE) {
                        ViewUtils.show(
                            binding.channelMenuLayout.tvLangList
                        )
                        ViewUtils.hide(
                            binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets
                        )
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.channelMenuLayout.tvLangList.requestFocus()
                            binding.channelMenuLayout.tvLangList
                                .setSelection(AppPreferences.json.decodeFromString<Int>(AppPreferences.getPreferences(requireContext()).getString("lastTvLanguagePosition", "")!!))
                            binding.channelMenuLayout.tvLangList.smoothScrollToPosition(AppPreferences.json.decodeFromString<Int>(AppPreferences.getPreferences(requireContext()).getString("lastTvLanguagePosition", "")!!))

                        }
                    } else if (hasGenreList && binding.channelMenuLayout.tvLangList.visibility == View.VISIBLE) {
                        // From the genre list with the language list showing, focus moves to it at
                        // languagePosition, the row the D-pad last selected.
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.channelMenuLayout.tvLangList.requestFocus()
                            binding.channelMenuLayout.tvLangList.setSelection(
                                languagePosition
                            )
                            binding.channelMenuLayout.tvLangList.smoothScrollToPosition(
                                languagePosition
                            )
                        }
                    } else if (hasChannelList && binding.channelMenuLayout.tvGenreList.visibility != View.VISIBLE) {
                        // From the channel list with the genre list hidden, the genre list opens,
                        // the layout is recomputed, and 50 ms later focus moves to the genre row
                        // saved in lastTvGenrePosition.
                        openChannelListMenu()
                        ViewUtils.show(
                            binding.channelMenuLayout.tvGenreList
                        )
                        updateMenuVisibility()
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(50)
                            binding.channelMenuLayout.tvGenreList.requestFocus()
                            binding.channelMenuLayout.tvGenreList
                                .setSelection(AppPreferences.json.decodeFromString<Int>(AppPreferences.getPreferences(requireContext()).getString("lastTvGenrePosition", "")!!))
                            binding.channelMenuLayout.tvGenreList.smoothScrollToPosition(AppPreferences.json.decodeFromString<Int>(AppPreferences.getPreferences(requireContext()).getString("lastTvGenrePosition", "")!!))
                        }
                    } else if (hasChannelList && binding.epgContainer.visibility == View.VISIBLE) {
                        // This branch needs the genre list visible, since the branch before takes
                        // the hidden case; with the EPG open it shows the widgets again and
                        // focuses the saved genre row.
                        ViewUtils.show(
                            binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets
                        )
                        updateMenuVisibility()
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(50)
                            binding.channelMenuLayout.tvGenreList.requestFocus()
                            binding.channelMenuLayout.tvGenreList
                                .setSelection(AppPreferences.json.decodeFromString<Int>(AppPreferences.getPreferences(requireContext()).getString("lastTvGenrePosition", "")!!))
                            binding.channelMenuLayout.tvGenreList.smoothScrollToPosition(AppPreferences.json.decodeFromString<Int>(AppPreferences.getPreferences(requireContext()).getString("lastTvGenrePosition", "")!!))
                        }
                    } else if (hasChannelList && binding.channelMenuLayout.tvGenreList.visibility == View.VISIBLE) {
                        // With the genre list visible and no EPG, focus moves to it at
                        // genrePosition.
                        updateMenuVisibility()
                        openChannelListMenu()
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.channelMenuLayout.tvGenreList.requestFocus()
                            binding.channelMenuLayout.tvGenreList.setSelection(
                                genrePosition
                            )
                            binding.channelMenuLayout.tvGenreList.smoothScrollToPosition(
                                genrePosition
                            )
                        }
                    } else if (binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets.hasFocus()) {
                        // With focus in the channel widgets and no list flag set, LEFT returns to
                        // the channel list at channelListPosition.
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.channelMenuLayout.tvChannelList.requestFocus()
                            binding.channelMenuLayout.tvChannelList.setSelection(
                                channelListPosition
                            )
                            binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(
                                channelListPosition
                            )
                        }
                    }
                }
                // Seeks work only while the catch-up mark shows and the PIN dialog is hidden:
                // REWIND and FAST_FORWARD move five minutes, PREVIOUS and NEXT jump by programme
                // through skipProgramme.
                KeyEvent.KEYCODE_MEDIA_REWIND -> {
                    if (binding.infoBarChannel.lockPin.visibility == View.VISIBLE && binding.lockPinDialog.pinItem.visibility != View.VISIBLE) seekByMinutes(-5)
                }
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    if (binding.infoBarChannel.lockPin.visibility == View.VISIBLE && binding.lockPinDialog.pinItem.visibility != View.VISIBLE) seekByMinutes(5)
                }
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    if (binding.infoBarChannel.lockPin.visibility == View.VISIBLE && binding.lockPinDialog.pinItem.visibility != View.VISIBLE) skipProgramme(-1)
                }
                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    if (binding.infoBarChannel.lockPin.visibility == View.VISIBLE && binding.lockPinDialog.pinItem.visibility != View.VISIBLE) skipProgramme(1)
                }
                // BACK here only stops the info bar countdown.
                KeyEvent.KEYCODE_BACK -> infoBarTimer.cancel()
                // HOME finishes this activity and the activities below it in the same task that
                // share its affinity.
                KeyEvent.KEYCODE_HOME -> requireActivity().finishAffinity()
                KeyEvent.KEYCODE_SEARCH -> searchChannels()
                else -> {}
            }
        }
    }

    /**
     * Handles OK, digits and the colour keys on key release; the event must carry a key event,
     * which is dereferenced with !!.
     */
    override fun handleKeyUpEvent(event: app.data.events.AppEvent) {
        val key = event.keyEvent

        if (key!!.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                // OK acts on release; its press falls through handleKeyEvent without effect.
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    handleOK()
                }

                KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                    if (!channelInputLocked) {

                        // Example: typing 1, 2, 3, 4, 5 shows 1, 12, 123, 1234 and then 5, as the
                        // fifth digit starts a new number.
                        if (channelInputBuffer.length < 5) {

                            // The key codes for 0 to 9 are consecutive, so subtracting KEYCODE_0
                            // gives the digit, which string concatenation appends as text.
                            channelInputBuffer += event.keyCode - KeyEvent.KEYCODE_0

                            // Start over once more than four digits are typed
                            if (channelInputBuffer.length > 4) {
                                channelInputBuffer = ""
                                channelInputBuffer += event.keyCode - KeyEvent.KEYCODE_0
                            }
                            binding.setChannelNumber(channelInputBuffer)
                            // The running input timer is cancelled before the new one starts, so
                            // only the latest digit's timer runs; handleOK reads the number
                            // afterwards.
                            channelTypeIntoTimer.cancel()

                            // Show the typed number and restart the input timer
                            binding.channelTypeInto.show()
                            channelTypeIntoTimer = ChannelNumberInputTimer(this).start()
                        }
                    }
                }

                // The colour keys pick quality slots 0 to 3. A key only works while the info bar
                // and that slot's container are both visible, so a key for a hidden slot does
                // nothing.
                KeyEvent.KEYCODE_PROG_RED -> {
                    if (binding.infoBarChannel.infoLayout.visibility == View.VISIBLE) {
                        if (binding.infoBarChannel.llQualityFirstContainer.visibility == View.VISIBLE) {
                            onQualitySelected(0, binding.infoBarChannel.infoChannelQualityFirst)
                        }
                    }
                }

                KeyEvent.KEYCODE_PROG_GREEN -> {
                    if (binding.infoBarChannel.infoLayout.visibility == View.VISIBLE) {
                        if (binding.infoBarChannel.llQualitySecondContainer.visibility == View.VISIBLE) {
                            onQualitySelected(1, binding.infoBarChannel.infoChannelQualitySecond)
                        }
                    }
                }

                KeyEvent.KEYCODE_PROG_YELLOW -> {
                    if (binding.infoBarChannel.infoLayout.visibility == View.VISIBLE) {
                        if (binding.infoBarChannel.llQualityThirdContainer.visibility == View.VISIBLE) {
                            onQualitySelected(2, binding.infoBarChannel.infoChannelQualityThird)
                        }
                    }
                }

                KeyEvent.KEYCODE_PROG_BLUE -> {
                    if (binding.infoBarChannel.infoLayout.visibility == View.VISIBLE) {
                        if (binding.infoBarChannel.llQualityFourthContainer.visibility == View.VISIBLE) {
                            onQualitySelected(3, binding.infoBarChannel.infoChannelQualityFourth)
                        }
                    }
                }
            }
        }
    }
    /**
     * Moves guideline003, which bounds the channel list, by replacing its layout params with
     * MATCH_PARENT params carrying one margin set: 1 for the channel list alone, 2 beside the
     * genre list and 3 beside both side lists, as updateMenuVisibility passes them, plus sets 4 to
     * 6; any other position leaves all margins at 0. Every set shares the 35sdp top and 16sdp
     * bottom margins.
     */
    private fun setChannelMenuMargins(position: Int) {
        val guideline = binding.channelMenuLayout.guideline003
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        when (position) {
            3 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._244sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._108sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            2 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._142sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._209sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            1 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._35sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._315sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            4 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._103sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._108sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            5 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._55sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._170sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            6 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._95sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._140sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }
        }

        // Set the layout params on the guideline
        guideline.layoutParams = params
        // The list lays out again so it follows the moved guideline at once.
        binding.channelMenuLayout.tvChannelList.requestLayout()
    }

    /**
     * Moves guideline002 and the genre list the same way, with sets 2 to 4; other positions leave
     * all margins at 0.
     */
    private fun setGenreMenuMargins(position: Int) {
        val guideline = binding.channelMenuLayout.guideline002
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        when (position) {
            3 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._122sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._292sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            2 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._20sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._394sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            4 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._90sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._204sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }


            else -> {}
        }

        // Set the layout params on the guideline
        guideline.layoutParams = params
        binding.channelMenuLayout.tvGenreList.requestLayout()
    }


    /**
     * Chooses the menu layout from which lists are visible, testing the language list first, then
     * the genre list, then the channel list; a side label shows only where its list is hidden, so
     * a touch on it can open that list. With no list visible, only the backdrop changes.
     */
    fun updateMenuVisibility() {
        // The backdrop beside the lists takes touches while the menu shows.
        binding.channelMenuLayout.backdropLayout.isVisible = binding.channelMenuLayout.tvChannelList.isVisible
        if (binding.channelMenuLayout.tvLangList.isVisible) {
            // Language list is open: shift channel and genre menus
            setChannelMenuMargins(3)
            setGenreMenuMargins(3)
            binding.channelMenuLayout.tvVerticalTextLang.hide()
            binding.channelMenuLayout.tvVerticalText.hide()

        } else if (binding.channelMenuLayout.tvGenreList.isVisible && !binding.channelMenuLayout.tvLangList.isVisible) {
            // Genre list is open next to the channel list
            setChannelMenuMargins(2)
            setGenreMenuMargins(2)
            binding.channelMenuLayout.tvVerticalTextLang.show()
            binding.channelMenuLayout.tvVerticalText.hide()

        } else if (binding.channelMenuLayout.tvChannelList.isVisible && !binding.channelMenuLayout.tvLangList.isVisible) {
            // Only the channel list is open
            if (!binding.channelMenuLayout.tvGenreList.isVisible) {
                setChannelMenuMargins(1)
                binding.channelMenuLayout.tvVerticalTextLang.show()
                binding.channelMenuLayout.tvVerticalText.show()
            }
        }
    }

    /**
     * Moves guidelineTestBox by replacing its layout params with one of four margin sets, 2 to 5,
     * other positions leaving all margins at 0, then gives focus to focusView; handleOK passes 2
     * after hiding the player overlays.
     */
    fun setTestBoxMargins(position: Int) {
        val guideline = binding.guidelineTestBox
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        when (position) {
            2 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._0sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._394sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            3 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._67sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._292sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            4 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._25sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._215sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }

            5 -> {
                // Apply margins
                params.setMargins(
                    resources.getDimension(R.dimen._72sdp).toInt(), // Start margin (left)
                    resources.getDimension(R.dimen._35sdp).toInt(), // Top margin
                    resources.getDimension(R.dimen._205sdp).toInt(),// End margin (right)
                    resources.getDimension(R.dimen._16sdp).toInt() // Bottom margin
                )
            }


            else -> {}
        }

        // Set the layout params on the test box guideline
        guideline.layoutParams = params
        binding.focusView.requestFocus()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so the dispatcher calls it only while
        // the fragment is started and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(this))

        // Set before the view exists, for the first changeChannel.
        isViewReady = true
    }

    /**
     * Setting -1 clears the channel highlight; on focus loss the highlight returns to
     * channelPosition only while the list's adapter has as many rows as tvChannelAdapter, counts
     * being compared rather than adapter objects.
     */
    val menuFocusListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
        if (hasFocus) {
            // Redraws only when the highlight actually changes.
            if (tvChannelAdapter.selectedPosition != -1) {
                tvChannelAdapter.selectedPosition = -1
                tvChannelAdapter.notifyDataSetChanged()
            }
        } else {
            if (binding.channelMenuLayout.tvChannelList.adapter!!.count == tvChannelAdapter.count) {
                tvChannelAdapter.selectedPosition = channelPosition
                tvChannelAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Switches to row position of tvChannelAdapter, which must be in range: it sets both position
     * fields, picks the stream, plays or asks for the PIN, then updates the info bar, favourite
     * and lock buttons, catch-up state, seek position, shown number, saved position and programme
     * lines. shiftChannel leads here for the channel keys.
     */
    fun changeChannel(position: Int) {
        channelPosition = position
        currentChannelPosition = position
        val item = tvChannelAdapter.items[position]
        val quality = AppPreferences.getPreferences(requireContext()).getString("channelQuality", "FHD")
        val savedQuality = AppPreferences.json.decodeFromString<String>(quality!!)
        val stream: ChannelLink
        var fallbackQuality = ""
        // If the stored quality is not allowed, the quality of the first live stream with status
        // "1" is used instead.
        if (!allowedQualities.contains(savedQuality))
            // The fallback needs at least one live stream with status "1"; it is computed only
            // when the saved quality is not in allowedQualities.
            fallbackQuality = item.streams!!.lives!!.filter { it!!.status == "1" }[0]!!.quality!!

        // While searching, the channel is kept in currentChannel with isInfoBarShowing set.
        if (binding.searchTvText.isVisible) {
            currentChannel = item
            isInfoBarShowing = true
        }

        // A non-empty fallbackQuality means the fallback quality is used in place of the stored one.
        if (fallbackQuality != "") {
            stream = ViewUtils.createChannelLink(fallbackQuality, item.streams!!)
            currentStream = stream
        } else {
            stream = ViewUtils.createChannelLink(
                AppPreferences.json.decodeFromString<String>(
                    AppPreferences.getPreferences(requireContext()).getString("channelQuality", "FHD")!!
                ),
                item.streams!!
            )
        }

        /* Set Pin Dialog */
        if (lockedChannelIds.indexOf(item.contentId) == -1) {
            // An unlocked channel closes any open PIN dialog, clears channelChangePending and
            // plays through playChannel(), which builds its own link for channelPosition; the
            // stream built above only feeds currentStream and the info bar.
            if (binding.lockPinDialog.pinItem.isVisible) {
                ViewUtils.hide(binding.lockPinDialog.pinItem)
            }
            if (channelChangePending) {
                channelChangePending = false
            }
            playChannel()
        } else if (lockedChannelIds.indexOf(item.contentId) != -1) {
            // A channel listed in lockedChannelIds is paused and needs the PIN before playing.
            stopPlayer()
            isInfoBarVisible = false
            // Right after an accepted PIN, the next locked channel waits 3 seconds before its
            // dialog opens; otherwise the dialog opens at once. pendingLockState null makes an
            // accepted PIN start playback.
            if (channelChangePending) {
                lifecycleScope.launch {
                    delay(3000L)
                    pendingLockState = null
                    childLockPin()
                    channelChangePending = false
                }
            } else {
                pendingLockState = null
                childLockPin()
            }
        }

        // The header shows the item and the language name saved as lastTvLanguageName.
        binding.setFiveState(item)
        binding.setCategory(
            AppPreferences.json.decodeFromString<String>(
                AppPreferences.getPreferences(requireContext()).getString("lastTvLanguageName", "")!!
            ))
        binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
        currentProgrammeName = stream.quality
        // currentStream ends as this stream on every path, so a return to live in seekByMinutes
        // replays it.
        currentStream = stream

        // Posting to channelLiveData triggers LiveItemObserver; selectedChannel in the shared view
        // model is what addFav reads.
        channelLiveData.value = item
        tvVM.selectedChannel.value = item
        updateInfoBar()
        // The info bar offers to add or remove the playing channel as a favourite.
        if (item.isFav == true) {
            ViewUtils.hide(binding.infoBarChannel.ibFav)
            ViewUtils.show(binding.infoBarChannel.ibUnfav)
        } else {
            ViewUtils.show(binding.infoBarChannel.ibFav)
            ViewUtils.hide(binding.infoBarChannel.ibUnfav)
        }
        // It offers to unlock a locked channel (ibLock) and to lock any other (ibLocked), as after a PIN.
        binding.infoBarChannel.ibLock.isVisible = lockedChannelIds.contains(item.contentId)
        binding.infoBarChannel.ibLocked.isVisible = !lockedChannelIds.contains(item.contentId)
        /* Channel selected background */
        tvChannelAdapter.selectedPosition = position
        tvChannelAdapter.notifyDataSetChanged()
        tvChannelAdapter.selectedPosition = position

        // Example: a url ending in start={time} becomes start=%s, which seekByMinutes fills with
        // epoch seconds; a null url gives "", which hides the catch-up mark and makes seeks skip
        // playback.
        catchUpUrlTemplate = item.streams!!.url?.replace("{time}", "%s") ?: ""
        // The mark that this channel can be played back; the media keys seek only while it shows.
        binding.infoBarChannel.lockPin.isVisible = catchUpUrlTemplate!!.isNotEmpty()
        // Playback is live again: onPlayLocalTime is now, and the seek bar and seekPosition sit at
        // defaultProgress.
        onPlayLocalTime = LocalDateTime.now()

        // Set progress bar according to stored programme details
        binding.infoBarChannel.progressBar.setProgress(defaultProgress)
        binding.infoBarChannel.currentTime = getPlayLocalSeconds()
        seekPosition = defaultProgress

        // With an active search the index refers to the filtered channel list
        val index: Int
        // Example: a search leaves 3 rows and position 1 is the channel at row 36 of the whole
        // genre, so the shown number is 37 and 36 is saved.
        if (binding.searchTvText.text.isNullOrEmpty()) {
            binding.setIndex(position + 1)
            index = position
        } else {
            val filteredChannels = getFilteredChannels()
            index = filteredChannels.indexOf(tvChannelAdapter.items[position])
            binding.setIndex(index + 1)
        }

        // channelPosition stays the row in the shown list; the saved position is the one in the
        // whole genre.
        val preferences = AppPreferences.getPreferences(requireContext())
        preferences.edit().putString("lastTvChannelPosition", AppPreferences.json.encodeToString(index)).apply()

        // The info bar shows when the channel list is hidden, and once on the first change after
        // onCreate; otherwise an open channel list keeps the focus.
        if (binding.channelMenuLayout.tvChannelList.isVisible.not() && isViewReady.not()) {
            toggleInfoBar(null)
        } else if (isViewReady) {
            toggleInfoBar(null)
            isViewReady = false
        } else {
            if (binding.channelMenuLayout.tvChannelList.isVisible)
                binding.channelMenuLayout.tvChannelList.requestFocus()
        }

        // current programme and next programme
        if (channelPosition < tvChannelAdapter.items.size) {
            if (tvChannelAdapter.getItem(channelPosition).tv != null) {
                binding.infoBarChannel.setCurrentProgramme(
                    ProgrammeFilter.findProgramme(tvChannelAdapter.getItem(channelPosition).tv!!.programmes, onPlayLocalTime))

                binding.infoBarChannel.setNextProgramme(
                    ProgrammeFilter.findFollowingProgramme(
                        tvChannelAdapter.getItem(channelPosition).tv!!.programmes,
                        onPlayLocalTime
                    ))
            }
        }

        // if dialog is visible focus dialog on each change
        if (binding.lockPinDialog.pinItem.isVisible) {
            binding.lockPinDialog.pinEditText.requestFocus()
            ViewUtils.show(binding.infoBarChannel.infoLayout)
        }
    }

    /**
     * Rebuilds the genre menu for the given filter, restores the saved genre and channel
     * positions and, when [liveItem] is given, moves to that channel afterwards.
     */
    fun changeGroup(selectedFilter: IndexLocal.CountryAndLanguage, liveItem: LiveItem?) {
        binding.channelMenuLayout.liveChannelMenu.llSort.show()
        binding.channelMenuLayout.liveChannelMenu.llSortDefault.hide()

        // The content list and the index must both be loaded in tvVM.
        val channelList = tvVM.filterByCategory(
            selectedFilter.type,
            selectedFilter.id,
            tvVM.contentList.value?.data!!
        )

        // "-21" (all) and "-20" (favourites) always lead the genre ids
        val genreIdSet = LinkedHashSet<String>()
        genreIdSet.add("-21")
        genreIdSet.add("-20")
        for (item in channelList) {
            // genreId is a comma-separated id list and must be present on every channel.
            genreIdSet.addAll(item.genreId!!.split(","))
        }
        // Ids are sorted as integers, e.g. {-21, -20, 7, 12, 3} becomes -21, -20, 3, 7, 12; a part
        // that is not an integer makes toInt throw.
        val genreIds = genreIdSet.sortedBy { it.toInt() }.toSet()

        val contentIndex = tvVM.contentIndex.value?.data!!

        val matchedGenres = ArrayList<IndexLocal.Index.Genres>()
        // Each id adds every index genre with that id; ids with no genre in the index add no row.
        for (id in genreIds) {
            val genres = contentIndex.index?.genres ?: continue
            for (genre in genres) {
                if (genre != null && genre.id == id.toInt()) {
                    matchedGenres.add(genre)
                }
            }
        }

        val menuGenres = ArrayList<IndexLocal.Index.Genres>()
        // Sorted again by id, with a missing id sorted as 0.
        menuGenres.addAll(matchedGenres.sortedBy { it.id ?: 0 })
        // genre 3 is left out of the menu
        if (menuGenres.size > 0) {
            for (i in 0 until menuGenres.size) {
                // Only the first genre with id 3 is removed.
                if (menuGenres[i].id!! == 3) {
                    menuGenres.removeAt(i)
                    break
                }
            }
        }
        // For every group, rows 0 and 1 are ALL (-21) and Favourites (-20); setGenreFirst relies
        // on row 0 being ALL.
        menuGenres.add(
            0,
            IndexLocal.Index.Genres(-21, getString(R.string.ALL))
        )
        menuGenres.add(
            1,
            IndexLocal.Index.Genres(-20, getString(R.string.favourites))
        )

        tvGenreAdapter = GenreAdapter(requireContext(), menuGenres.toList())
        // genreAdapter names the same instance for the listeners.
        genreAdapter = tvGenreAdapter
        binding.channelMenuLayout.tvGenreList.adapter = tvGenreAdapter
        binding.channelMenuLayout.tvGenreList.adapter = tvGenreAdapter

        val json = AppPreferences.json
        val savedGenrePosition = AppPreferences.getPreferences(requireContext())
            .getString("lastTvGenrePosition", "")
        // A saved genre position outside the new genre list falls back to 0.
        if (json.decodeFromString<Int>(savedGenrePosition!!) >= tvGenreAdapter.count) {
            AppPreferences.getPreferences(requireContext()).edit()
                .putString("lastTvGenrePosition", json.encodeToString(0))
                .apply()
        }

        binding.channelMenuLayout.tvChannelList.setSelection(currentChannelPosition)

        // The saved genre's id is looked up among this group's ids, which include -21 and -20; a
        // genre absent from the group gives null, and the list opens on the first id, the
        // smallest.
        var savedGenreId = genreIds.firstOrNull { genreId ->
            val savedGenre = AppPreferences.getPreferences(requireContext())
                .getString("lastTvGenreName", "")
            genreId == json.decodeFromString<IndexLocal.Index.Genres>(savedGenre!!).id.toString()
        }

        // The flag forces the first id once, whatever genre was saved.
        if (isInitialGenreSelection) {
            isInitialGenreSelection = false
            savedGenreId = null
        }

        if (!savedGenreId.isNullOrEmpty()) {
            filterChannels(selectedFilter, savedGenreId!!, "", false)
        } else {
            filterChannels(selectedFilter, genreIds.elementAt(0), "", false)
        }

        val savedChannelPosition = AppPreferences.getPreferences(requireContext())
            .getString("lastTvChannelPosition", "")
        // A saved channel position beyond the new list falls back to 0, e.g. row 40 of a 25-row
        // list.
        if (json.decodeFromString<Int>(savedChannelPosition!!) >= tvChannelAdapter.count) {
            AppPreferences.getPreferences(requireContext()).edit()
                .putString("lastTvChannelPosition", json.encodeToString(0))
                .apply()
        }

        // After 200 ms the saved row is highlighted; with no channel given it is selected through
        // ViewUtils.selectItem, except that a visible list whose first channel is locked only
        // takes the focus.
        lifecycleScope.launch {
            // The first channel's id is read before the pause and is later matched against
            // lockedChannelIds.
            val firstChannelId =
                if (tvChannelAdapter.count > 0) tvChannelAdapter.getItem(0).contentId else null
            delay(200)

            binding.channelMenuLayout.tvChannelList.setSelection(currentChannelPosition)
            val highlightedPosition = AppPreferences.getPreferences(requireContext())
                .getString("lastTvChannelPosition", "")
            tvChannelAdapter.selectedPosition = json.decodeFromString<Int>(highlightedPosition!!)
            tvChannelAdapter.notifyDataSetChanged()

            if (liveItem == null) {
                val channelListView = binding.channelMenuLayout.tvChannelList
                if (channelListView.visibility == View.VISIBLE) {
                    // The list is focused only when that first id is in lockedChannelIds. Otherwise
                    // the saved position is restored.
                    if (lockedChannelIds.indexOf(firstChannelId) != -1) {
                        binding.channelMenuLayout.tvChannelList.requestFocus()
                    } else {
                        val listView = binding.channelMenuLayout.tvChannelList
                        val savedPosition = AppPreferences.getPreferences(requireContext())
                            .getString("lastTvChannelPosition", "")
                        ViewUtils.selectItem(listView,
                            tvChannelAdapter,
                            json.decodeFromString<Int>(savedPosition!!)
                        )
                    }
                } else {
                    val listView = binding.channelMenuLayout.tvChannelList
                    val savedPosition = AppPreferences.getPreferences(requireContext())
                        .getString("lastTvChannelPosition", "")
                    ViewUtils.selectItem(listView,
                        tvChannelAdapter,
                        json.decodeFromString<Int>(savedPosition!!)
                    )
                }
            } else {
                // With a channel given, the first row with its contentId is selected; with no
                // match the selection stays.
                lifecycleScope.launch {
                    for (i in 0 until tvChannelAdapter.count) {
                        if (tvChannelAdapter.getItem(i).contentId == liveItem.contentId) {
                            binding.channelMenuLayout.tvChannelList.setSelection(i)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays the quality at position and hides the channel menu. position must index
     * channelLinks.
     */
    fun onQualitySelected(position: Int, view: View) {
        var hadQualities = false
        // An empty channelLinks is rebuilt from the posted channel's streams, one link per live
        // stream in order, only while firstLogin decodes to false, as onViewCreated stores it; the
        // info bar then shows the link for the saved quality. Example: three streams and position
        // 1 play the second stream's link.
        if (channelLinks.isNullOrEmpty()) {
            if (channelLiveData.value?.streams != null) {
                val json = AppPreferences.json
                val firstLogin = AppPreferences.getPreferences(requireContext())
                    .getString("firstLogin", "")
                if (!json.decodeFromString<Boolean>(firstLogin!!)) {
                    channelLinks.clear()
                    for (i in 0 until channelLiveData.value?.streams!!.lives.size) {
                        val quality = channelLiveData.value?.streams!!.lives[i]!!.quality!!
                        channelLinks.add(ViewUtils.createChannelLink(quality, channelLiveData.value?.streams!!))
                    }
                    val channelQuality = AppPreferences.getPreferences(requireContext())
                        .getString("channelQuality", "FHD")
                    val qualityText = json.decodeFromString<String>(channelQuality!!)
                    val link = ViewUtils.createChannelLink(qualityText, channelLiveData.value?.streams!!)
                    binding.infoBarChannel.setChannelLink(link)
                }
            }
        } else {
            // hadQualities marks links that were present before the call; only then is the info
            // bar shown, with focus on view, afterwards.
            hadQualities = true
        }

        // The channel menu closes before the chosen link plays and becomes currentStream.
        ViewUtils.hide(binding.channelMenuLayout.root)
        binding.infoBarChannel.setChannelLink(channelLinks[position])
        currentStream = channelLinks[position]
        playChannel(channelLinks[position])
        if (hadQualities) {
            toggleInfoBar(view)
        }
    }
    // The name the lock listeners and changeChannel's lock check call it by.
    fun showLockPinDialog() = childLockPin()

    /** The PIN field's watcher, replaced on each opening so that one PIN acts once. */
    private var pinWatcher: TextWatcher? = null

    /**
     * Closes the last watched panel and an open channel menu, shows the PIN dialog with an empty
     * field, focus and the soft keyboard, stops digit keys from changing channel, and puts in a
     * new watcher; what an accepted PIN does is read from pendingLockState when the fourth
     * character is typed.
     */
    fun childLockPin() {
        //Pop up PinPad
        if (binding.clLastWatchedChannels.isVisible) {
            binding.clLastWatchedChannels.hide()
        }
        if (binding.channelMenuLayout.tvChannelList.isVisible) {
            binding.channelMenuLayout.tvLangList.hide()
            binding.channelMenuLayout.tvGenreList.hide()
            binding.channelMenuLayout.tvChannelList.hide()
            binding.channelMenuLayout.tvVerticalTextLang.hide()
            binding.channelMenuLayout.tvVerticalText.hide()
            binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets.hide()
        }
        binding.lockPinDialog.pinItem.show()
        binding.lockPinDialog.setMessage(requireContext().getString(R.string.enter_child_lock_password))
        binding.lockPinDialog.pinEditText.setText("")
        binding.lockPinDialog.pinEditText.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard open for the PIN field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        channelInputLocked=true
        // The previous watcher is removed first, so only the new one reacts to the field.
        binding.lockPinDialog.pinEditText.removeTextChangedListener(pinWatcher)
        binding.lockPinDialog.pinEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only a 4-character entry is checked; shorter entries wait for more input.
                val pin = s.toString()
                // The stored PIN is kept JSON-encoded in the preferences
                if (pin.length == 4 && pin.equals(
                        AppPreferences.json.decodeFromString<String>(
                            AppPreferences.getPreferences(requireContext())
                                .getString("adult_pin", "\"\"")!!
                        ), ignoreCase = true
                    )
                ) {
                    binding.lockPinDialog.pinItem.hide()
                    // The keyboard hides once the PIN is accepted.
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    var lockChange: Job? = null
                    when (pendingLockState) {
                        // Playback case: the channel plays, the info bar shows, and
                        // channelChangePending delays the next locked channel's PIN by 3 seconds;
                        // an open channel list keeps the focus.
                        null -> {
                            playChannel()
                            toggleInfoBar(null)
                            channelChangePending=true
                            if ((binding.channelMenuLayout.tvChannelList.isVisible)) {
                                binding.channelMenuLayout.tvChannelList.requestFocus()
                            } else {
                                toggleInfoBar(null)
                            }
                        }
                        // Lock case: the server lock runs in a coroutine while the buttons switch
                        // at once to offer unlocking.
                        true -> {
                            lockChange = lifecycleScope.launch {
                                addLock()
                            }
                            binding.infoBarChannel.ibLocked.hide()
                            binding.infoBarChannel.ibLock.show()
                            pendingLockState = null
                        }

                        // Unlock case: delLock runs in a coroutine while the buttons switch back
                        // to offer locking.
                        false -> {
                            lockChange = lifecycleScope.launch {
                                delLock()
                            }
                            binding.infoBarChannel.ibLock.hide()
                            binding.infoBarChannel.ibLocked.show()
                            pendingLockState = null
                        }
                    }
                    // The list is reloaded once the server has the change.
                    lifecycleScope.launch {
                        // In the playback case the job is null, so childLockPinCheck runs at once;
                        // it also lets digit keys change channel again.
                        lockChange?.join()
                        childLockPinCheck()
                    }
                } else if (pin.length == 4 && !pin.equals(
                        AppPreferences.json.decodeFromString<String>(
                            AppPreferences.getPreferences(requireContext())
                                .getString("adult_pin", "\"\"")!!
                        ), ignoreCase = true
                    )
                ) {
                    // A wrong 4-character entry is cleared with a notice so the PIN can be typed
                    // again.
                    binding.lockPinDialog.pinEditText.setText("")
                    binding.lockPinDialog.pinEditText.requestFocus()
                    ViewUtils.toast(this@TvFragment, requireContext().getString(R.string.wrong_pin))
                }
            }
        }.also { pinWatcher = it })
    }

    override fun onPause() {
        // Leaving the screen stops playback by releasing the player and stops the info bar
        // countdown.
        super.onPause()
        releasePlayer()
        infoBarTimer.cancel()
    }
    /**
     * Removes the EPG fragment, which openEpg adds under the tag "EPG" to the same fragment
     * manager, and shows the channel widgets again; while the container is visible the tagged
     * fragment must exist, as it is read with !!.
     */
    fun hideEpg(){
        if (binding.epgContainer.isVisible) {
            binding.epgContainer.hide()
            val fragment = parentFragmentManager.findFragmentByTag("EPG")!!
            parentFragmentManager.commit { remove(fragment) }
        }
        binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets.show()
    }
    /** Opens the channel list with the search field, whose text narrows the list by name. */
    fun searchChannels() {
        openChannelListMenu()
        binding.searchTvText.show()
        isSearchActive = true
        lifecycleScope.launch(Dispatchers.Main) {
            with(binding) {
                searchTvText.requestFocus()
                searchTvText.selectAll()
            }
        }
        // Each text change reloads the channel list unsorted for the saved genre and language,
        // narrowed by the new text; genre and language rows come from preferences, not from the
        // lists' selection.
        binding.searchTvText.doAfterTextChanged { newText ->
            with(binding) {
                val genre = tvGenreAdapter.getItem(
                    AppPreferences.json.decodeFromString<Int>(
                        AppPreferences.getPreferences(requireContext())
                            .getString("lastTvGenrePosition", "")!!
                    )
                )
                val language = tvLanguageAdapter.getItem(
                    AppPreferences.json.decodeFromString<Int>(
                        AppPreferences.getPreferences(requireContext())
                            .getString("lastTvLanguagePosition", "")!!
                    )
                )
                channelMenuLayout.tvChannelList.setSelection(channelPosition)
                // genre.id must be non-null.
                loadChannels(language, genre.id!!.toString(), newText.toString())
            }
        }
    }

    /**
     * The search path of setChannelList, with sorting off on every call.
     */
    fun loadChannels(countryAndLanguage: IndexLocal.CountryAndLanguage, genreId: String, text: String) =
        setChannelList(countryAndLanguage, genreId, text, false)

    fun clearSearchText() {
        // Setting empty text runs the search watchers, so the list reloads without a filter before
        // the field hides.
        binding.searchTvText.setText("")
        binding.searchTvText.hide()
        binding.searchTvText.clearFocus()

    }
    /**
     * Moves the catch-up position on the 0..defaultProgress minute scale: reaching defaultProgress
     * replays currentStream live, and anything lower plays a DVR link built from
     * catchUpUrlTemplate; skipProgramme, epgCallback and the media keys lead here.
     */
    fun seekByMinutes(minutes: Int) {
        val fromPosition = seekPosition
        seekPosition+=minutes
        // Clamp the position to 0..defaultProgress. Example: defaultProgress 120, index 110, minutes
        // +30 gives 140, clamped to 120.
        if (seekPosition >defaultProgress){
            seekPosition = defaultProgress
        }
        if (seekPosition <0){
            seekPosition = 0
        }
        // The clock moves as far as the position did, so a seek clamped at 0 moves it only to
        // there; at defaultProgress it resets to now below.
        if (seekPosition!= defaultProgress)  {
            onPlayLocalTime = onPlayLocalTime.plusMinutes((seekPosition - fromPosition).toLong())
        }
        binding.infoBarChannel.ibProgress.progress=seekPosition
        //update player
        currentSeconds=System.currentTimeMillis() / 1000
        if(seekPosition == defaultProgress){
            playChannel(currentStream!!)
            channelStartSeconds=currentSeconds
            onPlayLocalTime = LocalDateTime.now()
        }else{
            // Epoch seconds corrected to server time, shifted back to the selected position
            val unixTimestamp = (System.currentTimeMillis() / 1000) - ServerTime.deviceTime + ServerTime.serverTime - ((defaultProgress-seekPosition)*60)
            // Example: defaultProgress 1440 and seekPosition 1380 subtract 60 * 60 = 3600 seconds
            // from the server-corrected now.
            channelStartSeconds=unixTimestamp
            // catchUpUrlTemplate holds the stream's catch-up template with "%s" for the timestamp;
            // an empty result skips playback entirely.
            val streamUrl = (catchUpUrlTemplate ?: "").format(unixTimestamp)
            if (streamUrl.isNotEmpty()) {
                val channelLink= ChannelLink("DVR", streamUrl, "1")
                playChannel(channelLink)
                // The ExoPlayer in player is then sought to 1 ms.
                player.seekTo(1L)
            }
        }


    }
    /**
     * direction: 1 skips forward, other values scale the seek by their sign.
     */
    fun skipProgramme(direction : Int){
        // With no guide loaded, the programme is null and the jump is a whole hour.
        val epg= tvChannelAdapter.getItem(channelPosition).tv
        val programme: Programme? = if (epg != null) {
            epg.programmes.getCurrentProgramme(onPlayLocalTime,direction)
        } else{
            null
        }
        // Without a current programme, or for a non-release one, the seek falls back to a whole
        // hour in that direction, e.g. direction -1 gives -60 minutes.
        if (programme!=null){
            if (!programme.isReleaseProgram) {
                val minute=60*direction
                seekByMinutes(minute)
                return
            }
            // Example: direction 1 with an adjusted index of 14 seeks 15 minutes forward;
            // direction -1 with 25 seeks 25 minutes back; a negative index falls back to an hour.
            var position= getAdjustedProgressIndex(programme,onPlayLocalTime)
            if(direction==1){
                position+=1
            }
            if (position<0){
                val minute=60*direction
                seekByMinutes(minute)
            }else{
                position*=direction
                seekByMinutes(position)
            }
            // The info dialog and the info bar then show the programme found, and the next line
            // shows the one following the moved onPlayLocalTime.
            binding.dialogInfo.setProgramme(programme)
            binding.infoBarChannel.setCurrentProgramme(programme)
            binding.infoBarChannel.setNextProgramme(tvChannelAdapter.getItem(channelPosition).tv!!.programmes.getCurrentProgramme(onPlayLocalTime, 1))
        }else{
            val minute=60*direction
            seekByMinutes(minute)
        }
    }
    /**
     * Fills the header from channelPosition; an out-of-range row or an unset adapter is logged and
     * ignored.
     */
    fun updateInfoBar() {
        try {
            binding.setFiveState(tvChannelAdapter.getItem(channelPosition))
            binding.setIndex(channelPosition+1)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
/** The address being fetched for the link played last on the platform VideoView. */
private var playableUrl: LiveData<Resource<String>>? = null

/**
 * Switches the visible surface only when the link's player type differs from the current one,
 * releasing the old player first: "3" and "2" show the VideoView, "1" the ExoPlayer view. It then
 * starts playback: "3" asks tvVM for the playable address and plays it through onPlayableUrl, "1"
 * builds a fresh ExoPlayer and plays the url directly, and "2" hands the address to
 * VlcLinkObserver.
 */
fun playChannel(channelLink: ChannelLink) {
    if (selectedPlayer.type != channelLink.playerType) {
        val type = channelLink.playerType
        releasePlayer()

        when (type) {
            "3" -> {
                binding.videoView.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
                binding.surfaceView.visibility = View.GONE
            }
            "1" -> {
                // Building a player here without releasing one sets the player field, which the
                // "1" branch below releases and builds again.
                initializePlayer(false)
                binding.videoView.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
                binding.surfaceView.visibility = View.GONE
            }
            "2" -> {
                // Type "2" plays on the VideoView too.
                binding.videoView.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
                binding.surfaceView.visibility = View.GONE
            }
        }
    }

    when (channelLink.playerType) {
        "3" -> {
            Log.e("PLAYER", "NATIVE")
            selectedPlayer = SelectPlayer.DEFAULTPLAYER
            // The playable URL arrives asynchronously. Tying the observer to viewLifecycleOwner
            // stops delivery once the view is destroyed. The address of a link played before it
            // that is still on its way is dropped, so the link played last is the one shown.
            playableUrl?.removeObservers(viewLifecycleOwner)
            playableUrl = tvVM.getPlayableUrl(channelLink.url).asLiveData()
            playableUrl!!
                .observe(
                    viewLifecycleOwner
                ) { onPlayableUrl(it) }

        }

        "1" -> {
            selectedPlayer = SelectPlayer.EXOPLAYER
            try {
                // Every type "1" play releases the current ExoPlayer and builds a new one before
                // the url starts.
                initializePlayer(true)

                customExoPlayer.playUrl(
                    requireContext(),
                    player,
                    channelLink.url
                )


            } catch (e: Exception) {
            }
        }

        "2" -> {
            Log.e("PLAYER", "VLC")
            selectedPlayer = SelectPlayer.VLCPLAYER
            // Each call observes a new address lookup on the view's lifecycle.
            tvVM.getPlayableUrl(channelLink.url).asLiveData()


                .observe(
                    viewLifecycleOwner,
                    VlcLinkObserver(this)
                )

        }
    }
}

    // Today's date at the time of day of onPlayLocalTime, as epoch seconds in the system zone
    fun getPlayLocalSeconds(): Long {
        // Example: onPlayLocalTime at 23:30 yesterday gives today's 23:30 in epoch seconds. A time
        // skipped by a clock change moves forward by the gap, and a repeated time takes the
        // earlier offset.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val localTime = onPlayLocalTime.toLocalTime()
        val hour = localTime.hour
        val minute = localTime.minute
        val second = localTime.second

        val localDate = LocalDate.of(year, month, dayOfMonth)
        val time = LocalTime.of(hour, minute, second)
        val localDateTime = LocalDateTime.of(localDate, time)

        val zoneId = ZoneId.systemDefault()
        val zonedDateTime = ZonedDateTime.ofLocal(localDateTime, zoneId, null)
        return zonedDateTime.toEpochSecond()
    }

    // ---------- FILTER CHANNELS ----------
    fun getFilteredChannels(): List<LiveItem> {
        // The saved genre and language rows must be valid rows of their adapters and the content
        // list must be loaded; the text filter is empty, so the result ignores any search.
        val genre = tvGenreAdapter.getItem(
            AppPreferences.json.decodeFromString<Int>(
                AppPreferences.getPreferences(requireContext())
                    .getString("lastTvGenrePosition", "")!!
            )
        )
        val language = tvLanguageAdapter.getItem(
            AppPreferences.json.decodeFromString<Int>(
                AppPreferences.getPreferences(requireContext())
                    .getString("lastTvLanguagePosition", "")!!
            )
        )
        return tvVM.filterChannels(
            genre.id!!.toString(), "",
            tvVM.filterByCategory(language.type, language.id, tvVM.contentList.value?.data!!))
    }

    override fun onStart() {
        super.onStart()
        if (channelName.isNotEmpty() && !player.isPlaying) {
            NavHostFragment.findNavController(this).navigateUp()
        }
        // EventBus rejects registering one subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Decides what OK does, in order: swallow one press while suppressKeyEvent is set, ignore it
     * while search or the PIN dialog shows, finish a typed channel number, open the channel list
     * from the info bar, close the channel list or refresh the info bar, and otherwise hide the
     * player overlays and show the info bar.
     */
    fun handleOK() {
        if (suppressKeyEvent) {
            suppressKeyEvent = false;
            return
        }
        if (binding.searchTvText.visibility == View.VISIBLE) return
        if (binding.lockPinDialog.pinItem.visibility == View.VISIBLE) return
        if (binding.channelTypeInto.visibility == View.VISIBLE) {
            ViewUtils.hide(binding.channelTypeInto)
            if (channelInputBuffer.isEmpty()) return
            // Example with 50 channels: "7" selects row 6, and "120" exceeds 49, so it becomes
            // "50" and selects row 49.
            val channelNumber = channelInputBuffer.toInt()

            if (channelNumber > tvChannelAdapter.count - 1) {
                channelInputBuffer = tvChannelAdapter.count.toString()
            }

            ViewUtils.selectItem(
                binding.channelMenuLayout.tvChannelList,
                tvChannelAdapter,
                channelInputBuffer.toInt() - 1
            )

            binding.channelMenuLayout.tvChannelList.setSelection(channelInputBuffer.toInt() - 1)
            binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(channelInputBuffer.toInt() - 1)

            channelInputBuffer = ""
            toggleInfoBar(null)
            return
        }

        // CONDICIÓN: Mostrar lista de canales
        val isInfoBarShown = binding.infoBarChannel.infoLayout.visibility == View.VISIBLE
        val isEpgInfoHidden = binding.dialogInfo.clEpgInfo.visibility != View.VISIBLE


        // With the info bar up and no EPG info, the bar closes and the channel list opens at the
        // playing row.
        if (isInfoBarShown && isEpgInfoHidden) {
            if ("OTT" != "TABLET") {
                hideInfoBar()
                ViewUtils.show(binding.channelMenuLayout.tvChannelMenuContainer)
                ViewUtils.show(binding.channelMenuLayout.tvChannelList)
                lifecycleScope.launch(Dispatchers.Main) {

                    binding.channelMenuLayout.tvChannelList.requestFocus()
                    binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
                    binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(channelPosition)
                }

                updateMenuVisibility()
            }

            return
        }

        // toggleInfoBar hides the channel list and its backdrop and shows the bar.
        if (binding.channelMenuLayout.tvChannelList.visibility == View.VISIBLE) {

            toggleInfoBar(null)

            updateMenuVisibility()

            return
        }

        if (binding.infoBarChannel.infoLayout.visibility == View.VISIBLE) {

            toggleInfoBar(null)

            updateMenuVisibility()

            return
        }


            // With nothing else open, the player overlays and the genre label hide before the info
            // bar shows.
            ViewUtils.hide(binding.playerLayout)
            ViewUtils.hide(binding.playerBotLayout)


            ViewUtils.hide(binding.playerBotBotLayout)

            ViewUtils.hide(binding.playerTopLayout)
            ViewUtils.hide(binding.playerEndLayout)

            ViewUtils.hide(binding.channelMenuLayout.tvVerticalTextGenre)

        setTestBoxMargins(2)

        toggleInfoBar(null)

    }


    // ---------- HIDE INFO BAR ----------
    /**
     * Stores the playing channel as a favourite (live_item, is_fav 1) and adds it to the favourites
     * list that genre -20 shows, then marks the channel list.
     */
    fun addFav() {
        // Without a selected channel nothing happens.
        val item = tvVM.selectedChannel.value ?: return
        item.isFav = true
        // A channel already in the list by contentId is not added twice.
        if (favouriteChannels.none { it.contentId == item.contentId }) favouriteChannels.add(item)
        markFavorites(this, tvChannelAdapter.items)
        // The store insert runs on the IO dispatcher after the in-memory lists have changed.
        lifecycleScope.launch(Dispatchers.IO) { tvVM.localRepository.liveItemDao.insert(item) }
    }

    /** The remove-favourite buttons' coroutine: delFav (TvFragmentDelFav.kt) on the lifecycle scope. */
    fun launchDelFav(isFavourite: Boolean, tvGenre: String) = lifecycleScope.launch { delFav(isFavourite, tvGenre) }

    /** The last favourite was removed while the favourites genre showed: its empty notice. */
    fun onFavouritesEmpty() {
        // A long snackbar with empty text carries the favourites notice layout, inserted as the
        // first child of its view.
        val snackbar = Snackbar.make(binding.root, "", Snackbar.LENGTH_LONG)
        (snackbar.view as ViewGroup).addView(layoutInflater.inflate(R.layout.tv_fav_snackbar_layout, null), 0)
        snackbar.show()
    }

    fun hideInfoBar() {
        ViewUtils.hide(binding.infoBarChannel.infoLayout)
        // Hiding also stops the countdown, so no countdown runs for a hidden bar.
        infoBarTimer.cancel()
    }

    fun hideLastWatchedChannels() {
        ViewUtils.hide(binding.clLastWatchedChannels)
    }

    /** Opens the last watched list, as its button does (LastWatchedFocusListener). */
    fun showLastWatchedChannels() = ShowLastWatchedClickListener(this).onClick(binding.infoBarChannel.ibLastWatched)

    /** The playing row of the last watched list chosen again: the list closes. */
    fun onSelectedItemClicked(list: View) = hideLastWatchedChannels()

    /** Focuses the first row of the last watched list, once the list shows. */
    fun focusLastWatchedList() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.channelList.requestFocus()
            binding.channelList.setSelection(0)
            binding.channelList.smoothScrollToPosition(0)
        }
    }

    /** After the last watched list is emptied: the panel closes, the stored list is cleared, the channel plays on. */
    fun clearLastWatched() {
        lifecycleScope.launch {
            // The panel stays for one second; then it closes, the stored list is deleted and the
            // channel at channelPosition plays.
            delay(1000)
            hideLastWatchedChannels()
            tvVM.localRepository.liveItemWatchedDao.deleteAllWatched()
            playChannel()
        }
    }


    fun showOverlay() {
        // Only a visible info bar gets its countdown restarted; an open last watched panel closes.
        if (binding.infoBarChannel.infoLayout.isVisible) {
            // Restart the info bar countdown while it is shown
            infoBarTimer.cancel()
            ViewUtils.show(binding.infoBarChannel.infoLayout)
            infoBarTimer.start()
        }
        if (binding.clLastWatchedChannels.isVisible) {
            hideLastWatchedChannels()
        }
    }

    /**
     * Builds a new ExoPlayer; with isInit true the existing one is released first, so the field
     * must already hold a player. Extension renderers are enabled after the built-in ones of the
     * same type, the custom codec selector picks decoders, and the picture fills the view,
     * stretched when its aspect differs.
     */
    fun initializePlayer(isInit: Boolean) {
        if (isInit) {
            player.release()
        }
        val trackSelector = DefaultTrackSelector(requireContext())
        val renderersFactory = DefaultRenderersFactory(requireContext())
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            .setMediaCodecSelector(CodecSelector.getCodecSelector())
        player = SimpleExoPlayer.Builder(requireContext(), renderersFactory)
            .setTrackSelector(trackSelector)
            .build()
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        player.playWhenReady = isLive
        // Playback position is reset to the start of the first item.
        player.seekTo(0, 0L)
        binding.playerView.player = player
        binding.playerView.setShutterBackgroundColor(Color.TRANSPARENT)
        player.addAnalyticsListener(EventLogger(trackSelector))
        // A new controller wraps the new player, so stopPlayer and releasePlayer reach it.
        playerController = PlayerController(player)
    }

    fun channelUp() {
        // The step is +1 here and -1 in channelDown, wrapping at the ends.
        shiftChannel(1)
        binding.infoBarChannel.btnChannelUp.requestFocus()
    }

    /** Marks the chosen stream's button among the info bar's quality buttons, which view holds. */
    fun updateQualityView(position: Int, view: View) {
        // Example: position 2 with four buttons selects only the third; a position outside the
        // range selects none.
        for (i in 0 until (view as ViewGroup).childCount) view.getChildAt(i).isSelected = i == position
    }

    /**
     * The quality dialog's answer for the playing channel: the position of the chosen stream, which
     * is kept for the channel (live_item_quality, re-applied by LiveItemObserver) and played.
     */
    val changeQualityLocalObserver = Observer<Int> { position ->
        updateQualityView(position, binding.infoBarChannel.ibSelectQuality)
        // A channel must already have been posted to channelLiveData.
        val id = channelLiveData.value?.contentId!!
        val quality = AppPreferences.json.decodeFromString<String>(
            AppPreferences.getPreferences(requireContext()).getString("channelQuality", "FHD")!!)
        // One record per channel: LiveItemObserver applies the first one it finds.
        qualities.removeAll { it.contentId == id }
        qualities.add(LiveItemQuality(id, quality, position))
        onQualitySelected(position, binding.infoBarChannel.ibSelectQuality)
        // The store keeps the choice for the channel, while qualities holds it in memory for
        // LiveItemObserver.
        lifecycleScope.launch { tvVM.localRepository.liveItemQualityDao.insert(LiveItemQuality(id, quality, position)) }
    }

    /**
     * The quality dialog's answer for every channel, which the dialog saved as "channelQuality": the
     * channels' own choices are dropped and the playing row is chosen again, so it plays that quality.
     */
    val changeQualityObserver = Observer<String> {
        // Every channel's own choice is dropped, in memory and in the store.
        qualities.clear()
        lifecycleScope.launch { tvVM.localRepository.liveItemQualityDao.deleteAll() }
        // Choosing the row again is best effort; a failure leaves the channel playing as it was.
        try {
            tvChannelAdapter.selectedPosition = channelPosition
            val list = binding.channelMenuLayout.tvChannelList
            // performItemClick with a fresh row view sends the click to channelItemClickListener
            // as if the playing row had been chosen.
            list.performItemClick(list.adapter.getView(channelPosition, null, list), channelPosition, channelPosition.toLong())
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the quality dialog with the channel's streams and whether the answer applies to this
     * channel only; answers return through the saved state handle observed in onViewCreated.
     */
    fun showQualityDialog(lives: List<Live>, isLocal: Boolean) {
        ViewUtils.navigate(
            this,
            R.id.action_tvFragment_to_qualityDialog,
            bundleOf("quality" to lives, "isLocal" to isLocal)
        )
    }

    /**
     * Opens the channel menu from any state: the last watched panel and info bar close first, then
     * container, widgets and list show and the layout is recomputed.
     */
    fun openChannelListMenu() {
        hideLastWatchedChannels()
        hideInfoBar()
        ViewUtils.show(binding.channelMenuLayout.tvChannelMenuContainer)
        ViewUtils.show(binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets)
        ViewUtils.show(binding.channelMenuLayout.tvChannelList)
        // Launching on Dispatchers.Main posts this block to a later pass of the main loop, so
        // focus and selection are applied after the list has been made visible and updateMenuVisibility()
        // has run.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.channelMenuLayout.tvChannelList.requestFocus()
            binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
            binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(channelPosition)
        }
        updateMenuVisibility()
    }

    /**
     * Opens the channel list with both side labels, without the widgets, and focuses the playing
     * row.
     */
    fun openChannels() {
        ViewUtils.show(binding.channelMenuLayout.tvChannelList)
        ViewUtils.show(binding.channelMenuLayout.tvVerticalText)
        ViewUtils.show(binding.channelMenuLayout.tvVerticalTextLang)
        hideInfoBar()
        lifecycleScope.launch(Dispatchers.Main) {
            binding.channelMenuLayout.tvChannelList.requestFocus()
            binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
            binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(channelPosition)
        }
        updateMenuVisibility()
    }

    /**
     * Lays the channel list out alone beside the EPG container, hides the info bar and widgets,
     * and puts a new EpgDailyFragment with epgCallback into epg_container under the tag "EPG", on
     * the back stack; hideEpg removes it.
     */
    fun openEpg() {
        setChannelMenuMargins(1)
        ViewUtils.show(binding.epgContainer)
        ViewUtils.hide(binding.infoBarChannel.infoLayout)
        ViewUtils.show(binding.channelMenuLayout.tvChannelMenuContainer)
        ViewUtils.hide(binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets)
        ViewUtils.show(binding.channelMenuLayout.tvChannelList)
        ViewUtils.show(binding.channelMenuLayout.tvVerticalTextLang)
        ViewUtils.show(binding.channelMenuLayout.tvVerticalText)
        val epgFrag = requireFragmentManager().beginTransaction()
        val epg = EpgDailyFragment(epgCallback)
        epgFrag.replace(R.id.epg_container, epg, "EPG")
        epgFrag.addToBackStack(null)
        epgFrag.commit()
    }

    fun shiftChannel(step: Int) {
        // The info bar buttons must not take focus while the selection moves
        binding.infoBarChannel.menuButton.isFocusable = false
        binding.infoBarChannel.epgButton.isFocusable = false
        binding.infoBarChannel.qualityButton.isFocusable = false
        binding.infoBarChannel.favoriteButton.isFocusable = false
        // Example: with 30 channels, +1 from row 29 gives row 0, and -1 from row 0 gives row 29.
        channelPosition += step
        if (channelPosition >= tvChannelAdapter.count) {
            channelPosition = 0
        } else if (channelPosition < 0) {
            channelPosition = tvChannelAdapter.count - 1
        }
        changeChannel(channelPosition)
        // Focusability returns only after changeChannel has finished.
        binding.infoBarChannel.menuButton.isFocusable = true
        binding.infoBarChannel.epgButton.isFocusable = true
        binding.infoBarChannel.qualityButton.isFocusable = true
        binding.infoBarChannel.favoriteButton.isFocusable = true
    }

    // The name the pause button calls it by.
    fun pausePlayer() = stopPlayer()

    /**
     * Pauses by selectedPlayer's ordinal: 0 pauses the ExoPlayer through playerController, 1 and 2
     * pause the VideoView, and other ordinals do nothing.
     */
    fun stopPlayer() {
        when (selectedPlayer.ordinal) {
            0 -> playerController.player.pause()
            // Type "2" plays on the VideoView too
            1, 2 -> binding.videoView.pause()
        }
    }

    fun channelDown() {
        shiftChannel(-1)
        binding.infoBarChannel.btnChannelDown.requestFocus()
    }

    /**
     * Releases by the same ordinals: 0 stops and releases the ExoPlayer, which must then be built
     * again before playing; 1 and 2 stop the VideoView.
     */
    fun releasePlayer() {
        when (selectedPlayer.ordinal) {
            0 -> {
                playerController.player.playWhenReady = false
                playerController.player.release()
            }
            // Type "2" plays on the VideoView too
            1, 2 -> binding.videoView.stopPlayback()
        }
    }


    /**
     * Sets up the screen in order: default preferences and firstLogin, hidden menu parts, loading
     * of saved qualities and watched channels, VideoView callbacks, button and touch listeners and
     * quality result observers; then a coroutine waits for locks and favourites before wiring the
     * lists and observing the index, while the timers and channel observer are set up at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDefaultPreferences()
        val firstLogin = false
        // The Boolean is stored as a JSON string through AppPreferences.json, so readers must
        // decode it with that Json rather than use getBoolean.
        AppPreferences.getPreferences(requireContext()).edit()
            .putString("firstLogin", AppPreferences.json.encodeToString(firstLogin)).apply()

        ViewUtils.hide(binding.channelMenuLayout.liveChannelMenu.llSortDefault)

        binding.setIsInfoBarVisible(true)

        ViewUtils.hide(binding.channelMenuLayout.liveChannelMenu.llFavList)
        ViewUtils.hide(binding.channelMenuLayout.liveChannelMenu.llChannelDefault)

        lifecycleScope.launch {
            // The saved qualities and watched channels load in a coroutine, so they may arrive
            // after the rest of this setup.
            qualities.addAll(tvVM.localRepository.liveItemQualityDao.getAll())
            watchedChannels.addAll(tvVM.localRepository.getWatchedItems())
        }

        binding.videoView.also { videoView ->

            videoView.apply {
                // Returning true marks each VideoView error as handled, so no error dialog shows
                // and the completion callback is not called; info events are left unhandled.
                setOnErrorListener { _, _, _ -> true }
                setOnInfoListener { _, _, _ -> false }
                setOnCompletionListener { }
                setOnPreparedListener { }
            }
        }

        binding.infoBarChannel.btnChannelUp.setOnClickListener { channelUp() }
        binding.infoBarChannel.ibFav.setOnClickListener(AddFavClickListener(this))
        binding.infoBarChannel.ibUnfav.setOnClickListener(FavRemoveClickListener(this))
        binding.infoBarChannel.ibLocked.setOnClickListener(LockChannelClickListener(this))
        binding.infoBarChannel.ibLock.setOnClickListener(UnlockChannelClickListener(this))
        binding.infoBarChannel.infoChannelQualityFirst.setOnClickListener(QualityFirstClickListener(this))
        binding.infoBarChannel.infoChannelQualitySecond.setOnClickListener(QualitySecondClickListener(this))
        binding.infoBarChannel.infoChannelQualityThird.setOnClickListener(QualityThirdClickListener(this))
        binding.infoBarChannel.infoChannelQualityFourth.setOnClickListener(QualityFourthClickListener(this))
        binding.infoBarChannel.ibQualityChannel.setOnClickListener(ChannelQualityClickListener(this))
        binding.infoBarChannel.ibQualityAll.setOnClickListener(AllQualityClickListener(this))
        // The quality dialog's answers come back on this screen's back stack entry (QualityDialogFragment).
        val qualityResults = NavHostFragment.findNavController(this).getBackStackEntry(R.id.tvFragment).savedStateHandle
        // A per-channel answer arrives as a stream position, a global one as a quality string.
        qualityResults.getLiveData<Int>(QualityDialogFragment.LOCAL).observe(viewLifecycleOwner, changeQualityLocalObserver)
        qualityResults.getLiveData<String>(QualityDialogFragment.GLOBAL).observe(viewLifecycleOwner, changeQualityObserver)
        binding.infoBarChannel.btnChannelDown.setOnClickListener { channelDown() }
        binding.infoBarChannel.menuButton.setOnClickListener(OpenChannelMenuClickListener(this))
        binding.infoBarChannel.epgButton.setOnClickListener(OpenEpgClickListener(this))
        binding.infoBarChannel.ibLastWatched.setOnClickListener(ShowLastWatchedClickListener(this))
        binding.infoBarChannel.ibLastWatched.onFocusChangeListener = LastWatchedFocusListener(this)
        binding.infoBarChannel.ibInfo.setOnClickListener(ProgrammeInfoClickListener(this))
        binding.infoBarChannel.pauseButton.setOnClickListener(PauseButtonClickListener(this))
        binding.infoBarChannel.playButton.setOnClickListener(PlayButtonClickListener(this))
        binding.channelList.onItemClickListener = LastChannelItemClickListener(this)
        binding.clearWatched.setOnClickListener(ClearWatchedClickListener(this))
        // Long presses on the channel buttons go to the seek listeners instead of stepping
        // channels.
        binding.infoBarChannel.btnChannelUp.setOnLongClickListener(SeekForwardLongClickListener(this))
        binding.infoBarChannel.btnChannelDown.setOnLongClickListener(SeekBackLongClickListener(this))
        binding.channelMenuLayout.liveChannelMenu.firstSortItem.setOnClickListener(SortByNameClickListener(this))
        binding.channelMenuLayout.liveChannelMenu.secondSortItem.setOnClickListener(DefaultOrderClickListener(this))
        binding.channelMenuLayout.liveChannelMenu.tvChannelMenuFocus.setOnClickListener(PageUpClickListener(this))
        binding.channelMenuLayout.liveChannelMenu.pageDownButton.setOnClickListener(PageDownClickListener(this))
        // The menu's controls: while one has the focus, no channel row is marked as playing.
        binding.channelMenuLayout.liveChannelMenu.firstSortItem.onFocusChangeListener = menuFocusListener
        binding.channelMenuLayout.liveChannelMenu.secondSortItem.onFocusChangeListener = menuFocusListener
        binding.channelMenuLayout.liveChannelMenu.tvChannelMenuFocus.onFocusChangeListener = menuFocusListener
        binding.channelMenuLayout.liveChannelMenu.pageDownButton.onFocusChangeListener = menuFocusListener
        // A touch on the picture acts as OK; on the lists' side labels it opens that list.
        binding.videoView.setOnTouchListener(PlayerTouchListener(this))
        binding.playerView.setOnTouchListener(PlayerTouchListener(this))
        binding.channelMenuLayout.tvVerticalTextLang.setOnTouchListener(LanguageTouchListener(this))
        binding.channelMenuLayout.tvVerticalText.setOnTouchListener(GenreTouchListener(this))

        // Everything after the collect call waits until the getLocks() flow completes. That
        // includes favorites, restoring the genre and language and the list listeners.
        lifecycleScope.launch {
            // An exception from the locks flow or the favorites query is handed to Timber.e, and
            // the setup below still runs.
            try {
                tvVM.repository.getLocks().collect(LocksCollector<Any>(this@TvFragment))
                // Favorite channels are appended to favouriteChannels after the locks flow has finished.
                favouriteChannels.addAll(tvVM.localRepository.liveItemDao.getByFavorite(1))
            }catch (e: Exception){
                Timber.e(e)
            }

            // The stored value must be a Genres object encoded with AppPreferences.json. This
            // decode sits outside the try above.
            val lastGenre = AppPreferences.getPreferences(requireContext()).getString("lastTvGenreName", "")!!
            binding.setGenres(AppPreferences.json.decodeFromString<IndexLocal.Index.Genres>(lastGenre))

            binding.channelMenuLayout.tvGenreList.onItemClickListener = genreItemClickListener
            binding.channelMenuLayout.tvGenreList.onItemSelectedListener = genreItemSelected
            binding.channelMenuLayout.tvGenreList.onFocusChangeListener = genreFocusListener


            val lastLanguage = AppPreferences.getPreferences(requireContext()).getString("lastTvLanguageName", "")!!
            binding.setCategory(AppPreferences.json.decodeFromString<String>(lastLanguage))
            binding.channelMenuLayout.tvLangList.onItemClickListener = languageItemClickListener
            binding.channelMenuLayout.tvLangList.onItemSelectedListener = countryItemSelected
            binding.channelMenuLayout.tvLangList.onFocusChangeListener = languageFocusListener

            binding.channelMenuLayout.tvChannelList.onItemClickListener = channelItemClickListener
            binding.channelMenuLayout.tvChannelList.onItemSelectedListener = channelFocusHandler
            binding.channelMenuLayout.tvChannelList.onFocusChangeListener = channelFocusListener

            // seek bar range: 0 to defaultProgress, starting at 0, then applied to the bar
            binding.infoBarChannel.seekBar.configBuilder.min(0f).max(defaultProgress.toFloat()).progress(0f).build()

            // The channel list is built once the index and the list are loaded.
            observeIndexLocal()
        }

        // info bar
        infoBarTimer = InfoBarTimer(this)
        // Both timers start and are cancelled right away, so the lateinit fields hold a timer
        // before handleKeyUpEvent or onDestroyView cancels them.
        channelTypeIntoTimer = object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()

        dialogTimer = object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()

        dialogTimer.cancel()
        channelTypeIntoTimer.cancel()
        // Each channel posted by changeChannel reaches LiveItemObserver while the view exists.
        channelLiveData.observe(viewLifecycleOwner, LiveItemObserver(this))

        // Any touch restarts the info bar countdown and returns false, so the touch still reaches
        // the views below.
        binding.touchLayer.setOnTouchListener { _, _ ->
            infoBarTimer.cancel()
            infoBarTimer.start()
            false
        }

        // Touches on the backdrop are consumed, and the menu closes in a coroutine.
        binding.channelMenuLayout.backdropLayout.setOnTouchListener { _, _ ->
            lifecycleScope.launch {
                dismissAll()
            }
            true
        }
    }

    /** Closes the channel menu and shows the info bar, as BACK does (a touch on the menu's backdrop). */
    fun dismissAll() {
        // The side lists, widgets and labels close first; toggleInfoBar then hides the channel
        // list and backdrop and shows the bar.
        ViewUtils.hide(binding.channelMenuLayout.tvLangList)
        ViewUtils.hide(binding.channelMenuLayout.tvGenreList)
        ViewUtils.hide(binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets)
        ViewUtils.hide(binding.channelMenuLayout.tvVerticalTextLang)
        ViewUtils.hide(binding.channelMenuLayout.tvVerticalText)
        toggleInfoBar(null)
    }

    // The name the touch on the picture calls it by.
    fun handleOkKey() = handleOK()

    /** After a touch showed the genre list: the list takes the focus. */
    fun openGenres() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.channelMenuLayout.tvGenreList.requestFocus()
        }
    }

    /** After a touch showed the language list: the list takes the focus. */
    fun focusLanguageList() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.channelMenuLayout.tvLangList.requestFocus()
        }
    }

    /**
     * The live TV positions a first visit reads before anything is chosen: the first language,
     * genre (ALL) and channel, and the default stream quality.
     */
    private fun setDefaultPreferences() {
        val preferences = AppPreferences.getPreferences(requireContext())
        val json = AppPreferences.json
        val editor = preferences.edit()
        // Only missing keys are written, so saved positions and quality survive later visits;
        // every value is JSON-encoded.
        for (key in listOf("lastTvLanguagePosition", "lastTvGenrePosition", "lastTvChannelPosition")) {
            if (!preferences.contains(key)) editor.putString(key, json.encodeToString(0))
        }
        if (!preferences.contains("lastTvGenreName"))
            editor.putString("lastTvGenreName", json.encodeToString(IndexLocal.Index.Genres(-21, getString(R.string.ALL))))
        if (!preferences.contains("lastTvLanguageName")) editor.putString("lastTvLanguageName", json.encodeToString(""))
        if (!preferences.contains("channelQuality")) editor.putString("channelQuality", json.encodeToString("FHD"))
        editor.apply()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops later ticks from reaching a view that no longer exists.
        infoBarTimer.cancel()
        channelTypeIntoTimer.cancel()
    }

    private fun observeIndexLocal() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers. The list is asked for once the index
        // is in, and each list with data builds the menus.
        tvVM.downloadContent().asLiveData()
            .observe(viewLifecycleOwner) {
                // Each emission rebuilds the menus from the current index, which must be set by
                // then.
                onIndexLoaded(tvVM.contentIndex.value!!)
            }
    }

    /**
     * Builds the language list from the index, restores the saved language and opens it (which
     * builds the genre and channel lists and plays the saved channel).
     */
    fun onIndexLoaded(resource: Resource<IndexLocal>) {
        // The current content list must already be loaded, as its items are marked as favorites
        // before the language list is built.
        val contentList = tvVM.contentList.value?.data!!
        markFavorites(this, contentList.items)
        // Entries named "other" are left out
        val languages = tvVM.buildFilterOptions(resource.data).filter { !it.name.equals("other", true) }
        tvLanguageAdapter = LanguageAdapter(requireContext(), languages)
        languageAdapter = tvLanguageAdapter
        val json = AppPreferences.json
        val preferences = AppPreferences.getPreferences(requireContext())
        // The first entry whose id and type equal the saved lastTvLanguageId and lastTvItemType
        // gives the saved position; with no match the saved position keeps its previous value.
        for (i in languages.indices) {
            // The saved id and type are read as JSON strings; a match moves the saved language
            // position to that entry.
            if (languages[i].id == preferences.getString("lastTvLanguageId", null)?.let { json.decodeFromString<String>(it) } &&
                languages[i].type == preferences.getString("lastTvItemType", null)?.let { json.decodeFromString<String>(it) }
            ) {
                preferences.edit().putString("lastTvLanguagePosition", json.encodeToString(i)).apply()
                break
            }
        }
        binding.channelMenuLayout.tvLangList.adapter = tvLanguageAdapter
        // A saved 5 with only 3 rows is reset to 0 before any later step uses it.
        if (json.decodeFromString<Int>(preferences.getString("lastTvLanguagePosition", "")!!) >= binding.channelMenuLayout.tvLangList.count) {
            preferences.edit().putString("lastTvLanguagePosition", json.encodeToString(0)).apply()
        }
        // Example: a saved position of 5 with 3 rows was reset above, so row 0 is highlighted,
        // scrolled to and opened.
        val position = json.decodeFromString<Int>(preferences.getString("lastTvLanguagePosition", "")!!)
        tvLanguageAdapter.selectedPosition = position
        tvLanguageAdapter.notifyDataSetChanged()
        // Scrolls the list so that the selected row sits 200 pixels below the list's top edge.
        binding.channelMenuLayout.tvLangList.setSelectionFromTop(position, 200)
        // Opening the language runs changeGroup with no channel to restore.
        selectLanguage(languages[position], null)
    }

    fun selectLanguage(language: IndexLocal.CountryAndLanguage, liveItem: LiveItem?) = changeGroup(language, liveItem)

    /** Plays the address the server gives for a channel link on the platform VideoView. */
    fun onPlayableUrl(resource: Resource<String>) {
        // Only success starts playback; an error or loading leaves the player as it is.
        if (resource.status != Status.SUCCESS) return
        try {
            // The stream is opened with an empty header map; a failure while parsing or setting
            // the URI is passed to Timber.e.
            binding.videoView.setVideoURI(Uri.parse(resource.data!!), HashMap<String, String>())
            binding.videoView.start()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /** Locks the playing channel on the server and adds it to the locked list. */
    suspend fun addLock() {
        // The playing row's channel must have an id.
        val id = tvChannelAdapter.getItem(channelPosition).contentId!!
        // Returns without calling the view model when the channel is already locked.
        if (lockedChannelIds.indexOf(id) != -1) return
        // The id is added only on a SUCCESS status; other statuses leave the list as it was.
        tvVM.addLock(id).collect { if (it.status == Status.SUCCESS) lockedChannelIds.add(id) }
    }

    /** After a PIN: reloads the locked list from the server and redraws the channel rows. */
    suspend fun childLockPinCheck() {
        // LocksCollector receives the server's locked list before the rows redraw.
        tvVM.repository.getLocks().collect(LocksCollector<Any>(this))
        tvChannelAdapter.notifyDataSetChanged()
        // Digit keys change channel again after the check.
        channelInputLocked = false
    }

    /** Focuses the channel list on the playing channel. */
    fun focusChannelList() {
        binding.channelMenuLayout.tvChannelList.requestFocus()
        binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
        binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(channelPosition)
    }

    /** After a search is closed: refocuses the channel list 800 ms later and restores the highlight. */
    fun restoreChannelFocus() {
        lifecycleScope.launch {
            // Suspends 800 ms before touching focus.
            delay(800L)
            binding.channelMenuLayout.tvChannelList.requestFocus()
            binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
            binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(channelPosition)
            // The highlight goes back to the saved lastTvChannelPosition, while the selection
            // stays at channelPosition, the row in the current list.
            tvChannelAdapter.selectedPosition = AppPreferences.json.decodeFromString<Int>(AppPreferences.getPreferences(requireContext())
                .getString("lastTvChannelPosition", "")!!)
            binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
            tvChannelAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Every path seeks by -distance, so a distance of -30 seeks +30 minutes and 45 seeks -45.
     */
    val epgCallback: (Programme) -> Unit = { programme ->
        val distance = ProgrammeFilter.distanceTo(
            programme,
            onPlayLocalTime
        )
        // Seek in the opposite direction of the programme's distance
        seekByMinutes(if (distance < 0) Math.abs(distance) else -distance)
    }
}
