/*
 * After a pause, puts focus back on the channel list, scrolls to channelPosition, restores the
 * highlighted row from the saved preference, then redraws the adapter.
 */
package com.welvania.iptv.ui.view.tv

import android.content.Context
import com.welvania.iptv.utils.json
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString

suspend fun TvFragment.handleOnBackPressed() {
        // Suspends only the calling coroutine for 800 ms and does not block the main thread.
        delay(800L)
        mBinding!!.custLayout.rvChannel.requestFocus()
        mBinding!!.custLayout.rvChannel.setSelection(channelPosition)
        mBinding!!.custLayout.rvChannel.smoothScrollToPosition(channelPosition)
        // The highlighted row comes from lastTvChannelPosition, which is stored as a JSON integer,
        // so it can differ from channelPosition.
        tvChannelAdapter.selectedPosition = json.decodeFromString<Int>(requireContext().getSharedPreferences("", Context.MODE_PRIVATE)
            .getString("lastTvChannelPosition", "")!!)
        mBinding!!.custLayout.rvChannel.setSelection(channelPosition)
        tvChannelAdapter.selectedPosition = json.decodeFromString<Int>(requireContext().getSharedPreferences("", Context.MODE_PRIVATE)
            .getString("lastTvChannelPosition", "")!!)
        tvChannelAdapter.notifyDataSetChanged();
    }
