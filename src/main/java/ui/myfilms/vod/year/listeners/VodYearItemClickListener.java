/*
 * Handles a tap in the year list shared by the my-films movie and series screens. isVod picks
 * which stored position in AppPreferences the tap is compared with. When the position differs, the
 * code moves the adapter selection, stores the new position and the chosen CineflixYear, and posts
 * TRUE to that mode's yearChanged. Both modes use one adapter and the same json serializer and
 * differ only in preference keys and view model. Every path ends with dismiss().
 */
package ui.myfilms.vod.year.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.welvania.iptv.api.models.cineflix.year.CineflixYear;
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
        // The stored vod position is kept as text and decoded to an Integer through the json
        // serializer before it is compared with the tapped position.
        String lastVodPosition = AppPreferences.getPreferences(yearFragment.requireContext()).getString("lastVodYearPosition", "-1");
        Json json = AppPreferences.json;
        // Picking the year that is already active only closes the dialog
        if (((Integer) PrefsHelper.fromJson(Integer.TYPE, json.getSerializersModule(), json, lastVodPosition)).intValue() != position || !Intrinsics.areEqual(yearFragment.isVod, Boolean.TRUE)) {
            String lastSeriesPosition = AppPreferences.getPreferences(yearFragment.requireContext()).getString("lastSeriesYearPosition", "-1");
            // This second guard is for the series screen. Example: with stored series position 2
            // and isVod FALSE, a tap on 2 jumps to the final call, while a tap on 4 goes on to
            // update.
            if (((Integer) PrefsHelper.fromJson(Integer.TYPE, json.getSerializersModule(), json, lastSeriesPosition)).intValue() != position || !Intrinsics.areEqual(yearFragment.isVod, Boolean.FALSE)) {

                final CineflixYear cineflixYear = yearFragment.yearAdapter.items.get(position);
                // The selection is set before notifyDataSetChanged so the rebind draws the
                // highlight on the newly chosen row.
                yearFragment.yearAdapter.selectedPosition = position;
                yearFragment.yearAdapter.notifyDataSetChanged();
                if (Intrinsics.areEqual(yearFragment.isVod, Boolean.TRUE)) {

                    SharedPreferences preferences = AppPreferences.getPreferences(yearFragment.requireContext());
                    // The position is encoded with the same serializer that decodes it in the
                    // guards, so the next tap can read it back.
                    String encodedPosition = PrefsHelper.toJson(Integer.TYPE, json.getSerializersModule(), json, Integer.valueOf(position));
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("lastVodYearPosition", encodedPosition);
                    editor.apply();

                    // The whole CineflixYear is serialized under lastVodYear alongside the index,
                    // so its fields are kept, not only its row.
                    PrefsHelper.putString(AppPreferences.getPreferences(yearFragment.requireContext()), "lastVodYear", PrefsHelper.objectToJson(CineflixYear.class, json.getSerializersModule(), json, cineflixYear));

                    yearFragment.vodViewModel.getValue().yearChanged.postValue(Boolean.TRUE);
                } else {

                    // This branch mirrors the vod branch, writing lastSeriesYearPosition and
                    // lastSeriesYear and notifying the series view model.
                    SharedPreferences preferences = AppPreferences.getPreferences(yearFragment.requireContext());
                    String encodedPosition = PrefsHelper.toJson(Integer.TYPE, json.getSerializersModule(), json, Integer.valueOf(position));
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("lastSeriesYearPosition", encodedPosition);
                    editor.apply();
                    PrefsHelper.putString(AppPreferences.getPreferences(yearFragment.requireContext()), "lastSeriesYear", PrefsHelper.objectToJson(CineflixYear.class, json.getSerializersModule(), json, cineflixYear));

                    yearFragment.seriesViewModel.getValue().yearChanged.postValue(Boolean.TRUE);
                }
            }
        }
        // This call runs on every path, including when a guard skips the update.
        yearFragment.dismiss();
    }
}
