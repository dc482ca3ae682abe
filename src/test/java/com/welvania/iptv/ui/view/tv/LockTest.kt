/*
 * Locks channel 101 with PIN 1234, then checks that 102 plays freely, that returning to 101 asks
 * for the PIN, that a wrong PIN keeps the dialog and 102's stream, and that the right PIN plays
 * 101 and later removes the lock.
 */
package com.welvania.iptv.ui.view.tv

import com.rediflixlive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LockTest : TvScreenTest() {
    private fun typePin(pin: String) {
        // No OK is pressed: the digits set here are all the dialog gets before its check, with 500
        // ms of device time to answer.
        tv.binding.lockPinDialog.pinEditText.setText(pin)
        settle(500)
    }

    @Test
    fun lockedChannelAsksForThePinWrongPinDoesNotPlayItAndItUnlocks() {
        openTv()
        val bar = tv.binding.infoBarChannel
        bar.ibLocked.performClick()
        typePin("1234")
        assertEquals(listOf("101"), tv.lockedChannelIds)
        assertTrue(visible(bar.ibLock) && !visible(bar.ibLocked))
        bar.btnChannelUp.performClick()
        settle()
        assertTrue(playing().contains("media/102_"))
        // Back on the locked 101 the PIN dialog shows instead of playback, and 102 keeps playing.
        bar.btnChannelDown.performClick()
        settle()
        assertTrue(visible(tv.binding.lockPinDialog.pinItem))
        typePin("0000")
        assertEquals(activity.getString(R.string.wrong_pin), ShadowToast.getTextOfLatestToast())
        assertTrue(playing().contains("media/102_") && visible(tv.binding.lockPinDialog.pinItem))
        typePin("1234")
        assertTrue(playing().contains("media/101_") && !visible(tv.binding.lockPinDialog.pinItem))
        bar.ibLock.performClick()
        typePin("1234")
        assertEquals(emptyList<String>(), tv.lockedChannelIds)
        assertTrue(visible(bar.ibLocked))
    }
}
