/*
 * Holds a root layout and one league text view, and keeps only the flag bookkeeping the framework
 * uses to decide whether a pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;

/**
 * Binding for a single league text view. It has no variables, so executeBindings() only clears the flags and
 * pushes nothing to the view.
 */
public class LeagueTextBinding extends LeagueTextBindingBase {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// league_text is found by id into slot 1; slot 0 is the root.
		LeagueTextBinding.sViewsWithIds.put(R.id.league_text, 1);
	}

	public long mDirtyFlags;

	public LeagueTextBinding(final DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
	}

	private LeagueTextBinding(final DataBindingComponent bindingComponent, View view, final Object[] bindings) {
		super(bindingComponent, view, 0, (TextView) bindings[1], (ConstraintLayout) bindings[0]);
		// The field starts at 0, so it is set to all bits here before invalidateAll() sets 1.
		mDirtyFlags = -1L;
		this.leagueText.setTag((Object)null);
		view.setTag(R.id.dataBinding, (Object)this);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing the flags is the whole pass, after which hasPendingBindings() returns false
			// until the next invalidateAll().
			mDirtyFlags = 0;
		}
    }

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
