package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;

/**
 * Binding for a layout whose only mapped views are the root and a ListView. It has no data
 * variables, so executeBindings() has nothing to write and only clears the flags.
 */
public class FavouriteListBinding extends FavouriteListBindingBase {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public FavouriteListBinding(DataBindingComponent container, View view) {
        this(container, view, ViewDataBinding.mapBindings(
            container, view, 2, null, viewIndexes
                ));
    }

    // The views are mapped once and then handed to the base binding.
    private FavouriteListBinding(DataBindingComponent container, View view, Object[] bindings) {
        super(container, view, 0, (ListView) bindings[1]);
        // Stays non-zero until invalidateAll() below sets it to 1, so hasPendingBindings() reports pending work for the whole
        // constructor.
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Stored under R.id.dataBinding so the binding can be read back from the root view with
        // View.getTag(int).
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        viewIndexes.put(R.id.lv_favourite, 1);
    }
}
