package com.welvania.iptv.ui.view.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.login.listeners.ActivationResultCollector
import app.login.listeners.LoginNavClickListener
import app.login.listeners.UserCodeFocusListener
import app.login.listeners.UserCodeSubmitListener
import app.ui.binding.FragmentLoginBinding
import com.rediflixlive.R
import com.welvania.iptv.MainActivity
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.ui.view.settings.SettingsUserCodeVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opened by the splash when the device's sign-in fails: a user code activates the device, or the
 * transfer screen moves an account to it. On success MainActivity starts again.
 */
@AndroidEntryPoint(BaseFragment::class)
class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding>(R.layout.fragment_login) {

    /** The view's scope, in which the activation runs. */
    lateinit var coroutineScope: CoroutineScope

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coroutineScope = viewLifecycleOwner.lifecycleScope
        val intent = Intent(requireActivity(), MainActivity::class.java)
        binding.userCodeInput.onFocusChangeListener = UserCodeFocusListener(this)
        binding.loginButton.setOnClickListener(UserCodeSubmitListener(this, intent))
        binding.transferButton.setOnClickListener(LoginNavClickListener(this))
        view.post { binding.userCodeInput.requestFocus() }
    }

    /** Activates [code] through the view model and hands each result to ActivationResultCollector. */
    fun activate(code: String, settingsUserCodeVM: Lazy<SettingsUserCodeVM>, intent: Intent) {
        coroutineScope.launch {
            settingsUserCodeVM.value.repository.doActivation(code)
                .collect(ActivationResultCollector<Any>(this@LoginFragment, intent, code))
        }
    }
}
