package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;


import com.rediflixlive.R;

/** Binding of layout fragment_login: the user code, its submit and the way to the transfer screen. */
public class FragmentLoginBinding extends PlainBinding {

    public final EditText userCodeInput;
    public final Button loginButton;
    public final Button transferButton;

    public FragmentLoginBinding(View root) {
        super((Object) null, root, 0);
        userCodeInput = root.findViewById(R.id.user_code_input);
        loginButton = root.findViewById(R.id.login_button);
        transferButton = root.findViewById(R.id.transfer_button);
        setRootTag(root);
    }
}
