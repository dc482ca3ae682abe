/*
 * The fragment drives a live TV screen. On view creation it marks the first login as done and
 * wires the info bar and channel menu buttons. One coroutine loads stored stream qualities and
 * watched channels. A second collects channel locks and favourites, then restores the last genre
 * and language, attaches the list listeners, sizes the seek bar and calls handlePlayer. Next and
 * previous buttons move the channel list selection within bounds set by channelListPosition and
 * channelAdapter's count, while three-second CountDownTimers, restarted by touches, hide the info
 * bar.
 */
package com.welvania.iptv.ui.view.tv

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.SimpleExoPlayer
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemQuality
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.api.models.epg.Programme
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.model.ChannelLink
import com.welvania.iptv.prefs.getPreferences
import com.welvania.iptv.prefs.prefsJson
import com.welvania.iptv.ui.view.tv.adapter.GenreAdapter
import com.welvania.iptv.ui.view.tv.adapter.LanguageAdapter
import com.welvania.iptv.ui.view.tv.adapter.LastChannelAdapter
import com.welvania.iptv.ui.view.tv.adapter.TvChannelAdapter
import d1.e.e.o.a.l
import com.welvania.iptv.ui.util.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import timber.log.Timber

/**
 * Hilt injects dependencies into this fragment through the generated Hilt_TvFragment base class.
 */
@AndroidEntryPoint
class TvFragment : Hilt_TvFragment() {

    /**
     * Created lazily on first access and scoped to this fragment; it supplies repository,
     * localRepository, filterState and refreshState, all used in onViewCreated.
     */
    private val viewModel: TvVM by viewModels()
    /**
     * As a lateinit property, reading it before a value is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var languageName: String

    private var channelLinks: ArrayList<ChannelLink> = arrayListOf()

    private var genreAdapter: GenreAdapter? = null

    private var languageAdapter: LanguageAdapter? = null

    private var currentSeconds: Long = 0
    private var player: SimpleExoPlayer? = null

    private lateinit var lockedChannelIds: ArrayList<String>

    /**
     * Each emission of the locks flow clears this list and refills it, so it holds only the most
     * recent locks list rather than a union.
     */
    private var lockedIds: ArrayList<String> = arrayListOf()

    private var channelInputBuffer = ""

    private var currentChannelPosition = 0

    private var isFullscreen = false

    private var hasChannelList = true

    /**
     * These lateinit timers are assigned in onViewCreated before the touch listeners that cancel
     * and restart them are attached.
     */
    private lateinit var infoBarTimer: CountDownTimer
    private lateinit var channelTypeIntoTimer: CountDownTimer
    private lateinit var dialogTimer: CountDownTimer


    private var tvChannelAdapter: TvChannelAdapter? = null
    /**
     * Its count bounds the next-channel buttons: with 10 items the highest reachable position is
     * 9, and while it is null the bound falls to 0, so next never moves.
     */
    private var channelAdapter: LastChannelAdapter? = null

    private val epgProgrames: ArrayList<Programme> = arrayListOf()
    private var favouriteChannels: ArrayList<LiveItem> = arrayListOf()

    /**
     * Filled from localRepository.getWatchedItems in the first coroutine of onViewCreated, by
     * appending rather than replacing.
     */
    var watchedChannels: ArrayList<LiveItemWatched> = arrayListOf()

    /**
     * Used as the seek bar maximum; while it stays 0 the bar's range is 0 to 0.
     */
    private var defaultProgress = 0

    /**
     * Declared as read-only LiveData, so this fragment only observes it; each value it delivers
     * triggers handlePlayer.
     */
    private var channelLiveData: LiveData<LiveItem> = MutableLiveData()

    private var currentChannelUrl = ""

    private var qualities: ArrayList<LiveItemQuality> = arrayListOf()

    /**
     * Index the channel navigation buttons step from; starting at 0 means the previous-channel
     * buttons do nothing until it grows.
     */
    private var channelListPosition = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setDefaultPreferences()
        // The flag is saved as the JSON text of false through prefsJson, so readers must decode it
        // with prefsJson rather than read a boolean preference; apply() writes it asynchronously.
        val firstLogin = false
        getPreferences(requireContext()).edit()
            .putString("firstLogin", prefsJson.encodeToString(firstLogin)).apply()


        l.e0(this)
        // llSortDefault starts hidden, so the first press of btnMore while a list has focus shows
        // it instead of dismissing the menu.
        ViewUtils.hide(binding.channelMenuLayout.liveChannelMenu.llSortDefault)

        // The info bar starts visible; infoBarTimer's onFinish is what sets this back to false.
        binding.isInfoBarVisible = true

