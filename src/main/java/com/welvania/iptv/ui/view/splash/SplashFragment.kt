/*
 * Shows a splash screen that resets two stored preferences, checks the network, plays a bundled
 * video and runs a device-auth-then-login flow whose results go to AccessInfoCollector. With no
 * connection it shows a message and closes the task after two seconds. The view models are scoped
 * to the old_nav_graph navigation graph, so other screens on that graph share the same instances.
 * loginDone is the flag that loginSuccessNavigate polls; this class never sets it to true.
 */
package com.welvania.iptv.ui.view.splash

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.common.util.android.ext.PrefsHelper
import app.ui.binding.SplashFragmentBinding
import app.data.events.AppEvent
import app.data.network.NetworkConnectivity
import app.data.prefs.AppPreferences
import app.data.iptv.ui.view.splash.AccessInfoCollector
import app.data.iptv.ui.view.splash.AccessInfoFlow
import app.data.iptv.ui.view.splash.VideoCompletionListener
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.ui.view.tv.TvVM
import com.welvania.iptv.ui.view.vod.movie.leanback.VodVMLocale
import com.welvania.iptv.ui.view.vod.series.leanback.SeriesVMLocale
import com.rediflixlive.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

@AndroidEntryPoint(BaseFragment::class)
class SplashFragment : Hilt_SplashFragment<SplashFragmentBinding>(R.layout.fragment_splash) {

    @Inject
    lateinit var networkConnectivity: NetworkConnectivity

    /**
     * navGraphViewModels needs old_nav_graph on the back stack when first read, or the lookup
     * throws.
     */
    private val loginViewModel: LoginVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    val tvViewModel: TvVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    val vodViewModel: VodVMLocale by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    val seriesViewModel: SeriesVMLocale by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    /**
     * Public so that whatever ends the login flow can set it; loginSuccessNavigate waits until it
     * is true.
     */
    var loginDone : Boolean = false

    companion object {
        /**
         * Saved as lastMenuPosition on every splash, so the menu opens at position 0.
         */
        private const val INITIAL_STEP = 0
    }

    // Waits until the login flow has finished, then opens the menu
    suspend fun loginSuccessNavigate() {
        // Polls every 100 ms; because delay suspends, cancelling the calling scope also ends the
        // wait.
        while (true) {
            delay(100)
            if (loginDone) {
                break
            }
        }
        PrefsHelper.navigate(this, R.id.action_splashFragment_to_menuFragment)
    }

    override fun onExitEvent(event: AppEvent)
    {
        // Only HOME and BACK close the task; all other keys are ignored.
        if(event.keyCode == KeyEvent.KEYCODE_HOME || event.keyCode == KeyEvent.KEYCODE_BACK){
            requireActivity().finishAffinity()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed; while registered and enabled it consumes back presses.
        activity?.onBackPressedDispatcher?.addCallback(
            this, // LifecycleOwner
            ExitOnBackPressedCallback()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = AppPreferences.getPreferences(requireContext())
        val firstLoginFlag = true

        // Values are stored as JSON text, so "firstLogin" holds true encoded as a string and
        // "lastMenuPosition" holds 0 encoded as a string; apply writes asynchronously.
        prefs.edit()
            .putString("firstLogin", AppPreferences.json.encodeToString(firstLoginFlag))
            .apply()

        prefs.edit()
            .putString("lastMenuPosition", AppPreferences.json.encodeToString(INITIAL_STEP))
            .apply()

        // lifecycleScope cancels this work, including the collect, when the fragment is destroyed.
        lifecycleScope.launch {
            if (networkConnectivity.isConnected()) {
                // Use local resource for video URI
                val fragment = this@SplashFragment
                val videoUri = Uri.parse("android.resource://${fragment.activity?.packageName}/${R.raw.old}")
                binding.videoView.setVideoURI(videoUri)
                binding.videoView.start()
                binding.videoView.setOnCompletionListener(VideoCompletionListener(fragment))

                    val ctx = "0000000000"

                    // Device auth first, then log in with the fixed access code
                    AccessInfoFlow(loginViewModel.deviceRepository.getRAuth().asLiveData().asFlow())
                        .flatMapLatest { loginViewModel.login(ctx) }
                        .collect(AccessInfoCollector(this@SplashFragment))

            } else {
                var message = getString(R.string.please_check_your_internet_connection)
                PrefsHelper.showMessage(fragment = this@SplashFragment, message = message)
                // Keeps the message visible for 2000 ms before every activity in the task is
                // finished.
                delay(2000)
                requireActivity().finishAffinity()
            }
        }
    }
    // Back presses are swallowed on the splash screen
    private class ExitOnBackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
}
