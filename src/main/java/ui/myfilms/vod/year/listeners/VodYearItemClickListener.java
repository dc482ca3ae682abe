/*
 * Handles a tap in the year list shared by the my-films movie and series screens. isVod picks
 * which stored position in AppPreferences the tap is compared with. When the position differs, the
 * code moves the adapter selection, stores the new position and the chosen CineflixYear, and posts
 * TRUE to that mode's yearChanged. Both modes use one adapter and the same json serializer and
 * differ only in preference keys and view model. Every path ends with J0(false, false).
 */
package ui.myfilms.vod.year.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.welvania.iptv.api.models.cineflix.year.CineflixYear;
import com.welvania.iptv.ui.view.myfilmsvod.movies.VodVm4MyFilms;
import com.welvania.iptv.ui.view.myfilmsvod.series.SeriesVm4MyFilms;
import app.data.prefs.AppPreferences;
import common.helpers.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;

public final class VodYearItemClickListener implements AdapterView.OnItemClickListener {

    public final VodYear4MyListFragment yearFragment;

    public VodYearItemClickListener(VodYear4MyListFragment yearFragment) {
        this.yearFragment = yearFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Intrinsics.checkNotNullParameter(yearFragment, "this$0");
        Context context = yearFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The stored vod position is kept as text and decoded to an Integer through the json
        // serializer before it is compared with the tapped position.
        String lastVodPosition = AppPreferences.getPreferences(context).getString("lastVodYearPosition", "-1");
        Json json = AppPreferences.json;
        // Picking the year that is already active only closes the dialog
        if (((Integer) PrefsHelper.fromJson(Integer.TYPE, json.getSerializersModule(), json, lastVodPosition)).intValue() != position || !Intrinsics.areEqual(yearFragment.isVod, Boolean.TRUE)) {
            Context context2 = yearFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            String lastSeriesPosition = AppPreferences.getPreferences(context2).getString("lastSeriesYearPosition", "-1");
            // This second guard is for the series screen. Example: with stored series position 2
            // and isVod FALSE, a tap on 2 jumps to the final call, while a tap on 4 goes on to
            // update.
            if (((Integer) PrefsHelper.fromJson(Integer.TYPE, json.getSerializersModule(), json, lastSeriesPosition)).intValue() != position || !Intrinsics.areEqual(yearFragment.isVod, Boolean.FALSE)) {

                final CineflixYear cineflixYear = (CineflixYear) yearFragment.yearAdapter.items.get(position);
                // The selection is set before notifyDataSetChanged so the rebind draws the
                // highlight on the newly chosen row.
                yearFragment.yearAdapter.selectedPosition = position;
                yearFragment.yearAdapter.notifyDataSetChanged();
                if (Intrinsics.areEqual(yearFragment.isVod, Boolean.TRUE)) {

                    Context context3 = yearFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
                    SharedPreferences preferences = AppPreferences.getPreferences(context3);
                    // The position is encoded with the same serializer that decodes it in the
                    // guards, so the next tap can read it back.
                    String encodedPosition = PrefsHelper.toJson(Integer.TYPE, json.getSerializersModule(), json, Integer.valueOf(position));
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("lastVodYearPosition", encodedPosition);
                    editor.apply();

                    Context context4 = yearFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
                    // The whole CineflixYear is serialized under lastVodYear alongside the index,
                    // so its fields are kept, not only its row.
                    PrefsHelper.putString(AppPreferences.getPreferences(context4), "lastVodYear", PrefsHelper.objectToJson(CineflixYear.class, json.getSerializersModule(), json, cineflixYear));

                    ((VodVm4MyFilms) yearFragment.vodViewModel.getValue()).yearChanged.postValue(Boolean.TRUE);
                } else {

                    // This branch mirrors the vod branch, writing lastSeriesYearPosition and
                    // lastSeriesYear and notifying the series view model.
                    Context context5 = yearFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "requireContext()");
                    SharedPreferences preferences = AppPreferences.getPreferences(context5);
                    String encodedPosition = PrefsHelper.toJson(Integer.TYPE, json.getSerializersModule(), json, Integer.valueOf(position));
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("lastSeriesYearPosition", encodedPosition);
                    editor.apply();
                    Context context6 = yearFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context6, "requireContext()");
                    PrefsHelper.putString(AppPreferences.getPreferences(context6), "lastSeriesYear", PrefsHelper.objectToJson(CineflixYear.class, json.getSerializersModule(), json, cineflixYear));

                    ((SeriesVm4MyFilms) yearFragment.seriesViewModel.getValue()).yearChanged.postValue(Boolean.TRUE);
                }
            }
        }
        // This call runs on every path, including when a guard skips the update.
        yearFragment.dismiss();
    }
}
