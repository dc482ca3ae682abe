/*
 * Binds a layout whose only mapped view is its ConstraintLayout root and which has no data
 * variables. The constructors map that view, tag it with this binding and mark it dirty;
 * executeBindings() then only clears dirtyFlags, so the flags just record whether a pass is
 * pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;

public class ContainerBinding extends ContainerBindingBase {

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ContainerBinding(DataBindingComponent container, View view) {
        // One slot, no includes and no id map, so bindings[0] is always the root view.
        this(container, view, ViewDataBinding.mapBindings(container, view, 1, null, null));
    }

    // The views are mapped once, before the base binding is built.
    private ContainerBinding(DataBindingComponent container, View view, Object[] bindings) {
        super(container, view, 0);
        dirtyFlags = -1L;
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = rootLayout;
        this.rootLayout.setTag((Object)null);
        // Lets later lookups through the dataBinding tag find this instance from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Any pending flags are replaced with 1, not merged. hasPendingBindings() stays true until executeBindings() clears them.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
