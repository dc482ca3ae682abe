/*
 * Abstract data-binding base for a search bar that keeps its edit field and submit button for
 * subclasses and callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final AppCompatEditText searchEdit;
    public final AppCompatButton submitButton;

    /**
     * The button comes before the edit field in the parameters, the reverse of the field order.
     */
    public SearchBarBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatButton submitButton, final AppCompatEditText searchEdit) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.searchEdit = searchEdit;
    }
}
