/*
 * Wires the user settings screen. An observer writes the account line from a successful access
 * result, and a focus listener swaps the code field's frame. A click listener checks the typed
 * code before starting LoginCodeAction. All three share the fragment, and requireView or
 * requireContext throws if it has no view or context when they fire.
 */
package app.iptv.core.ui.view.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.data.resource.Resource
import app.ui.binding.FragmentUserSettingsBinding
import com.rediflixlive.R
import com.welvania.iptv.api.models.access.AccessInfo
import com.welvania.iptv.data.Status
import com.welvania.iptv.ui.view.settings.LoginCodeAction
import com.welvania.iptv.ui.view.settings.SettingsUserCodeVM
import com.welvania.iptv.ui.view.settings.UserSettingsFragment
import kotlinx.coroutines.launch

/** The signed-in account: its name and how long it is valid. */
class LoginStateObserver(private val fragment: UserSettingsFragment) : Observer<Resource<AccessInfo>> {
    override fun onChanged(value: Resource<AccessInfo>) {
        // A result without data is dropped whatever its status; when data is present, only SUCCESS
        // updates the text.
        val account = value.data ?: return
        if (value.status == Status.SUCCESS) {
            fragment.requireView().findViewById<TextView>(R.id.accountText).text =
                fragment.getString(R.string.account_expires, account.username, account.expireDate)
        }
    }
}

/** The user code field is framed while it has focus. */
class FocusChangeListener(private val fragment: UserSettingsFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        v.setBackgroundResource(if (hasFocus) R.drawable.ic_settings_usercode_input_focus else R.drawable.selector_text_frame)
    }
}

/** Continue: an empty or short code is refused here; a full one goes to the activation. */
class ContinueClickListener(private val fragment: UserSettingsFragment, private val intent: Intent) : View.OnClickListener {
    override fun onClick(v: View) {
        // The code is trimmed first, so surrounding spaces neither pass the blank check nor count
        // toward the 12-character minimum; for example, " 12345 " becomes "12345", has length 5,
        // and is refused.
        val code = (fragment.binding as FragmentUserSettingsBinding).userCodeInput.text.toString().trim()
        when {
            code.isBlank() -> toast(R.string.usercode_can_not)
            code.length < 12 -> toast(R.string.usercode_should_digit)
            else -> {
                val settingsUserCodeVM = fragment.viewModels<SettingsUserCodeVM>()
                // The action runs in the view's lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { LoginCodeAction(code, settingsUserCodeVM, fragment, intent)() }
            }
        }
    }

    private fun toast(message: Int) = Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
}
