/*
 * Base binding for a search layout that keeps two edit texts and a results GridView as public
 * fields. The image view and the two guidelines passed to the constructor are not stored;
 * subclasses supply every view from their mapped arrays.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AppCompatEditText searchInput;
    public final AppCompatEditText searchFilter;
    public final GridView resultsGrid;

    static {
        DEFAULT_VALUE = 0;
    }

    public SearchBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView appCompatImageView,
                                Guideline guideline, Guideline guideline2, AppCompatEditText searchInput,
                                AppCompatEditText searchFilter, GridView resultsGrid) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.searchFilter = searchFilter;
        this.resultsGrid = resultsGrid;
    }
}
