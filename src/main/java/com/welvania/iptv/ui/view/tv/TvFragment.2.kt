/*
 * Part of the live TV fragment: it starts background EPG loads for a range of channel rows and
 * shows or refreshes the channel info bar. EPG results go to a ChannelEpgCollector given the
 * fragment and row index, and infoBarTimer, restarted on every toggle, governs the info bar.
 */
package com.welvania.iptv.ui.view.tv

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.common.ui.view.ext.gone
import app.common.ui.view.ext.hide
import app.common.ui.view.ext.show
import app.iptv.core.data.device.DeviceInfo
import app.ui.binding.LivePlayerBinding
import app.tv.listeners.ChannelEpgCollector
import app.iptv.core.ui.view.tv.adapter.TvChannelAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TvFragment : Hilt_TvFragment() {

	lateinit var deviceInfo: DeviceInfo
	lateinit var tvChannelAdapter: TvChannelAdapter

	var currentChannelUrl: String? = null

	var currentSeconds = 0L

	lateinit var infoBarTimer: CountDownTimer
	lateinit var channelFocusHandler: ChannelFocusHandler
	lateinit var channelFocusListener2: View.OnFocusChangeListener
	lateinit var menuFocusListener: View.OnFocusChangeListener


	// Loads EPG data for the channel rows first..last that have none yet.
	fun fetchEpgRange(first: Int, last: Int) {
		// The whole range is skipped if either end falls outside the adapter; e.g. 3..12 with 10
		// rows loads nothing.
		if (first < 0 || last >= tvChannelAdapter.count) return

		for (i in first..last) {
			// Rows that already hold EPG data or lack an EPG URL are skipped.
			if (tvChannelAdapter.getItem(i).epg == null && !tvChannelAdapter.getItem(i).m3U_EPG_ID?.url.isNullOrEmpty()) {
				lifecycleScope.launch(Dispatchers.IO) {
					tvVM.getEpg(tvChannelAdapter.getItem(i).m3U_EPG_ID?.url!!).collect(
						ChannelEpgCollector(this@TvFragment, i))
				}
			}
		}
	}

	fun toggleInfoBar(view: View) {
		val binding = binding!! as LivePlayerBinding

		binding.channelMenuLayout.tvChannelList.gone()

		// Visibility 0 is View.VISIBLE, so the info bar is left alone while the last-watched list
		// shows.
		if (binding.clLastWatchedChannels.visibility == 0)
			return

		if (binding.infoBarChannel.infoLayout.visibility != 0) {
			binding.infoBarChannel.infoLayout.show()
			binding.infoBarChannel.focusView.requestFocus()

			infoBarTimer.start()
			if (binding.infoBarChannel.seekBar.visibility == 0)
				binding.infoBarChannel.dvrBar.show()
			else
				binding.infoBarChannel.dvrBar.hide()

		} else {
			// Info bar already visible: restart its hide timer.
			infoBarTimer.cancel()
			lifecycleScope.launch {
				view.requestFocus()
			}
			infoBarTimer.start()
		}

		// Both branches end with the DVR bar matching the seek bar's visibility.
		if (binding.infoBarChannel.seekBar.visibility == 0)
			binding.infoBarChannel.dvrBar.show()
		else
			binding.infoBarChannel.dvrBar.hide()
	}

}
