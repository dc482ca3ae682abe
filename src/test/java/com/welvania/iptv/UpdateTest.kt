/*
 * Checks the update step at start-up. Each test writes a copy of the catalogue whose update record
 * carries a chosen latest version, force flag, version name and change log, serves that copy and
 * launches the app. It then inspects the update dialog: its absence, its texts, the cancel button
 * and the download and install.
 */
package com.welvania.iptv

import android.app.Dialog
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonParser
import com.rediflixlive.R
import harness.RunHarness
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/** The update check at the start: the server's update record decides whether the update dialog shows. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * The server starts inside launch, so stopServer must handle a test that never started one.
     */
    private var server: StandInServer? = null

    @After
    fun stopServer() { server?.stop() }

    /** Starts the app against a catalogue whose update record has [latest] and [force]. */
    private fun launch(latest: Int, force: Int): MainActivity {
        // The catalogue is edited in memory; the project file itself is never written.
        val catalogue = JsonParser().parse(String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")))).asJsonObject
        catalogue.getAsJsonObject("update").apply {
            addProperty("latestVersion", latest)
            addProperty("forceUpdate", force)
            // With latest 57 the version name becomes "2.0.57", which the dialog test reads back.
            addProperty("newVersionName", "2.0.$latest")
            add("changeLog", JsonParser().parse("[\"Faster channel switching\", \"New guide\"]"))
        }
        // The copy lives in a temporary file that is deleted when the JVM exits.
        val file = File.createTempFile("catalogue", ".json").apply { writeText(catalogue.toString()); deleteOnExit() }
        server = StandInServer.start(0, file.toPath())
        RunHarness.installMediaPlayer()
        RunHarness.pointAtServer("http://127.0.0.1:${server!!.port()}/")
        RunHarness.device("tv-livingroom")
        RunHarness.network(true)
        // 300 ms of device time gives the update check time to finish before the test looks for a
        // dialog.
        return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            .also { RunHarness.waitFor(300) }
    }

    /**
     * Other dialogs may also be showing, so the update dialog is the last one showing that has an
     * update button; the function returns null when there is none.
     */
    private fun updateDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<Button>(R.id.btn_update) != null }

    @Test
    fun noNewerVersionShowsNoDialog() {
        // 55 shows no dialog, while 57 does in the tests below.
        launch(55, 0)
        assertNull(updateDialog())
    }

    @Test
    fun newerVersionShowsItsNameAndChangeLogAndCancelClosesIt() {
        launch(57, 0)
        val dialog = updateDialog()!!
        assertEquals("2.0.57", dialog.findViewById<TextView>(R.id.tv_new_version).text.toString())
        // Every change-log entry, the last one included, is followed by a newline.
        assertEquals("Faster channel switching\nNew guide\n", dialog.findViewById<TextView>(R.id.tv_update_desc).text.toString())
        dialog.findViewById<Button>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun forcedUpdateCancelClosesTheApp() {
        // Because forceUpdate is 1, cancelling finishes the activity instead of only closing the
        // dialog.
        val activity = launch(57, 1)
        updateDialog()!!.findViewById<Button>(R.id.btn_cancel).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updateDownloadsTheFileAndStartsItsInstall() {
        val activity = launch(57, 0)
        updateDialog()!!.findViewById<Button>(R.id.btn_update).performClick()
        RunHarness.waitFor(500)
        // The install intent carries a content URI from the app's file provider, and the
        // downloaded file must be non-empty.
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.rediflixlive.provider", install.data!!.authority)
        assertTrue(File(activity.getExternalFilesDir(null), "update.apk").length() > 0)
    }
}
