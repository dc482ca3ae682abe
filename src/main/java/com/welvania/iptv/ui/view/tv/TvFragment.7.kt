package com.welvania.iptv.ui.view.tv

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.common.android.view.ext.reveal
import com.common.android.view.ext.setVisibilityGone
import com.common.android.view.ext.show
import com.common.android.view.ext.toast
import com.google.android.exoplayer2.SimpleExoPlayer
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.epg.Programme
import com.welvania.iptv.device.info.DeviceInfo
import com.welvania.iptv.epg.getAdjustedProgressIndex
import com.welvania.iptv.epg.getCurrentProgramme
import com.welvania.iptv.epg.isReleaseProgram
import com.welvania.iptv.prefs.AppPreferences
import com.welvania.iptv.stream.ChannelLink
import com.welvania.iptv.time.ServerTime
import com.welvania.iptv.ui.view.tv.adapter.LanguageAdapter
import com.welvania.iptv.ui.view.tv.adapter.TvChannelAdapter
import com.welvania.iptv.ui.view.tv.player.SelectPlayer
import com.welvania.iptv.ui.view.tv.playback.PlayerController
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import org.threeten.bp.LocalDateTime
import timber.log.Timber

class TvFragment : Hilt_TvFragment() {
    private var player: SimpleExoPlayer? = null
    private var playerController: PlayerController? = null
    private var isFullscreen = false
    private var deviceInfo: DeviceInfo? = null
    private var languageAdapter: LanguageAdapter? = null
    private lateinit var tvChannelAdapter: TvChannelAdapter

    private var currentChannel: LiveItem? = null
    private var isInfoBarShowing : Boolean = false
    private lateinit var infoBarTimer: CountDownTimer
    private var channelLinks = ArrayList<ChannelLink>()
    private var lockedChannelIds = ArrayList<String>()
    private var channelPosition: Int = 0
    private var seekPosition: Int = 0
    private var defaultProgress: Int = 0
    private lateinit var onPlayLocalTime: LocalDateTime
    private var channelStartSeconds:Long = 0
    private var currentSeconds: Long = 0
    private var catchUpUrlTemplate: String? = null
    private var currentProgrammeName: String? = null
    private val genreItemClickListener: AdapterView.OnItemClickListener
    private val channelItemClickListener: AdapterView.OnItemClickListener
    private val menuFocusListener: View.OnFocusChangeListener
    private val channelFocusListener: View.OnFocusChangeListener
    private lateinit var currentStream: ChannelLink
    private lateinit var selectedPlayer : SelectPlayer
    private var isFirstPlay:Boolean = false
    private var currentChannelUrl: String = ""
    private var isInfoBarVisible: Boolean = false
    private var channelChangePending: Boolean =false
    //PinPad Input
    private var channelInputLocked: Boolean = false
    private var pendingLockState: Boolean? = null
    /** The PIN field's watcher, replaced on each opening so that one PIN acts once. */
    private var pinWatcher: TextWatcher? = null

