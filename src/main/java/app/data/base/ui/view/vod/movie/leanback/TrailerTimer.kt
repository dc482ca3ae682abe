package app.data.base.ui.view.vod.movie.leanback

import android.os.CountDownTimer
import com.welvania.iptv.ui.view.vod.movie.leanback.LeanbackMoviesFragment

/** Waits while a movie stays selected, then plays its trailer over the backdrop. */
class TrailerTimer(private val fragment: LeanbackMoviesFragment) : CountDownTimer(DELAY_MS, DELAY_MS) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        fragment.playTrailer()
    }

    companion object {
        const val DELAY_MS = 2000L
    }
}
