/*
 * Runs live TV playback in a Hilt-injected fragment. It builds an ExoPlayer, wraps it in a
 * PlayerController, steps through channels with wraparound, and switches among the info bar, the
 * channel list menu and the EPG panel. Channel up and down go through shiftChannel, which moves
 * channelPosition and passes it to changeChannel. The channel menus read the same channelPosition
 * to select and scroll the list when they open. Both player fields are lateinit, so
 * initializePlayer must run before stopPlayer, releasePlayer or any other use of player or
 * playerController.
 */
package com.welvania.iptv.ui.view.tv

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.EventLogger
import com.welvania.iptv.analytics.Analytics
import com.welvania.iptv.api.models.contentlist.Live
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemQuality
import com.welvania.iptv.api.models.epg.Programme
import com.welvania.iptv.device.info.DeviceInfo
import com.welvania.iptv.repository.DeviceRepository
import com.welvania.iptv.ui.view.tv.adapter.LanguageAdapter
import com.welvania.iptv.ui.view.tv.adapter.TvChannelAdapter
import com.welvania.iptv.ui.view.tv.epg.EpgDailyFragment
import com.welvania.iptv.ui.view.tv.player.CodecSelector
import com.welvania.iptv.ui.view.tv.player.PlayerController
import com.welvania.iptv.ui.view.tv.player.SelectPlayer
import com.rediflixlive.R
import com.welvania.iptv.ui.util.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TvFragment : Hilt_TvFragment() {

    private var channelStartSeconds = 0L
    private var currentSeconds = 0L
    /**
     * Set only by initializePlayer; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: SimpleExoPlayer
    lateinit var playerController: PlayerController
    private var isFullscreen = false

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var analytics: Analytics

    /**
     * Not injected here, yet initializePlayer hands it to PlayerController, so it must be assigned
     * before that call.
     */
    lateinit var deviceInfo: DeviceInfo
    private lateinit var languageAdapter: LanguageAdapter
    private var seekPosition = 0
    private lateinit var tvChannelAdapter: TvChannelAdapter
    private lateinit var currentChannel: LiveItem
    private lateinit var infoBarTimer: CountDownTimer
    private lateinit var allowedQualities: ArrayList<String>
    /**
     * Index into tvChannelAdapter. shiftChannel wraps it back into 0..count-1, and the channel
     * menus use it to select and scroll the list.
     */
    private var channelPosition = 0
    private lateinit var favouriteChannels: ArrayList<LiveItem>
    private var currentChannelPosition = 0
    /**
     * Its ordinal picks the branch in stopPlayer and releasePlayer: 0 is the ExoPlayer and 2 is
     * videoView.
     */
    private var selectedPlayer: SelectPlayer
    /**
     * Becomes playWhenReady on every newly built player.
     */
    private val isLive: Boolean
    private lateinit var currentChannelUrl: String
    private var channelChangePending = false
    private lateinit var qualities: ArrayList<LiveItemQuality>
    private val defaultPosition: Int
    private val menuFocusListener: View.OnFocusChangeListener
    private lateinit var languages: ArrayList<String>
    private val channelItemClickListener: AdapterView.OnItemClickListener
    private val genreItemClickListener: AdapterView.OnItemClickListener
    private val channelFocusListener2: View.OnFocusChangeListener
    /**
     * Passed to each new EpgDailyFragment that openEpg creates.
     */
    private val epgCallback: (Programme) -> Unit

    private fun hideLastWatchedChannels() {
        ViewUtils.hide(binding.clLastWatchedChannels)
    }


    /**
     * Restarts the countdown only when the info bar is already visible. A hidden info bar stays
     * hidden, and the last-watched row is dismissed either way.
     */
    private fun showOverlay() {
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
     * With isInit true the previous player is released first. The first call must pass false,
     * because player is still uninitialized then.
     */
    private fun initializePlayer(isInit: Boolean) {
        if (isInit) {
            player.release()
        }
        val trackSelector = DefaultTrackSelector(requireContext())
        val renderersFactory = DefaultRenderersFactory(requireContext())
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            .setMediaCodecSelector(CodecSelector.getCodecSelector())
        // Renderers come with extension renderers turned on and with CodecSelector's codec choice;
        // each call builds a fresh track selector.
        player = SimpleExoPlayer.Builder(requireContext(), renderersFactory)
            .setTrackSelector(trackSelector)
            .build()
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        player.playWhenReady = isLive
        // Starts at window 0, position 0 ms.
        player.seekTo(0, 0L)
        binding.playerView.player = player
        binding.playerView.setShutterBackgroundColor(Color.TRANSPARENT)
        // EventLogger reports track and playback events through the track selector.
        player.addAnalyticsListener(EventLogger(trackSelector))
        // A new controller is made each time, so it always wraps the player just built and not a
        // released one.
        playerController = PlayerController(player, deviceRepository, deviceInfo, analytics)
    }

    /**
     * Moves one channel forward and leaves focus on the up button.
     */
    private fun channelUp() {
        setActiveButton(binding.infoBarChannel.btnChannelUp)
        shiftChannel(1)
        binding.infoBarChannel.btnChannelUp.requestFocus()
    }

    private fun showQualityDialog(lives: List<Live>, isLocal: Boolean) {
        ViewUtils.navigate(
            this,
            R.id.action_tvFragment_to_qualityDialog,
            bundleOf("quality" to lives, "isLocal" to isLocal)
        )
    }

    /**
     * Shows the whole channel menu with its widgets, after clearing the last-watched row and the
     * info bar.
     */
    private fun openChannelListMenu() {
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

    private fun openChannels() {
        ViewUtils.show(binding.channelMenuLayout.tvChannelList)
        ViewUtils.show(binding.channelMenuLayout.tvVerticalText)
        ViewUtils.show(binding.channelMenuLayout.tvVerticalTextLang)
        hideInfoBar()
        // Deferred the same way as in openChannelListMenu, so the list is already shown when it
        // takes focus.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.channelMenuLayout.tvChannelList.requestFocus()
            binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
            binding.channelMenuLayout.tvChannelList.smoothScrollToPosition(channelPosition)
        }
        updateMenuVisibility()
    }

    /**
     * Opens the EPG beside the channel list and hides the info bar and the menu widgets.
     */
    private fun openEpg() {
        setChannelMenuMargins(1)
        ViewUtils.show(binding.epgContainer)
        ViewUtils.hide(binding.infoBarChannel.infoLayout)
        ViewUtils.show(binding.channelMenuLayout.tvChannelMenuContainer)
        ViewUtils.hide(binding.channelMenuLayout.liveChannelMenu.tvChannelwidgets)
        ViewUtils.show(binding.channelMenuLayout.tvChannelList)
        ViewUtils.show(binding.channelMenuLayout.tvVerticalTextLang)
        ViewUtils.show(binding.channelMenuLayout.tvVerticalText)
        // Each call replaces whatever fragment sits in epg_container with a new EpgDailyFragment
        // tagged "EPG". Adding the transaction to the back stack lets Back pop the guide.
        val epgFrag = requireFragmentManager().beginTransaction()
        val epg = EpgDailyFragment(epgCallback)
        epgFrag.replace(R.id.epg_container, epg, "EPG")
        epgFrag.addToBackStack(null)
        epgFrag.commit()
    }

    private fun shiftChannel(step: Int) {
        // The info bar buttons must not take focus while the selection moves
        binding.infoBarChannel.menuButton.isFocusable = false
        binding.infoBarChannel.epgButton.isFocusable = false
        binding.infoBarChannel.qualityButton.isFocusable = false
        binding.infoBarChannel.favoriteButton.isFocusable = false
        // Wraps at both ends. With 10 channels, position 9 plus step 1 gives 10, which is >= 10
        // and becomes 0. Position 0 plus step -1 gives -1, which becomes 9.
        channelPosition += step
        if (channelPosition >= tvChannelAdapter.count) {
            channelPosition = 0
        } else if (channelPosition < 0) {
            channelPosition = tvChannelAdapter.count - 1
        }
        changeChannel(channelPosition)
        // Focus is restored only after changeChannel has returned.
        binding.infoBarChannel.menuButton.isFocusable = true
        binding.infoBarChannel.epgButton.isFocusable = true
        binding.infoBarChannel.qualityButton.isFocusable = true
        binding.infoBarChannel.favoriteButton.isFocusable = true
    }

    /**
     * Pauses playback without releasing it, using whichever player the selected ordinal points to.
     */
    private fun stopPlayer() {
        when (selectedPlayer.ordinal) {
            0 -> playerController.player.pause()
            // The VLC player is never initialized
            1 -> throw UninitializedPropertyAccessException(
                "lateinit property customVlcPlayer has not been initialized"
            )
            2 -> binding.videoView.pause()
        }
    }

    /**
     * Moves one channel back and leaves focus on the down button.
     */
    private fun channelDown() {
        setActiveButton(binding.infoBarChannel.btnChannelDown)
        shiftChannel(-1)
        binding.infoBarChannel.btnChannelDown.requestFocus()
    }

    /**
     * Only ordinal 0 releases anything. Ordinal 2 matches no branch and leaves videoView
     * untouched.
     */
    private fun releasePlayer() {
        when (selectedPlayer.ordinal) {
            0 -> {
                // Playback is stopped before the player is released.
                playerController.player.playWhenReady = false
                playerController.player.release()
            }
            // The VLC player is never initialized
            1 -> throw UninitializedPropertyAccessException(
                "lateinit property customVlcPlayer has not been initialized"
            )
        }
    }


}