    fun childLockPin() {
        //Pop up PinPad
        if (binding.clLastWatchedChannels.isVisible) {
            binding.clLastWatchedChannels.setVisibilityGone()
        }
        // The channel menu is hidden only when the channel list is showing, so it does not stay on
        // screen with the PIN dialog.
        if (binding.channelMenuLayout.tvChannelList.isVisible) {
            binding.channelMenuLayout.tvLangList.setVisibilityGone()
            binding.channelMenuLayout.tvGenreList.setVisibilityGone()
            binding.channelMenuLayout.tvChannelList.setVisibilityGone()
            binding.channelMenuLayout.tvVerticalTextLang.setVisibilityGone()
            binding.channelMenuLayout.tvVerticalText.setVisibilityGone()
            binding.channelMenuLayout.channelMenu.tvChannelwidgets.setVisibilityGone()
        }
        binding.lockPinDialog.pinItem.show()
        binding.lockPinDialog.setMessage(requireContext().getString(R.string.enter_child_lock_password))
        binding.lockPinDialog.pinEditText.setText("")
        binding.lockPinDialog.pinEditText.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        // This stays set from the moment the PIN dialog opens.
        channelInputLocked=true
        binding.lockPinDialog.pinEditText.removeTextChangedListener(pinWatcher)
        binding.lockPinDialog.pinEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val pin = s.toString()
                // The stored PIN is kept JSON-encoded in the preferences
                if (pin.length == 4 && pin.equals(
                        AppPreferences.json.decodeFromString<String>(
                            PreferenceManager.getDefaultSharedPreferences(requireContext())
                                .getString("adult_pin", "")!!
                        ), ignoreCase = true
                    )
                ) {
                    binding.lockPinDialog.pinItem.setVisibilityGone()
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    // pendingLockState selects the action after a correct PIN: null plays the
                    // channel, true adds the lock, false removes it. It is reset to null
                    // afterwards so the next PIN entry defaults to playing.
                    when (pendingLockState) {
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
                        true -> {
                            lifecycleScope.launch {
                                addLock()
                            }
                            binding.infoBarChannel.ibLocked.setVisibilityGone()
                            binding.infoBarChannel.ibLock.show()
                            binding.infoBarChannel.ibLocked.setVisibilityGone()
                            binding.infoBarChannel.ibLock.reveal()
                            pendingLockState = null
                        }

                        false -> {
                            lifecycleScope.launch {
                                delLock()
                            }
                            binding.infoBarChannel.ibLock.setVisibilityGone()
                            binding.infoBarChannel.ibLocked.show()
                            binding.infoBarChannel.ibLock.setVisibilityGone()
                            binding.infoBarChannel.ibLocked.reveal()
                            pendingLockState = null
                        }
                    }
                    lifecycleScope.launch {
                        childLockPinCheck()
                    }
                } else if (pin.length == 4 && !pin.equals(
                        AppPreferences.json.decodeFromString<String>(
                            PreferenceManager.getDefaultSharedPreferences(requireContext())
                                .getString("adult_pin", "")!!
                        ), ignoreCase = true
                    )
                ) {
                    binding.lockPinDialog.pinEditText.setText("")
                    binding.lockPinDialog.pinEditText.requestFocus()
                    this@TvFragment.toast(requireContext().getString(R.string.wrong_pin))
                }
            }
        }.also { pinWatcher = it })
    }

    override fun onPause() {
        super.onPause()
        // The player is released on pause and the info bar timer is cancelled, so neither keeps
        // running while the fragment is not in the foreground.
        releasePlayer()
        infoBarTimer.cancel()
    }
    fun hideEpg(){
        if (binding.epgContainer.isVisible) {
            binding.epgContainer.setVisibilityGone()
            // A visible EPG container is expected to mean a fragment tagged "EPG" is attached;
            // otherwise this throws.
            val fragment = parentFragmentManager.findFragmentByTag("EPG")!!
            parentFragmentManager.commit { remove(fragment) }
        }
        // The channel widgets are shown even when no EPG was open.
        binding.channelMenuLayout.channelMenu.tvChannelwidgets.show()
    }
    fun clearSearchText() {
        binding.searchTvText.setText("")
        binding.searchTvText.setVisibilityGone()
        binding.searchTvText.clearFocus()

    }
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
        currentSeconds=apis.get().currentTime
        // Reaching defaultProgress means live: the normal stream is replayed and the playback
        // clock resets to now.
        if(seekPosition == defaultProgress){
            playChannel(currentStream)
            channelStartSeconds=currentSeconds
            onPlayLocalTime = LocalDateTime.now()
        }else{
            // Epoch seconds corrected to server time, shifted back to the selected position
            val unixTimestamp = (System.currentTimeMillis() / 1000) - ServerTime.deviceTime + ServerTime.serverTime - ((defaultProgress-seekPosition)*60)
            channelStartSeconds=unixTimestamp
            // currentChannelUrl is used as a format pattern that takes the timestamp; an empty
            // result skips playback entirely.
            val streamUrl = currentChannelUrl.format(unixTimestamp)
            if (streamUrl.isNotEmpty()) {
                val extractedPart = streamUrl.substring(streamUrl.indexOf("://")+3)
                val lExtractedPart = extractedPart.split("/").toTypedArray()
                val channelLink= ChannelLink("DVR", streamUrl, "1")
                playChannel(channelLink)
                getExoPlayer().seekTo(1L)
            }
        }


    }
    /**
     * direction: 1 skips forward, other values scale the seek by their sign.
     */
    fun skipProgramme(direction : Int){
        val epg= (tvChannelAdapter.getItem(channelPosition) as LiveItem).epg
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
            // A negative position means no usable offset, so the hour jump below is used instead.
            var position= getAdjustedProgressIndex(programme,onPlayLocalTime)
            // Moving forward needs one extra step past the computed index.
            if(direction==1 && position>=0){
                position+=1
            }
            if (position<0){
                val minute=60*direction
                seekByMinutes(minute)
            }else{
                position*=direction
                seekByMinutes(position)
            }
            binding.epgInfo.setProgramme(programme)
            binding.infoBarChannel.setProgramme(programme)
            // epg is non-null here because programme can only be non-null when epg was non-null.
            binding.infoBarChannel.setNextProgramme((tvChannelAdapter.getItem(channelPosition) as LiveItem).epg!!.programmes.getCurrentProgramme(onPlayLocalTime, 1))
        }else{
            val minute=60*direction
            seekByMinutes(minute)
        }
    }
    fun updateInfoBar() {
        // Failures while binding the info bar are logged and ignored, so they do not crash the
        // screen.
        try {
            binding.setChannel(tvChannelAdapter.getItem(channelPosition) as LiveItem)
            // Channel numbers are 1-based: position 0 shows as 1.
            binding.setChannelNumber(channelPosition+1)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
