/*
 * Base binding for a kids grid screen that keeps only the GridView from the views handed to its
 * constructor; the six guidelines and the text view are dropped after construction. Subclasses map
 * the views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class KidsLanguageBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final GridView kidsLanguageGrid;

    static {
        DEFAULT_VALUE = 0;
    }

    public KidsLanguageBindingBase(Object bindingComponent, View root, int localFieldCount, Guideline guideline,
                                      Guideline guideline2, Guideline guideline3,
                                      Guideline guideline4, Guideline guideline5,
                                      Guideline guideline6, GridView gridView,
                                      AppCompatTextView appCompatTextView) {
        super(bindingComponent, root, localFieldCount);
        kidsLanguageGrid = gridView;
    }
}
