package app.data.base.ui.view.vod.movie.leanback

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.welvania.iptv.ui.view.vod.movie.leanback.LeanbackMoviesFragment

/** BACK on the movies screen: stops the trailer and goes back to where the screen was opened from. */
class BackPressedCallback(private val fragment: LeanbackMoviesFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        LeanbackMoviesFragment.hidePlayer(fragment)
        fragment.findNavController().popBackStack()
    }
}
