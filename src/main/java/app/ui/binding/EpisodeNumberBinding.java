package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;

/**
 * Binding for the root and a single text view. It has no data variables, so executeBindings() only clears the
 * flags.
 */
public class EpisodeNumberBinding extends EpisodeNumberBindingBase {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags;

    public EpisodeNumberBinding(DataBindingComponent container, View view) {
        this(container, view, ViewDataBinding.mapBindings(container, view, 2, null, viewIndexes));
    }

    // The views are mapped once and then handed to the base binding.
    private EpisodeNumberBinding(DataBindingComponent container, View view, Object[] bindings) {
        super(container, view, 0,
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[1]);

        // rootLayout is already assigned by the base constructor and can be used here. The flags
        // stay non-zero until invalidateAll() sets them to 1.
        dirtyFlags = -1L;
        rootLayout.setTag(null);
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
        viewIndexes.put(R.id.exo_episode_number, 1);
    }
}
