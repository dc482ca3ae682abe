package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;

/** Binding of layout fragment_login: the user code, its submit and the way to the transfer screen. */
public class FragmentLoginBinding extends ViewDataBinding {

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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
