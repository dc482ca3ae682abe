/*
 * Swaps the background drawable of the login fragment's user code input whenever focus changes:
 * the focus drawable while focused, selector_text_frame otherwise.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;
import com.welvania.iptv.ui.view.login.LoginFragment;

import app.ui.binding.FragmentLoginBinding;

/**
 * Switches the background of the user code input when its focus changes.
 */
public final class UserCodeFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view argument is ignored and the input is always taken from the binding, so
        // attaching this listener to another view still restyles the user code input.
        EditText input;
        Context context;
        int drawableId;
        if (hasFocus) {
            // The binding field is typed ViewDataBinding, so it is cast to FragmentLoginBinding;
            // any other binding type throws ClassCastException here.
            ViewDataBinding binding = fragment.binding;
            input = ((FragmentLoginBinding) binding).userCodeInput;
            context = fragment.requireContext();
            drawableId = R.drawable.ic_settings_usercode_input_focus;
        } else {
            ViewDataBinding binding = fragment.binding;
            input = ((FragmentLoginBinding) binding).userCodeInput;
            context = fragment.requireContext();
            drawableId = R.drawable.selector_text_frame;
        }
        input.setBackground(ContextCompat.getDrawable(context, drawableId));
    }

    /**
     * @param fragment The {@link LoginFragment} that holds the input.
     */
    public UserCodeFocusListener(LoginFragment fragment) {
        this.fragment = fragment;
    }
}