        ViewUtils.hide(binding.channelMenuLayout.liveChannelMenu.llFavList)
        ViewUtils.hide(binding.channelMenuLayout.liveChannelMenu.llChannelDefault)




        // Runs in lifecycleScope, which is tied to the fragment rather than its view; both lists
        // are appended to without being cleared first.
        lifecycleScope.launch {
            qualities.addAll(viewModel.localRepository.liveItemQualityDao.getAll())
            watchedChannels.addAll(viewModel.localRepository.getWatchedItems())
        }

        binding.infoBar.channelTitle.isSelected = true

        binding.channelVideoView.holder

        binding.channelVideoView.also { videoView ->

            videoView.apply {
                // Returning true marks every playback error as handled, so VideoView neither shows
                // its own error dialog nor calls the completion listener.
                setOnErrorListener { _, _, _ -> true }
                // Returning false reports info events as unhandled.
                setOnInfoListener { _, _, _ -> false }
                setOnCompletionListener { }
                setOnPreparedListener { }
            }
        }

        binding.infoBar.btnChannelNext.setOnClickListener{
            // Elvis binds tighter than the comparison, so this reads position < (count - 1, or 0
            // without an adapter); with count 5, position 3 advances to 4 but position 4 stays.
            if(channelListPosition < channelAdapter?.count?.minus(1) ?: 0){
            // Only the list's selection changes here; channelListPosition is not updated in this
            // handler.
            binding.channelMenuLayout.channelList.setSelection(channelListPosition + 1)
            }
        }
        // Channel up uses the same bound and step as channel next.
        binding.infoBar.btnChannelUp.setOnClickListener{
            if(channelListPosition < channelAdapter?.count?.minus(1) ?: 0){
                binding.channelMenuLayout.channelList.setSelection(channelListPosition + 1)
            }
        }
        binding.infoBar.btnChannelPrevious.setOnClickListener{
            // Position 0 is the floor, so previous never selects index -1.
            if(channelListPosition > 0){
                binding.channelMenuLayout.channelList.setSelection(channelListPosition - 1)
            }
        }
        binding.infoBar.btnChannelDown.setOnClickListener{
            if(channelListPosition > 0){
                binding.channelMenuLayout.channelList.setSelection(channelListPosition - 1)
            }
        }

        binding.infoBar.btnVolumeDown.setOnClickListener{
        }

        binding.infoBar.btnVolumeUp.setOnClickListener{
        }
        binding.infoBar.btnMute.setOnClickListener{
        }

        // Returning true consumes the long press, so no click is delivered after it.
        binding.infoBar.btnVolumeDown.setOnLongClickListener {
            true
        }
        binding.infoBar.btnVolumeUp.setOnLongClickListener {
            true
        }
        binding.infoBar.btnPlay.setOnClickListener {
        }
        binding.infoBar.btnPlayPause.setOnClickListener {
        }
        binding.infoBar.btnPause.setOnClickListener {
        }
        binding.infoBar.btnResume.setOnClickListener {
        }

        lifecycleScope.launch {
            // An exception from the locks flow or the favorites query is handed to Timber.e, and
            // the setup below still runs.
            try {
                // collect returns only when the locks flow completes, so the favourites query and
                // all setup below wait on that completion.
                viewModel.repository.getLocks().collect { locks ->
                    lockedIds.clear()
                    lockedIds.addAll(locks)
                }
                // Favorite channels are appended to favouriteChannels after the locks flow has finished.
                favouriteChannels.addAll(viewModel.localRepository.liveItemDao.getByFavorite(1))
            }catch (e: Exception){
                Timber.e(e)
            }

            delay(500)
            val lastGenre = getPreferences(requireContext()).getString("lastTvGenreName", "")!!
            // This decode sits outside the try, so a stored value that does not parse as Genres
            // throws out of the coroutine and none of the listener or player setup below runs.
            binding.genre = prefsJson.decodeFromString<IndexLocal.Index.Genres>(lastGenre)

            binding.channelMenuLayout.genreList.onItemClickListener = genreItemClickListener
            binding.channelMenuLayout.genreList.onItemSelectedListener = genreItemSelected
            binding.channelMenuLayout.genreList.onFocusChangeListener = genreFocusListener


            val lastLanguage = getPreferences(requireContext()).getString("lastTvLanguageName", "")!!
            // The language is stored as a JSON-encoded string, so it is decoded back to a plain
            // String here.
            binding.language = prefsJson.decodeFromString<String>(lastLanguage)
            binding.channelMenuLayout.languageList.onItemClickListener = countryItemClick
            binding.channelMenuLayout.languageList.onItemSelectedListener = countryItemSelected
            binding.channelMenuLayout.languageList.onFocusChangeListener = countryFocusListener

            // Selection changes on the channel list reach channelFocusHandler, including those
            // made by setSelection in the navigation buttons.
            binding.channelMenuLayout.channelList.onItemClickListener = channelItemClick
            binding.channelMenuLayout.channelList.onItemSelectedListener = channelFocusHandler
            binding.channelMenuLayout.channelList.onFocusChangeListener = channelFocusListener

            binding.epgList.onItemClickListener = epgItemClick
            binding.epgList.onItemSelectedListener = epgItemSelected
            binding.epgList.onFocusChangeListener = epgFocusListener

            // initSeekBar runs before the range below is applied to the same seek bar.
            initSeekBar()

            // seek bar range: 0 to defaultProgress, starting at 0, then applied to the bar
            val configBuilder = binding.infoBar.seekBar.configBuilder
            configBuilder.min(0f).max(defaultProgress.toFloat()).progress(0f).build()

            // handlePlayer runs once after all list listeners are attached; the channelLiveData
            // observer calls it again for each new value.
            handlePlayer()
        }

