package app.data.iptv.ui.view.splash

import app.common.util.android.ext.PrefsHelper
import app.data.prefs.AppPreferences
import app.data.resource.Resource
import com.rediflixlive.R
import com.welvania.iptv.api.models.access.AccessInfo
import com.welvania.iptv.data.Status
import com.welvania.iptv.ui.view.splash.SplashFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString

/**
 * The splash's sign-in result: on success the account's expiry flag is stored ("isExpired", JSON
 * string as the readers decode it) and the splash may move on; a failed sign-in opens the login screen.
 */
class AccessInfoCollector(private val fragment: SplashFragment) : FlowCollector<Resource<AccessInfo>> {
    override suspend fun emit(value: Resource<AccessInfo>) {
        when (value.status) {
            Status.SUCCESS -> {
                AppPreferences.getPreferences(fragment.requireContext()).edit()
                    .putString("isExpired", AppPreferences.json.encodeToString(value.data?.isExpired ?: ""))
                    .apply()
                fragment.loginDone = true
            }
            Status.ERROR -> PrefsHelper.navigate(fragment, R.id.action_splashFragment_to_loginFragment)
            Status.LOADING -> {}
        }
    }
}
