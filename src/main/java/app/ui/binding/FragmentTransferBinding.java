package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;

/** Binding of layout fragment_transfer: the transfer key and its submit. */
public class FragmentTransferBinding extends ViewDataBinding {

    public final EditText userCodeInput;
    public final Button transferButton;

    public FragmentTransferBinding(View root) {
        super((Object) null, root, 0);
        userCodeInput = root.findViewById(R.id.user_code_input);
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
