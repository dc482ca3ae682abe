/*
 * Gives the series search screen typed access to its query field, a second text view and the
 * result list. Each is found once in bind from the inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rediflixlive.R;

/** View binding of layout fragment_series_search: the series search. */
public class FragmentSeriesSearchBinding implements ViewBinding {
    private final View root;
    public final EditText searchSeriesText;
    /**
     * Typed only as TextView, unlike searchSeriesText, so callers get its text but no EditText
     * methods.
     */
    public final TextView searchSeriesText2;
    public final ListView searchResultList;

    private FragmentSeriesSearchBinding(View root) {
        this.root = root;
        searchSeriesText = root.findViewById(R.id.searchSeriesText);
        searchSeriesText2 = root.findViewById(R.id.searchSeriesText2);
        searchResultList = root.findViewById(R.id.searchResultList);
    }

    public static FragmentSeriesSearchBinding bind(View root) {
        return new FragmentSeriesSearchBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
