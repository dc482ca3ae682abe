/*
 * Switches the live player to a channel picked from the channel list and keeps the list's
 * highlight in step with menu focus. changeChannel picks the channel's stream from the stored
 * quality preference, or from a fallback URL when that quality is not allowed. It then either
 * plays the channel or pauses and asks for a PIN when the channel is locked. Next it publishes the
 * item to the binding, LiveData and view model, resets info-bar progress, saves the channel index
 * and fills in the current and next programme. Both members read and write the fields below, so
 * tvChannelAdapter must be assigned before either runs.
 */
package com.welvania.iptv.ui.view.tv

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.welvania.iptv.R
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.databinding.InfoBarChannelBindingImpl
import app.ui.binding.LivePlayerBinding
import com.welvania.iptv.stream.ChannelStream
import com.welvania.iptv.ui.view.tv.adapter.TvChannelAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.threeten.bp.LocalDateTime
import java.util.ArrayList
import java.util.Objects

@SuppressLint("LogNotTimber", "SetTextI18n")
@AndroidEntryPoint
class TvFragment : Hilt_TvFragment<LivePlayerBinding>(R.layout.live_player) {

    lateinit var onPlayLocalTime: LocalDateTime
    var currentStream: ChannelStream? = null
    var pendingLockState: Boolean? = null
    var isViewReady = false
    var currentChannelPosition = 0
    lateinit var tvChannelAdapter: TvChannelAdapter
    var currentChannel: LiveItem? = null
    var isInfoBarShowing = false
    var lockedChannelIds: ArrayList<String> = ArrayList()
    var channelPosition = 0
    var channelLiveData: MutableLiveData<LiveItem> = MutableLiveData()
    var seekPosition = 0
    var defaultProgress = 0
    var catchUpUrlTemplate: String? = null
    var currentProgrammeName: String? = null
    var isInfoBarVisible = false
    var channelChangePending = false
    var allowedQualities: ArrayList<String> = ArrayList()

