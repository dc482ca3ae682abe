/*
 * Gives the series language picker typed access to its one ListView, which bind finds once in the
 * already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rediflixlive.R;

/** View binding of layout fragment_series_language: the series language picker. */
public class FragmentSeriesLanguageBinding implements ViewBinding {
    private final View root;
    public final ListView languageListView;

    private FragmentSeriesLanguageBinding(View root) {
        this.root = root;
        // Null if the layout has no languageListView, and then any use of the list fails at the
        // caller.
        languageListView = root.findViewById(R.id.languageListView);
    }

    public static FragmentSeriesLanguageBinding bind(View root) {
        return new FragmentSeriesLanguageBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
