/*
 * Shows the user settings screen. It binds device info into the layout, observes the login state
 * from a view model shared across a navigation graph, and attaches focus and continue-click
 * listeners to the code input. Key events become navigation to the TV, VOD or series destinations.
 * The continue listener gets an Intent for MainActivity that is made when the view is created.
 */
package com.welvania.iptv.ui.view.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import app.common.util.view.ext.ViewUtils
import app.ui.binding.FragmentUserSettingsBinding
import app.data.events.AppEvent
import com.welvania.iptv.device.model.DeviceInfo
import app.iptv.core.ui.view.settings.ContinueClickListener
import app.iptv.core.ui.view.settings.FocusChangeListener
import app.iptv.core.ui.view.settings.LoginStateObserver
import com.welvania.iptv.MainActivity
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.ui.view.splash.LoginVM
import com.rediflixlive.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
@Suppress("unused")
class UserSettingsFragment :
    Hilt_UserSettingsFragment<FragmentUserSettingsBinding>(R.layout.fragment_user_settings) {

    /**
     * These are single shared instances, exposed as static fields. The patterns give 19-character
     * date-time text and 10-character date text. SimpleDateFormat keeps mutable state, so two
     * threads must not use one instance at the same time.
     */
    @SuppressLint("SimpleDateFormat")
    abstract class DateFormats {
        companion object {
            @JvmField
            val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            @JvmField
            val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        }
    }

    companion object {
        const val MENU_FLAG = 0
    }

    override fun onNavigationEvent(event: AppEvent) {
        // Each key comes as a press and a release: act on the press only, or it navigates twice.
        if (event.keyEvent?.action == KeyEvent.ACTION_UP) return
        // Keys other than TV and the two codes below match no branch and do nothing. ACTION_UP
        // events are already filtered out above.
        when (event.keyCode) {
            KeyEvent.KEYCODE_TV -> {
                // Each branch calls prepareNavigation before navigate and differs only in the
                // action id.
                ViewUtils.prepareNavigation(this)
                ViewUtils.navigate(this, R.id.action_menuFragment_to_tvFragment)
            }

            vodKeyCode -> {
                ViewUtils.prepareNavigation(this)
                ViewUtils.navigate(this, R.id.action_menuFragment_to_vodFragment)
            }

            seriesKeyCode -> {
                ViewUtils.prepareNavigation(this)
                ViewUtils.navigate(this, R.id.action_menuFragment_to_seriesFragment)
            }
        }
    }

    /**
     * Scoped to the old_nav_graph back stack entry, so the same LoginVM instance is shared with
     * other destinations in that graph and outlives this fragment's view.
     */
    private val loginViewModel:  LoginVM by navGraphViewModels( R.id.old_nav_graph) { defaultViewModelProviderFactory }

    @Inject
    lateinit var deviceInfo: DeviceInfo

    /**
     * These codes must differ from each other and from KEYCODE_TV, or a later branch becomes
     * unreachable.
     */
    private val vodKeyCode = 10010
    private val seriesKeyCode = 10000

    @SuppressLint("SimpleDateFormat", "LogNotTimber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.deviceInfo = deviceInfo
        loginViewModel.loginState.observe(viewLifecycleOwner, LoginStateObserver(this))
        binding.userCodeInput.onFocusChangeListener = FocusChangeListener(this)
        // Built once per view and passed only to ContinueClickListener.
        val intent = Intent(requireActivity(), MainActivity::class.java)
        binding.continueButton.setOnClickListener(ContinueClickListener(this, intent))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
