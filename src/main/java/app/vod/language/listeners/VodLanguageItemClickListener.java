package app.vod.language.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.MutableLiveData;

import com.welvania.iptv.api.models.cineflix.year.CineflixYear;
import com.welvania.iptv.api.models.myfilms.Languages;
import com.welvania.iptv.ui.view.myfilmsvod.language.VodLanguage4MyFilmsFragment;
import com.welvania.iptv.ui.view.myfilmsvod.movies.VodVm4MyFilms;
import com.welvania.iptv.ui.view.myfilmsvod.series.SeriesVm4MyFilms;

import app.data.adapter.ChannelAdapter;
import app.data.prefs.AppPreferences;
import app.vod.language.listeners.adapter.LanguageAdapter;

import common.helpers.PrefsHelper;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Stores the clicked {@link Languages} item and flags the new selection.
 */
public final class VodLanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final VodLanguage4MyFilmsFragment fragment;

    @Override
    public final void onItemClick(AdapterView view, View itemView, int position, long id) {
        VodLanguage4MyFilmsFragment fragment = this.fragment;
        // Clicking the language that is already selected only closes the dialog
        if ("MOVIE".equals(fragment.type)) {
            // requireContext throws if the fragment is detached, and each branch below calls it
            // again.
            Context context = fragment.requireContext();
            String string = AppPreferences.getPreferences(context).getString("lastVodLanguagePosition", "-1");
            Json json = AppPreferences.json;
            SerializersModule module = json.getSerializersModule();
            // The stored position is JSON text. The unboxing relies on PrefsHelper.fromJson
            // returning an Integer for int.class.
            if (((Integer) PrefsHelper.fromJson(int.class, module, json, string)).intValue() == position) {
                fragment.dismiss();
                return;
            }
        }
        // KIDS has no stored position, so clicking the current kids language always goes through
        // the full save path below.
        if ("SERIES".equals(fragment.type)) {
            Context context = fragment.requireContext();
            String string = AppPreferences.getPreferences(context).getString("lastSeriesLanguagePosition", "-1");
            Json json = AppPreferences.json;
            SerializersModule module = json.getSerializersModule();
            if (((Integer) PrefsHelper.fromJson(int.class, module, json, string)).intValue() == position) {
                fragment.dismiss();
                return;
            }
        }
        ChannelAdapter channelAdapter = fragment.languageAdapter;
        // position must lie within items, or get throws IndexOutOfBoundsException. The item is
        // read before the selection changes.
        Languages languages = (Languages) channelAdapter.items.get(position);
        LanguageAdapter languageAdapter = fragment.languageAdapter;
        languageAdapter.selectedPosition = position;
        // Redraws every row, so both the previously selected row and the new one update.
        languageAdapter.notifyDataSetChanged();
        String type = fragment.type;
        MutableLiveData<Boolean> languageSelected;
        if ("MOVIE".equals(type)) {
            Context context = fragment.requireContext();
            Integer integer = position;
            SharedPreferences preferences = AppPreferences.getPreferences(context);
            Json json = AppPreferences.json;
            SerializersModule module = json.getSerializersModule();
            Class<Integer> intClass = int.class;
            // The position is saved as JSON, matching how it is read back with fromJson above.
            String positionJson = PrefsHelper.toJson(intClass, module, json, integer);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastVodLanguagePosition", positionJson);
            // Each key uses its own editor and apply call, so the writes are separate, not one
            // atomic commit. apply updates the in-memory values at once and persists them later.
            editor.apply();
            Context context1 = fragment.requireContext();
            SharedPreferences preferences1 = AppPreferences.getPreferences(context1);
            // The whole Languages item is stored as JSON next to its position.
            String languageJson = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Languages.class)), languages);
            SharedPreferences.Editor editor2 = preferences1.edit();
            editor2.putString("lastVodLanguage", languageJson);
            editor2.apply();
            Context context2 = fragment.requireContext();
            Integer integer1 = 0;
            SharedPreferences preferences2 = AppPreferences.getPreferences(context2);
            String yearPositionJson = PrefsHelper.toJson(intClass, json.getSerializersModule(), json, integer1);
            SharedPreferences.Editor editor4 = preferences2.edit();
            editor4.putString("lastVodYearPosition", yearPositionJson);
            editor4.apply();
            // Changing language always resets the stored movie year to a CineflixYear labelled
            // "All".
            CineflixYear year = new CineflixYear("All");
            Context context3 = fragment.requireContext();
            PrefsHelper.putString(AppPreferences.getPreferences(context3), "lastVodYear",
                    PrefsHelper.objectToJson(CineflixYear.class, json.getSerializersModule(), json, year));
            languageSelected = ((VodVm4MyFilms) fragment.vodViewModel.getValue()).vodLanguageSelected;
        } else if ("KIDS".equals(type)) {
            Context context = fragment.requireContext();
            SharedPreferences preferences = AppPreferences.getPreferences(context);
            Json json = AppPreferences.json;
            PrefsHelper.putString(preferences, "lastKidsLanguage",
                    json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Languages.class)), languages));
            // KIDS stores only the language, with no position or year, and uses its own field on
            // the same VodVm4MyFilms.
            languageSelected = ((VodVm4MyFilms) fragment.vodViewModel.getValue()).kidsLanguageSelected;
        } else {
            // Any type other than MOVIE or KIDS, not just SERIES, writes the series keys and uses
            // the series view model.
            Context context = fragment.requireContext();
            Integer integer = position;
            SharedPreferences preferences = AppPreferences.getPreferences(context);
            Json json = AppPreferences.json;
            SerializersModule module = json.getSerializersModule();
            Class<Integer> intClass = int.class;
            String positionJson = PrefsHelper.toJson(intClass, module, json, integer);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastSeriesLanguagePosition", positionJson);
            editor.apply();
            Context context1 = fragment.requireContext();
            SharedPreferences preferences1 = AppPreferences.getPreferences(context1);
            String languageJson = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Languages.class)), languages);
            SharedPreferences.Editor editor2 = preferences1.edit();
            editor2.putString("lastSeriesLanguage", languageJson);
            editor2.apply();
            Context context2 = fragment.requireContext();
            Integer integer1 = 0;
            SharedPreferences preferences2 = AppPreferences.getPreferences(context2);
            String yearPositionJson = PrefsHelper.toJson(intClass, json.getSerializersModule(), json, integer1);
            SharedPreferences.Editor editor4 = preferences2.edit();
            editor4.putString("lastSeriesYearPosition", yearPositionJson);
            editor4.apply();
            // Changing language always resets the stored series year to "All", as in the movie
            // branch.
            CineflixYear year = new CineflixYear("All");
            Context context3 = fragment.requireContext();
            PrefsHelper.putString(AppPreferences.getPreferences(context3), "lastSeriesYear",
                    PrefsHelper.objectToJson(CineflixYear.class, json.getSerializersModule(), json, year));
            languageSelected = ((SeriesVm4MyFilms) fragment.seriesViewModel.getValue()).seriesLanguageSelected;
        }
        // This is reached only after every preference write for the chosen type has been applied,
        // so the new values can already be read from preferences.
        languageSelected.postValue(Boolean.TRUE);
        fragment.dismiss();
    }

    /**
     * @param fragment The {@link VodLanguage4MyFilmsFragment} that shows the language list.
     */
    public VodLanguageItemClickListener(VodLanguage4MyFilmsFragment fragment) {
        this.fragment = fragment;
    }
}
