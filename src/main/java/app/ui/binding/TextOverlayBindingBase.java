/*
 * Base binding that keeps only the ConstraintLayout root from its constructor arguments; the
 * TextView is accepted but not stored, so a subclass that needs it keeps its own reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextOverlayBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public TextOverlayBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                                     TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
