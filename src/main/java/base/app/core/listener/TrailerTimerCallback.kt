package base.app.core.listener

/** A screen that previews the selected series' trailer after a pause. */
interface TrailerTimerCallback {
    fun startTrailerTimer()
}
