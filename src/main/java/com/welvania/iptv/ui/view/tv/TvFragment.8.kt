/*
 * Drives live TV playback and remote-key navigation for a channel screen. playChannel picks one of
 * three playback surfaces from a link's player type. When the type changes it releases the current
 * player first. It then resolves and starts the stream. handleOK checks visible overlays in a
 * fixed order and either consumes the key, opens the channel list, jumps to a typed channel number
 * or hides the player chrome. getFilteredChannels rebuilds the channel list from genre and
 * language positions saved in default shared preferences. onStart and onStop keep the fragment
 * registered with EventBus only while it is started.
 */
package com.welvania.iptv.ui.view.tv

import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.data.channel.ChannelLink
import app.data.device.model.DeviceInfo
import app.data.network.AuthInterceptor
import app.data.prefs.AppPreferences
import app.tv.listeners.VlcLinkObserver
import app.tv.listeners.adapters.GenreAdapter
import app.tv.listeners.adapters.LanguageAdapter
import app.tv.listeners.adapters.TvChannelAdapter
import app.tv.listeners.player.CustomExoPlayer
import app.tv.listeners.player.playUrl
import app.ui.binding.LivePlayerBinding
import com.google.android.exoplayer2.SimpleExoPlayer
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.repository.DeviceRepository
import com.welvania.iptv.ui.view.tv.player.SelectPlayer
import com.welvania.iptv.ui.util.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.ArrayList
import java.util.Calendar
import app.tv.listeners.SwitchObserver

/**
 * Holds player, adapter and overlay state that the key handlers and playChannel read and change on
 * the main thread.
 */
@AndroidEntryPoint
class TvFragment : Hilt_TvFragment() {

    /**
     * getPlayLocalSeconds uses only the time-of-day part of this value, and it must be assigned
     * before that call.
     */
    private lateinit var onPlayLocalTime: LocalDateTime
    private var playStartTime: Long = 0L
    lateinit var exoPlayer: SimpleExoPlayer
    lateinit var customExoPlayer: CustomExoPlayer
    private var lastPosition = 0
    /**
     * When true, the next handleOK call only resets it to false and does nothing else.
     */
    private var suppressKeyEvent = false
    private var isChannelListOpen = false
    lateinit var deviceRepository: DeviceRepository
    lateinit var rAuthInterceptor: AuthInterceptor
    private lateinit var tvGenreAdapter: GenreAdapter
    lateinit var deviceInfo: DeviceInfo
    private lateinit var tvLanguageAdapter: LanguageAdapter
    private var retryCount = 0
    private lateinit var tvChannelAdapter: TvChannelAdapter
    private var isFirstLoad = false
    private lateinit var infoBarTimer: CountDownTimer
    lateinit var allowedQualities: ArrayList<String>
    /**
     * Digits typed for a channel number; handleOK parses, clamps and clears it, and empty means no
     * number was entered.
     */
    private var channelInputBuffer = ""
    /**
     * Index that the channel list is selected and scrolled to when handleOK opens it from the info
     * bar.
     */
    private var channelPosition = 0
    private var genrePosition = 0
    private var languagePosition = 0
    private var channelName: String
    /**
     * Its type is compared with each incoming link's playerType, and a mismatch triggers a release
     * and a surface swap.
     */
    private var selectedPlayer: SelectPlayer
    private var currentChannelUrl: String? = null
    private var isEpgEnabled: Boolean = false
    private var isFullscreen = false
    private val hideDelay: Int
    private var channelNumbers: ArrayList<String>
    private val channelClickListener: AdapterView.OnItemClickListener
    private val genreClickListener: AdapterView.OnItemClickListener
    private val focusChangeListener: View.OnFocusChangeListener

