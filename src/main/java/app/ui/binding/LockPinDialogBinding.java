/*
 * Holds the PIN dialog's root, its digit field and its message line; setMessage replaces the
 * message text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rediflixlive.R;

/** The 4-digit PIN dialog of live TV (part lockPinDialog of live_player). */
public class LockPinDialogBinding extends ViewHolderBinding {
    public final View pinItem;
    public final EditText pinEditText;
    public final TextView message;

    public LockPinDialogBinding(View root) {
        super(root);
        // This is the dialog's root itself, so showing or hiding pinItem shows or hides the whole
        // dialog.
        pinItem = root;
        pinEditText = find(R.id.pin_edit_text);
        message = find(R.id.pin_message);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
