/*
 * Handles a tap on a series search result. It takes the result at the tapped position from the
 * fragment's search adapter and copies its fields into a MyFilmsItems. It puts that item in a
 * Bundle under the key "movie" and navigates with it along the action that leads to the series
 * info fragment.
 */
package ui.myfilms.series.search.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rediflixlive.R;
import com.welvania.iptv.api.models.myfilms.ContentList;
import com.welvania.iptv.api.models.myfilms.MyFilmsItems;

import androidx.navigation.fragment.FragmentKt;

public final class SeriesSearchItemClickListener implements AdapterView.OnItemClickListener {

    public final SeriesSearch4MyFilmsFragment fragment;

    public SeriesSearchItemClickListener(SeriesSearch4MyFilmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The tapped position indexes the results list directly, so the adapter's rows and its
        // results list must stay in the same order and length.
        final ContentList.Result result = fragment.getSearchAdapter().results.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("movie", new MyFilmsItems(2, result.releaseDate, result.id, result.year, result.cover, result.plot, null, result.backdrop, result.rating, result.name, result.genre, result.seasonCount, null, result.categoryId, result.favorite));
        FragmentKt.findNavController(fragment).navigate(R.id.action_seriesSearch4MyFilmsFragment_to_myFilmsSeriesInfoFragment, bundle);
    }
}