    /**
     * The !! throws if dataBinding is null, so use this only while the fragment's view exists.
     */
    private val binding get() = dataBinding!! as LivePlayerBinding


// ---------- HELPERS ----------
fun playChannel(channelLink: ChannelLink) {
    // On a type change, release first and then show exactly one of videoView, playerView or
    // surfaceView; for an unrecognised type the release still happens but no visibility changes.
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
                initializePlayer(false)
                binding.videoView.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
                binding.surfaceView.visibility = View.GONE
            }
            "2" -> {
                binding.videoView.visibility = View.GONE
                binding.playerView.visibility = View.GONE
                binding.surfaceView.visibility = View.VISIBLE
            }
        }
    }

    // Always runs, whether or not the type changed, so selectedPlayer and playback follow the new
    // link.
    when (channelLink.playerType) {
        "3" -> {
            Log.e("PLAYER", "NATIVE")
            selectedPlayer = SelectPlayer.DEFAULTPLAYER
            // The flow is observed through viewLifecycleOwner, so this observer stops when the
            // view is destroyed, and every call adds a new observer.
            tvVM.getPlayableUrl(channelLink.url).asLiveData()

                .observe(
                    viewLifecycleOwner,
                    SwitchObserver(6, this)
                )

        }

        "1" -> {
            selectedPlayer = SelectPlayer.EXOPLAYER
            // Any exception from player setup or playUrl is caught and dropped, leaving
            // selectedPlayer already set to EXOPLAYER.
            try {
                initializePlayer(true)

                val context = requireContext()
                val player = exoPlayer
                customExoPlayer.playUrl(
                    context,
                    player,
                    channelLink.url,
                    deviceInfo,
                    deviceRepository,
                    rAuthInterceptor
                )


            } catch (e: Exception) {
            }
        }

        "2" -> {
            Log.e("PLAYER", "VLC")
            selectedPlayer = SelectPlayer.VLCPLAYER
            tvVM.getPlayableUrl(channelLink.url).asLiveData()


                .observe(
                    viewLifecycleOwner,
                    VlcLinkObserver()
                )

        }
    }
}

    // Today's date at the time of day of onPlayLocalTime, as epoch seconds in the system zone
    fun getPlayLocalSeconds(): Long {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar.MONTH is zero-based while LocalDate.of expects 1 to 12, hence the +1.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val localTime = onPlayLocalTime.toLocalTime()
        val hour = localTime.hour
        val minute = localTime.minute
        val second = localTime.second

        // Example: if onPlayLocalTime reads 21:30:15, the result is today at 21:30:15 local time,
        // and its original date is discarded.
        val localDate = LocalDate.of(year, month, dayOfMonth)
        val time = LocalTime.of(hour, minute, second)
        val localDateTime = LocalDateTime.of(localDate, time)

        val zoneId = ZoneId.systemDefault()
        // With a null preferred offset, a time inside a daylight-saving gap moves later by the gap
        // length, and an overlapping time takes the earlier offset.
        val zonedDateTime = ZonedDateTime.ofLocal(localDateTime, zoneId, null)
        return zonedDateTime.toEpochSecond()
    }

    // ---------- FILTER CHANNELS ----------
    fun getFilteredChannels(): List<LiveItem> {
        // Positions are stored as JSON-encoded ints, so both keys must already be saved as numbers
        // for decoding to succeed.
        val genre = tvGenreAdapter.getItem(
            AppPreferences.json.decodeFromString<Int>(
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString("lastTvGenrePosition", "")!!
            )
        ) as IndexLocal.Index.Genres
        val language = tvLanguageAdapter.getItem(
            AppPreferences.json.decodeFromString<Int>(
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString("lastTvLanguagePosition", "")!!
            )
        ) as IndexLocal.CountryAndLanguage
        // Narrows the loaded content by language first, then by genre id; the !! requires the
        // content list to have loaded.
        return tvVM.filterChannels(
            genre.id!!.toString(), "",
            tvVM.filterByCategory(language.code, language.type, tvVM.contentList.value?.data!!))
    }

    override fun onStart() {
        super.onStart()
        // Leaves the screen when a channel was named but the ExoPlayer is not playing; exoPlayer
        // must already be initialised here.
        if (channelName.isNotEmpty() && !exoPlayer.isPlaying) {
            NavHostFragment.findNavController(this).navigateUp()
        }
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun handleOK() {
        if (suppressKeyEvent) {
            suppressKeyEvent = false;
            return
        }
        // While search or the PIN dialog is showing, OK is left to them.
        if (binding.searchTvText.visibility == View.VISIBLE) return
        if (binding.lockPinDialog.pinItem.visibility == View.VISIBLE) return
        if (binding.channelTypeInto.visibility == View.VISIBLE) {
            ViewUtils.hide(binding.channelTypeInto)
            if (channelInputBuffer.isEmpty()) return
            val channelNumber = channelInputBuffer.toInt()

            // Example: with 50 channels, input 75 exceeds index 49, so it becomes 50 and selects
            // index 49; input 12 selects index 11.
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

            // Cleared so the next digits start a new number.
            channelInputBuffer = ""
            toggleInfoBar(null)
            return
        }

        // CONDICIÓN: Mostrar lista de canales
        val isInfoBarShown = binding.infoBarChannel.infoLayout.visibility == View.VISIBLE
        val isEpgInfoHidden = binding.dialogInfo.clEpgInfo.visibility != View.VISIBLE


        // Reaching the later info-bar branch therefore means the EPG info panel is showing.
        if (isInfoBarShown && isEpgInfoHidden) {
            if ("OTT" != "TABLET") {
                hideInfoBar()
                ViewUtils.show(binding.channelMenuLayout.tvChannelList)
                // Dispatched rather than run in place, so focus, selection and scroll apply after
                // the list is shown and updateMenuVisibility has run.
                lifecycleScope.launch(Dispatchers.Main) {

                    binding.channelMenuLayout.tvChannelList.requestFocus()
                    binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
                    binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(channelPosition)
                }

                updateMenuVisibility()
            }

            return
        }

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


            // Only reached when no overlay handled the key: hides every player control layout and
            // the genre label before showing the info bar.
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
    fun hideInfoBar() {
        ViewUtils.hide(binding.infoBarChannel.infoLayout)
        // Cancelling keeps a pending countdown from acting on the bar later; infoBarTimer must
        // already be assigned.
        infoBarTimer.cancel()
    }


}
