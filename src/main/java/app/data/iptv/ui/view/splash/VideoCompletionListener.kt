package app.data.iptv.ui.view.splash

import android.media.MediaPlayer
import androidx.lifecycle.lifecycleScope
import com.welvania.iptv.ui.view.splash.SplashFragment
import kotlinx.coroutines.launch

/** When the splash video has ended, the splash moves on to the menu as soon as the sign-in is done. */
class VideoCompletionListener(private val fragment: SplashFragment) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        fragment.lifecycleScope.launch { fragment.loginSuccessNavigate() }
    }
}
