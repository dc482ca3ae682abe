package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written live TV bindings: views are looked up once from the root, and the
 * setters write their views at once, so there is never a pending rebind.
 */
public abstract class ViewHolderBinding extends ViewDataBinding {

    protected ViewHolderBinding(View root) {
        super((Object) null, root, 0);
    }

    @SuppressWarnings("unchecked")
    protected final <V extends View> V find(int id) {
        return (V) getRoot().findViewById(id);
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
