/*
 * Binds the name of one CountryAndLanguage entry to a text view in a two-view layout. Construction
 * maps the root and the text view from the layout, attaches the binding to the root and calls
 * invalidateAll(), which queues the first pass. executeBindings() then writes the name whenever
 * either tracked bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rediflixlive.R;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;

/**
 * Binds a CountryAndLanguage name to its text view. Bit 0x1 tracks the item and 0x2 is the full
 * rebind set by invalidateAll(). The mask 0x3 covers both.
 */
public class CountryLanguageBinding extends CountryLanguageBindingBase {
    /**
     * Starts with every bit set; the constructor's invalidateAll() then replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public CountryLanguageBinding(final DataBindingComponent bindingComponent, final View view) {
        // Two slots and no id map: slot 0 is the root layout and slot 1 the text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private CountryLanguageBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.countryLanguageText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change made during this pass sets bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IndexLocal.CountryAndLanguage countryAndLanguage = this.countryAndLanguage;
        String name;
        // A null item yields a null name, and that null is still pushed to the view rather than
        // skipped.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (countryAndLanguage != null) {
                name = countryAndLanguage.name;
            } else {
                name = null;
            }
        } else {
            name = null;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.countryLanguageText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
