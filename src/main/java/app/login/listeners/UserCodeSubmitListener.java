package app.login.listeners;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import com.rediflixlive.R;
import com.welvania.iptv.ui.view.login.LoginFragment;
import com.welvania.iptv.ui.view.settings.SettingsUserCodeVM;

import common.ui.ViewUtils;

import app.ui.binding.FragmentLoginBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Checks the entered user code and starts the activation when it is valid.
 */
public final class UserCodeSubmitListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        ViewDataBinding binding = fragment.binding;
        String code = String.valueOf(((FragmentLoginBinding) binding).userCodeInput.getText());
        String message;
        // Empty or whitespace-only text gets usercode_can_not and starts nothing.
        if (code.length() == 0 || StringsKt.isBlank(code)) {
            message = fragment.requireContext().getString(R.string.usercode_can_not);
        } else {
            // Only length is checked. Any text of 12 or more characters starts the activation, and
            // shorter text shows usercode_should_digit.
            if (code.length() >= 12) {
                Function0<ViewModelProvider.Factory> factoryProducer = fragment::getDefaultViewModelProviderFactory;
                Function0<Fragment> ownerProducer = () -> fragment;
                // The Lazy is passed into the activation as is, together with the code and intent.
                Lazy<SettingsUserCodeVM> settingsUserCodeVM = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(SettingsUserCodeVM.class),
                        () -> ownerProducer.invoke().getViewModelStore(), factoryProducer);
                fragment.activate(code, settingsUserCodeVM, intent);
                // Returns so that no toast is shown on the accepted path.
                return;
            }
            message = fragment.requireContext().getString(R.string.usercode_should_digit);
        }
        ViewUtils.showToast(fragment, message);
    }

    /**
     * @param fragment The {@link LoginFragment} to get the text from and to show the result in.
     * @param intent The {@link Intent} passed on to the activation.
     */
    public UserCodeSubmitListener(LoginFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }
}
