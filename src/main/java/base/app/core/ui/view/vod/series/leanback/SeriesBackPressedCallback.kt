package base.app.core.ui.view.vod.series.leanback

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment

/** BACK on the series screen: stops the trailer and goes back to where the screen was opened from. */
class SeriesBackPressedCallback(private val fragment: LeanbackSeriesFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.exoPlayer.stop()
        fragment.findNavController().popBackStack()
    }
}
