package app.ui.binding;

import android.view.View;

/**
 * Base of the hand-written live TV bindings: views are looked up once from the root, and the
 * setters write their views at once, so there is never a pending rebind.
 */
public abstract class ViewHolderBinding extends PlainBinding {

    protected ViewHolderBinding(View root) {
        super((Object) null, root, 0);
    }

    @SuppressWarnings("unchecked")
    protected final <V extends View> V find(int id) {
        return (V) getRoot().findViewById(id);
    }
}
