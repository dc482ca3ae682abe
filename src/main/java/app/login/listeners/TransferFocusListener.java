package app.login.listeners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.rediflixlive.R;
import com.welvania.iptv.ui.view.login.TransferDialogFragment;

/**
 * Switches the background of the user code input when its focus changes.
 */
public final class TransferFocusListener implements View.OnFocusChangeListener {
    public final TransferDialogFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // getBinding is read on every focus change, so the view must still exist.
        EditText input = fragment.getBinding().userCodeInput;
        Context context = fragment.requireContext();
        // Losing focus always restores selector_text_frame, so the unfocused look returns after
        // every change.
        int drawableId = hasFocus ? R.drawable.ic_settings_usercode_input_focus : R.drawable.selector_text_frame;
        input.setBackground(ContextCompat.getDrawable(context, drawableId));
    }

    /**
     * @param fragment The {@link TransferDialogFragment} that holds the input.
     */
    public TransferFocusListener(TransferDialogFragment fragment) {
        this.fragment = fragment;
    }
}
