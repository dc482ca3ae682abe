/*
 * Looks up the transfer screen's key field and submit button once from the given root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;


import com.rediflixlive.R;

/** Binding of layout fragment_transfer: the transfer key and its submit. */
public class FragmentTransferBinding extends PlainBinding {

    public final EditText userCodeInput;
    public final Button transferButton;

    public FragmentTransferBinding(View root) {
        super((Object) null, root, 0);
        // Reads id user_code_input, the same id and field name the login binding uses, but here
        // the field holds the transfer key.
        userCodeInput = root.findViewById(R.id.user_code_input);
        transferButton = root.findViewById(R.id.transfer_button);
        setRootTag(root);
    }
}
