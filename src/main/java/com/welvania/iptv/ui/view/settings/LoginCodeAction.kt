/*
 * Activates one code when invoked from a coroutine: the Lazy view model is first resolved here,
 * and doActivation's results are collected into a collector built from the fragment, intent and
 * code.
 */
package com.welvania.iptv.ui.view.settings

import android.content.Intent
import app.login.listeners.ActivationResultCollector

class LoginCodeAction
constructor(private val code: String,
            private val settingsUserCodeVM: Lazy<SettingsUserCodeVM>,
            private val fragment: UserSettingsFragment,
            private val intent: Intent,
) {
    suspend operator fun invoke() {
        // each result of the activation for the code goes to ActivationResultCollector
        settingsUserCodeVM.value.repository.doActivation(code).collect(
            ActivationResultCollector<Any>(fragment, intent, code))
    }
}
