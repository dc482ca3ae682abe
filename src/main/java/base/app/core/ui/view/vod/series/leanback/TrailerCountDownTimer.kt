package base.app.core.ui.view.vod.series.leanback

import android.os.CountDownTimer
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment

/** Waits while a series stays selected, then plays its trailer over the backdrop. */
class TrailerCountDownTimer(private val fragment: LeanbackSeriesFragment) : CountDownTimer(DELAY_MS, DELAY_MS) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        fragment.playTrailer()
    }

    companion object {
        const val DELAY_MS = 2000L
    }
}
