package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextOverlayBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Only rootLayout is kept; the text view argument holds its position and is not stored.
     */
    public TextOverlayBindingBase(Object o, View view, int i, ConstraintLayout rootLayout,
                                     TextView textView) {
        super(o, view, i);
        this.rootLayout = rootLayout;
    }

}
