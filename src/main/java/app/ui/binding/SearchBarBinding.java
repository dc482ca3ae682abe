package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing the search field and submit button. Note the constructor takes
 * submitButton before searchEdit.
 */
public abstract class SearchBarBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final AppCompatEditText searchEdit;
    public final AppCompatButton submitButton;

    public SearchBarBinding(final Object obj, final View view, final int n, final AppCompatButton submitButton, final AppCompatEditText searchEdit) {
        super(obj, view, n);
        this.submitButton = submitButton;
        this.searchEdit = searchEdit;
    }
}