        // info bar
        infoBarTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                binding.isInfoBarVisible = false
            }
        }
        // Started at creation but cancelled a few lines later, before it can finish.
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


        // All three timers are cancelled here, so none fires until a touch listener restarts it.
        infoBarTimer.cancel()
        dialogTimer.cancel()
        channelTypeIntoTimer.cancel()
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so
        // handlePlayer is never called on a dead binding.
        channelLiveData.observe(viewLifecycleOwner) {
            handlePlayer()
        }

        // Each filterState change runs handleFilterSuccessState; the emitted value itself is
        // ignored.
        viewModel.filterState.observe(viewLifecycleOwner) {
            handleFilterSuccessState()
        }

        viewModel.refreshState.observe(viewLifecycleOwner) {
            handleRefreshSuccessState()
        }

        // Cancelling before start resets the countdown to a full three seconds on every touch;
        // returning false lets the touch continue to other handlers.
        binding.touchLayer.setOnTouchListener { _, _ ->
            infoBarTimer.cancel()
            infoBarTimer.start()
            false
        }

        // Touching the dialog resets dialogTimer the same way, again without consuming the event.
        binding.channelMenuLayout.dialogLayout.setOnTouchListener { _, _ ->
            dialogTimer.cancel()
            dialogTimer.start()
            false
        }
        // Returning true consumes the touch, so views below the backdrop never receive it while
        // dismissAll runs in a coroutine.
        binding.channelMenuLayout.backdropLayout.setOnTouchListener { _, _ ->
            lifecycleScope.launch {
                dismissAll()
            }
            true
        }

        binding.channelMenuLayout.liveChannelMenu.btnCategories.setOnClickListener {
        }

        // Closing hides the backdrop, dialog, genre, language and channel lists and the touch
        // layer at once, with no delay and without calling dismissAll.
        binding.channelMenuLayout.liveChannelMenu.btnClose.setOnClickListener {
            binding.channelMenuLayout.backdropLayout.isVisible = false
            binding.channelMenuLayout.dialogLayout.isVisible = false
            binding.channelMenuLayout.genreList.isVisible = false
            binding.touchLayer.isVisible = false
            binding.channelMenuLayout.languageList.isVisible = false
            binding.channelMenuLayout.channelList.isVisible = false
        }
        binding.channelMenuLayout.liveChannelMenu.btnAspectRatio.setOnClickListener {
            // The menu closes only when none of the channel, genre, language or EPG lists has
            // focus; each press starts its own coroutine, so two quick presses call dismissAll
            // twice after 1.5 seconds.
            if(!(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused)) {
                lifecycleScope.launch {
                    delay(1500)
                    dismissAll()
                }
            }

        }
        // Same focus guard and delayed dismissAll as the aspect ratio button.
        binding.channelMenuLayout.liveChannelMenu.btnSort.setOnClickListener {
            if(!(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused)) {
                lifecycleScope.launch {
                    delay(1500)
                    dismissAll()
                }
            }
        }
        binding.channelMenuLayout.liveChannelMenu.btnSettings.setOnClickListener {
            if(!(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused)) {
                lifecycleScope.launch {
                    delay(1500)
                    dismissAll()
                }
            }
        }
        binding.channelMenuLayout.liveChannelMenu.btnFavorites.setOnClickListener {
            if(!(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused)) {
                lifecycleScope.launch {
                    delay(1500)
                    dismissAll()
                }
            }
        }
        binding.channelMenuLayout.liveChannelMenu.btnAudioTracks.setOnClickListener {
            if(!(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused)) {
                lifecycleScope.launch {
                    delay(1500)
                    dismissAll()
                }
            }
        }
        binding.channelMenuLayout.liveChannelMenu.btnSubtitles.setOnClickListener {
            if(!(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused)) {
                lifecycleScope.launch {
                    delay(1500)
                    dismissAll()
                }
            }
        }

        binding.channelMenuLayout.liveChannelMenu.btnVideoSize.setOnClickListener{
            if(!(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused)) {
                lifecycleScope.launch {
                    delay(1500)
                    dismissAll()
                }
            }

        }
        binding.channelMenuLayout.liveChannelMenu.btnVideoScale.setOnClickListener {
            if(!(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused)) {
                lifecycleScope.launch {
                    delay(1500)
                    dismissAll()
                }
            }
        }


        // toggles the extra menu options
        binding.channelMenuLayout.liveChannelMenu.btnMore.setOnClickListener {
            lifecycleScope.launch {
                // With a list focused, the first press reveals llSortDefault and a later press
                // dismisses after 1.5 seconds; with no list focused every press dismisses after
                // 1.5 seconds.
                if(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused) {
                    if (binding.channelMenuLayout.liveChannelMenu.llSortDefault.isVisible) {
                        delay(1500)
                        dismissAll()
                    }
                    else {
                        binding.channelMenuLayout.liveChannelMenu.llSortDefault.isVisible = true
                    }
                }
                else {
                    // Starts a second coroutine from inside the first, so the outer one returns
                    // without waiting for the delay.
                    lifecycleScope.launch {
                        delay(1500)
                        dismissAll()
                    }
                }
            }

        }


        binding.channelMenuLayout.liveChannelMenu.btnArchive.setOnClickListener{
            if(!(binding.channelMenuLayout.channelList.isFocused || binding.channelMenuLayout.genreList.isFocused || binding.channelMenuLayout.languageList.isFocused || binding.epgList.isFocused)) {
                lifecycleScope.launch {
                    delay(1500)
                    dismissAll()
                }
            }
        }

        binding.infoBar.btnTogglePlay.setOnClickListener {
        }
        binding.infoBar.btnRotate.setOnClickListener {
            // Rotation acts only while llSortDefault is shown: the menu is dismissed, then two
            // seconds later rotateDialog gets btnMore.
            if (binding.channelMenuLayout.liveChannelMenu.llSortDefault.isVisible) {
                lifecycleScope.launch {
                    dismissAll()
                    delay(2000)
                    rotateDialog(binding.channelMenuLayout.liveChannelMenu.btnMore)
                }
            }
        }
        binding.infoBar.btnSkipBack.setOnClickListener {
        }
        binding.infoBar.btnNextItem.setOnClickListener {
            // Same bound as btnChannelNext, written with plus instead of the + operator.
            if(channelListPosition < channelAdapter?.count?.minus(1) ?: 0){
            binding.channelMenuLayout.channelList.setSelection(channelListPosition.plus(1))
            }
        }
        // btnVoice steps to the previous channel with the same floor of 0 as btnChannelPrevious.
        binding.infoBar.btnVoice.setOnClickListener {
            if(channelListPosition > 0){
                binding.channelMenuLayout.channelList.setSelection(channelListPosition.minus(1))
            }
        }
        binding.infoBar.btnSkipForward.setOnClickListener {
            if(channelListPosition < channelAdapter?.count?.minus(1) ?: 0){
                binding.channelMenuLayout.channelList.setSelection(channelListPosition.plus(1))
            }
        }
        binding.infoBar.btnFastForward.setOnClickListener {
        }
        binding.infoBar.btnZoom.setOnClickListener {
            // Zoom delegates to removeZoomAndDismissAll without any focus check.
            removeZoomAndDismissAll()
        }
        binding.infoBar.btnPower.setOnClickListener {
        }
        binding.btnExit.setOnClickListener {
        }

        binding.infoBar.btnMenu.setOnClickListener {
        }

        // All fifteen control buttons below share a single focus listener, so a change to
        // controlsFocusListener affects every one of them.
        binding.infoBar.btnPlay.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnPlayPause.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnPause.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnResume.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnInfo.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnChannelNext.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnMute.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnVolumeUp.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnVolumeDown.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnChannelDown.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnChannelPrevious.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnSkipBack.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnNextItem.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnVoice.onFocusChangeListener = controlsFocusListener
        binding.infoBar.btnSkipForward.onFocusChangeListener = controlsFocusListener

    }
}
