package app.iptv.core.ui.view.settings

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.rediflixlive.R
import com.welvania.iptv.ui.view.settings.SettingsTopMenuFragment

/** BACK in the settings goes back to the menu, past the tabs opened on the way. */
class BackPressedHandler(private val fragment: SettingsTopMenuFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().popBackStack(R.id.menuFragment, false)
    }
}
