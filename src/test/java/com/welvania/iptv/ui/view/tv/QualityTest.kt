/*
 * Checks three ways to change a stream's quality: the info bar's second-quality button, the
 * dialog's per-channel choice, which sticks to that channel only, and the dialog's all-channels
 * choice, which is saved in preferences and applies to the next channel too.
 */
package com.welvania.iptv.ui.view.tv

import android.widget.ListView
import app.data.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** BBC World (the first channel) offers FHD, HD and SD; Sky Sports FHD and HD. */
class QualityTest : TvScreenTest() {
    private fun pickInDialog(position: Int) {
        // single() fails unless exactly one quality dialog is open; its root view is the list,
        // where position 0 is FHD, 1 HD and 2 SD.
        val dialog = tv.parentFragmentManager.fragments.filterIsInstance<QualityDialogFragment>().single()
        val list = dialog.requireView() as ListView
        list.performItemClick(null, position, position.toLong())
        settle()
    }

    @Test
    fun infoBarQualityButtonPlaysThatStream() {
        openTv()
        assertEquals("HD", tv.binding.infoBarChannel.infoChannelQualitySecond.text.toString())
        tv.binding.infoBarChannel.infoChannelQualitySecond.performClick()
        settle()
        assertTrue(playing(), playing().contains("media/101_HD"))
    }

    @Test
    fun dialogChoiceForTheChannelIsPlayedAndKeptForItsNextPlay() {
        openTv()
        tv.binding.infoBarChannel.ibQualityChannel.performClick()
        settle()
        pickInDialog(2)
        assertTrue(playing(), playing().contains("media/101_SD"))
        // 102 still plays at its default FHD, and 101 returns to SD, so the choice belongs to 101
        // alone.
        tv.binding.infoBarChannel.btnChannelUp.performClick()
        settle()
        assertTrue(playing(), playing().contains("media/102_FHD"))
        tv.binding.infoBarChannel.btnChannelDown.performClick()
        settle()
        assertTrue(playing(), playing().contains("media/101_SD"))
    }

    @Test
    fun dialogChoiceForAllChannelsIsSavedAndPlayed() {
        openTv()
        tv.binding.infoBarChannel.ibQualityAll.performClick()
        settle()
        pickInDialog(1)
        // The preference holds the JSON-quoted string, the same form openTv writes its values in.
        assertEquals("\"HD\"", AppPreferences.getPreferences(activity).getString("channelQuality", null))
        assertTrue(playing(), playing().contains("media/101_HD"))
        tv.binding.infoBarChannel.btnChannelUp.performClick()
        settle()
        assertTrue(playing(), playing().contains("media/102_HD"))
    }
}
