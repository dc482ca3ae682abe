/*
 * Waits 800 ms without blocking the thread, then focuses the channel list and scrolls to
 * channelPosition.
 */
package com.welvania.iptv.ui.view.tv

import kotlinx.coroutines.delay

suspend fun TvFragment.onViewCreated2() {


        delay(800L)
        mBinding!!.custLayout.rvChannel.requestFocus()
        mBinding!!.custLayout.rvChannel.setSelection(channelPosition)
        mBinding!!.custLayout.rvChannel.smoothScrollToPosition(channelPosition)
    }
