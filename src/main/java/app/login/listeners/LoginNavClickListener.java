package app.login.listeners;

import android.view.View;

import com.rediflixlive.R;
import com.welvania.iptv.ui.view.login.LoginFragment;

import common.ui.ViewUtils;

/**
 * Navigates from the {@link LoginFragment} to the transfer screen.
 */
public final class LoginNavClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    @Override
    public final void onClick(View view) {
        // Navigation depends only on the action id. The other arguments go unchanged to
        // ViewUtils.navigate.
        ViewUtils.navigate(fragment, R.id.action_loginFragment_to_transferFragment, null, null, null);
    }

    /**
     * @param fragment The {@link LoginFragment} to navigate from.
     */
    public LoginNavClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }
}
