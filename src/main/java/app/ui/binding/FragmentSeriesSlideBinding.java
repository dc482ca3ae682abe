/*
 * Gives the chosen-series screen typed access to its year button, its title and the series, season
 * and episode lists. Each is found once in bind from the already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rediflixlive.R;

/** View binding of layout fragment_series_slide: the chosen series, its seasons and episodes. */
public class FragmentSeriesSlideBinding implements ViewBinding {
    private final View root;
    public final Button slideYearButton;
    public final TextView slideTitle;
    public final ListView slideSeriesList;
    public final ListView slideSeasonList;
    public final ListView slideEpisodeList;

    /**
     * Each lookup yields null if the id is missing from the layout. Nothing here checks for that,
     * so a layout change shows up at the first use of the field.
     */
    private FragmentSeriesSlideBinding(View root) {
        this.root = root;
        slideYearButton = root.findViewById(R.id.slideYearButton);
        slideTitle = root.findViewById(R.id.slideTitle);
        slideSeriesList = root.findViewById(R.id.slideSeriesList);
        slideSeasonList = root.findViewById(R.id.slideSeasonList);
        slideEpisodeList = root.findViewById(R.id.slideEpisodeList);
    }

    public static FragmentSeriesSlideBinding bind(View root) {
        return new FragmentSeriesSlideBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
