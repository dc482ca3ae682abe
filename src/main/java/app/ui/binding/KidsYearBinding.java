/*
 * Binds a kids year screen of a root ConstraintLayout, six guidelines, a header and a GridView,
 * with no data variables. The constructor maps nine slots by id, hands all but the root to
 * KidsLanguageBindingBase, tags the view with this binding and marks it dirty; executeBindings()
 * only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;

public class KidsYearBinding extends KidsLanguageBindingBase {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public KidsYearBinding(DataBindingComponent container, View view) {
        // Nine slots: slot 0 is the root and slots 1 to 8 come from the ids in viewIndexes.
        this(container, view, ViewDataBinding.mapBindings(container, view, 9, null, viewIndexes));
    }

    // The views are mapped once and then handed to the base binding.
    private KidsYearBinding(DataBindingComponent container, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slots 3 to 6 come first,
        // then 1 and 2, so a change to viewIndexes must be mirrored here.
        super(container, view, 0,
                (Guideline) bindings[3],
                (Guideline) bindings[4],
                (Guideline) bindings[5],
                (Guideline) bindings[6],
                (Guideline) bindings[1],
                (Guideline) bindings[2],
                (GridView) bindings[8],
                (AppCompatTextView) bindings[7]);
        // Stays non-zero until invalidateAll() narrows it to 1.
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];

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
        // Each id's value is the slot its view lands in; kids_language_grid_view maps to 8, which
        // the constructor casts to GridView.
        viewIndexes.put(R.id.guideline15, 1);
        viewIndexes.put(R.id.guideline16, 2);
        viewIndexes.put(R.id.guideline11, 3);
        viewIndexes.put(R.id.guideline12, 4);
        viewIndexes.put(R.id.guideline13, 5);
        viewIndexes.put(R.id.guideline14, 6);
        viewIndexes.put(R.id.kids_year_header, 7);
        viewIndexes.put(R.id.kids_language_grid_view, 8);
    }
}
