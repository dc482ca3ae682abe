package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a binding exposing no views or variables.
 */
public abstract class PlainBinding extends ViewDataBinding {

	public PlainBinding(final Object obj, final View view, final int n) {
		super(obj, view, n);
	}
}
