/*
 * Binds a fragment header layout of sixteen views whose only bound value is the header category
 * text. The constructor maps views into slots, hands them to the base class, attaches the binding
 * to the root and queues a first pass with invalidateAll(). executeBindings() builds a fixed
 * header string from no field of this class and writes it whenever any of the low three flag bits
 * is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rediflixlive.R;

public class FragmentHeaderBinding extends FragmentHeaderBindingBase {
    /**
     * Maps the views found by id to slots 2 to 15; slot 0, the root, and slot 1, the category
     * text, come from their layout tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        FragmentHeaderBinding.sViewsWithIds.put(R.id.header_category, 2);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.header_gap, 3);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.ll_fav_1, 4);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.header_icon_1, 5);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.tvFragmentHeaderAddToFav, 6);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.ll_search, 7);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.header_icon_0, 8);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.tvFragmentHeaderSearch, 9);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.ll_epg_4, 10);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.header_icon_4, 11);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.tvFragmentHeaderEpg, 12);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.ll_quality_0, 13);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.tv_fragment_icon_0, 14);
        FragmentHeaderBinding.sViewsWithIds.put(R.id.tvFragmentHeaderQuality, 15);
    }

    /**
     * Starts with all bits set; the constructor sets it again before invalidateAll() narrows it to
     * 4.
     */
    public long mDirtyFlags = -1L;

    public FragmentHeaderBinding(final DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, FragmentHeaderBinding.sViewsWithIds));
    }

    private FragmentHeaderBinding(final DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        // Casts follow the base constructor's parameter order rather than slot order, so slot 8 is
        // passed before slot 5, for example.
        super(bindingComponent, view,0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[4], (LinearLayout) bindings[13], (LinearLayout) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[9], (AppCompatImageView) bindings[14]);
        mDirtyFlags = -1L;
        this.rootLayout.setTag((Object) null);
        this.headerCategory.setTag((Object) null);
        view.setTag(com.rediflixlive.R.id.dataBinding, (Object) this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Flags are read and cleared under the lock so a concurrent invalidateAll() is not lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String headerText = null;
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            headerText = "null | " + null;
        }
        // Both checks use the 0x7 mask, so the text is built and written in exactly the same
        // passes.
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.headerCategory, headerText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit. The 0x7 mask in executeBindings() includes it, so the first pass sets
            // the header text.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
