/*
 * Gives the series year picker typed access to its one ListView, found once in bind. getRoot hands
 * back the same root view that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rediflixlive.R;

/** View binding of layout fragment_series_year: the series year picker. */
public class FragmentSeriesYearBinding implements ViewBinding {
    private final View root;
    public final ListView yearListView;

    private FragmentSeriesYearBinding(View root) {
        this.root = root;
        // Null when the layout lacks yearListView.
        yearListView = root.findViewById(R.id.yearListView);
    }

    public static FragmentSeriesYearBinding bind(View root) {
        return new FragmentSeriesYearBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