    /**
     * Gaining focus clears the highlight with -1 so no row looks selected. Losing focus puts it
     * back on channelPosition, but only when the list's adapter has the same item count as
     * tvChannelAdapter.
     */
    val menuFocusListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
        if (hasFocus) {
            // Skips a full rebind when no row is highlighted already.
            if (tvChannelAdapter.selected != -1) {
                tvChannelAdapter.selected = -1
                tvChannelAdapter.notifyDataSetChanged()
            }
        } else {
            if (binding.channelMenuLayout.tvChannelList.asRecyclerView().adapter!!.itemCount == tvChannelAdapter.itemCount) {
                tvChannelAdapter.selected = channelPosition
                tvChannelAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * position indexes tvChannelAdapter.items directly with no bound check, so it must be in
     * range.
     */
    fun changeChannel(position: Int) {
        channelPosition = position
        currentChannelPosition = position
        val item = tvChannelAdapter.items[position]
        val quality = PrefsHelper.prefs(requireContext()).getString("channelQuality", "FHD")
        // The preference holds the quality as a JSON-encoded string, so it is decoded before the
        // allowedQualities check.
        val savedQuality = PrefsHelper.json.decodeFromString<String>(quality!!)
        val stream: ChannelStream
        var fallbackQuality = ""
        if (!allowedQualities.contains(savedQuality))
            // Takes the URL of the first live stream whose quality is "1"; this throws if the
            // channel has no such stream.
            fallbackQuality = item.streams!!.lives!!.filter { it!!.quality == "1" }[0]!!.url!!

        // While the search field is visible, the item is also kept in currentChannel and
        // isInfoBarShowing is set.
        if (binding.searchTvText.isVisible) {
            currentChannel = item
            isInfoBarShowing = true
        }

        // A non-empty fallbackQuality means the fallback URL is passed in place of the stored quality.
        if (fallbackQuality != "") {
            stream = streamFor(fallbackQuality, item.streams!!)
            currentStream = stream
        } else {
            stream = streamFor(
                PrefsHelper.json.decodeFromString<String>(
                    PrefsHelper.prefs(requireContext()).getString("channelQuality", "FHD")!!
                ),
                item.streams!!
            )
        }

        /* Set Pin Dialog */
        if (lockedChannelIds.indexOf(item.name) == -1) {
            // Unlocked channel: any open PIN prompt is hidden and a pending change is cleared
            // before playback starts.
            if (binding.lockPinDialog.pinItem.isVisible) {
                hide(binding.lockPinDialog.pinItem)
            }
            if (channelChangePending) {
                channelChangePending = false
            }
            playChannel()
        } else if (lockedChannelIds.indexOf(item.name) != -1) {
            // A channel listed in lockedChannelIds is paused and needs the PIN before playing.
            pausePlayer()
            isInfoBarVisible = false
            if (channelChangePending) {
                // With a change pending, the PIN dialog opens after 3 seconds inside
                // lifecycleScope, so the coroutine is cancelled if the fragment's lifecycle ends
                // first. Otherwise the dialog opens at once.
                lifecycleScope.launch {
                    delay(3000L)
                    pendingLockState = null
                    showLockPinDialog()
                    channelChangePending = false
                }
            } else {
                pendingLockState = null
                showLockPinDialog()
            }
        }

        binding.item = item
        // lastTvLanguageName is also stored JSON-encoded.
        binding.category =
            PrefsHelper.json.decodeFromString<String>(
                PrefsHelper.prefs(requireContext()).getString("lastTvLanguageName", "")!!
            )
        show(binding.dialogInfo.root)
        Objects.requireNonNull(binding.infoBarChannel as InfoBarChannelBindingImpl)
        binding.channelMenuLayout.tvChannelList.setSelection(channelPosition)
        currentProgrammeName = stream.name
        // Runs for both stream branches, so currentStream always ends up holding the stream chosen
        // above.
        currentStream = stream

        AppPreferences.selectedItem = item
        channelLiveData.value = item
        tvVM.selectedChannel.value = item
        updateInfoBar()
        /* Channel selected background */
        tvChannelAdapter.selected = position
        // Rebinding every row clears the old highlight and draws the new one.
        tvChannelAdapter.notifyDataSetChanged()
        tvChannelAdapter.selected = position

        // "{time}" placeholders become "%s" for later formatting, so ".../{time}/x" becomes
        // ".../%s/x". A channel with no url gets "".
        catchUpUrlTemplate = item.streams!!.url?.replace("{time}", "%s") ?: ""
        // Set before the progress bar and programme lookups below, which read it.
        onPlayLocalTime = LocalDateTime.now()

        // Set progress bar according to stored programme details
        binding.infoBarChannel.progressBar.setProgress(defaultProgress)
        binding.infoBarChannel.progressBar.setCurrentTime(getPlayLocalSeconds())
        seekPosition = defaultProgress

        // With an active search the index refers to the filtered channel list
        val index: Int
        // With an empty search, position 4 gives index 4 and a shown number of 5. With a search,
        // index is the item's place in getFilteredChannels(), or -1 if it is absent, which shows
        // as 0.
        if (binding.searchTvText.text.isNullOrEmpty()) {
            binding.index = position + 1
            index = position
        } else {
            val filteredChannels = getFilteredChannels()
            index = filteredChannels.indexOf(tvChannelAdapter.items[position])
            binding.index = index + 1
        }

        val preferences = PrefsHelper.prefs(requireContext())
        preferences.edit().putString("lastTvChannelPosition", PrefsHelper.json.encodeToString(index)).apply()
        // channelPosition now holds the saved index. The range check below skips the programme
        // lookup when it is -1 or past the list.
        channelPosition = index

        // The info bar toggles when the list is hidden and the view is not ready, or whenever the
        // view is ready, which also clears the flag. Otherwise a visible list takes focus.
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
        if (channelPosition >= 0 && channelPosition < tvChannelAdapter.items.size) {
            if (tvChannelAdapter.getItem(channelPosition).tv != null) {
                // The current programme is matched against onPlayLocalTime with offset 0. The next
                // one is matched against the info bar's currentTime with offset 1.
                binding.infoBarChannel.currentProgramme =
                    programmeFilter(tvChannelAdapter.getItem(channelPosition).tv!!.programmes, onPlayLocalTime, 0)

                binding.infoBarChannel.nextProgramme =
                    programmeFilterByTime(
                        tvChannelAdapter.getItem(channelPosition).tv!!.programmes,
                        binding.infoBarChannel.currentTime,
                        1
                    )
            }
        }

        // if dialog is visible focus dialog on each change
        if (binding.lockPinDialog.pinItem.isVisible) {
            // An open PIN dialog takes input focus again after each change, and the info layout is
            // shown beside it.
            binding.lockPinDialog.pinInput.requestFocus()
            val parentLayout = binding.infoBarChannel.infoLayout
            show(parentLayout)
        }
    }

}
