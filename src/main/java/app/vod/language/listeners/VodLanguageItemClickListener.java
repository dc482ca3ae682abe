/*
 * Handles a click in the language list dialog. It saves the clicked Languages item to shared
 * preferences under keys chosen by the fragment's type, marks it in the adapter, signals the
 * matching view model and closes the dialog. Movie and series choices also store the clicked
 * position, which the next click compares against to skip redundant work. They also reset the
 * saved year to position 0 with a CineflixYear named All. Kids choices store only the language and
 * skip the position check.
 */
package app.vod.language.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.MutableLiveData;

import com.welvania.iptv.api.models.cineflix.year.CineflixYear;
import com.welvania.iptv.api.models.myfilms.Languages;
import com.welvania.iptv.ui.view.myfilmsvod.language.VodLanguage4MyFilmsFragment;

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
        // Clicking the language that is already selected only closes the dialog
        if ("MOVIE".equals(fragment.type)) {
            // When nothing is stored, the default "-1" decodes to -1, which never equals a list
            // position, so the first movie click always falls through to the save path.
            String storedPosition = AppPreferences.getPreferences(fragment.requireContext()).getString("lastVodLanguagePosition", "-1");
            Json json = AppPreferences.json;
            SerializersModule module = json.getSerializersModule();
            // Example: with "3" stored, a click on row 3 dismisses without writing anything or
            // posting to the view model, while a click on row 2 continues.
            if (((Integer) PrefsHelper.fromJson(int.class, module, json, storedPosition)).intValue() == position) {
                fragment.dismiss();
                return;
            }
        }
        // Only MOVIE and SERIES run this check; KIDS stores no position, so a kids click always
        // rewrites its preference and posts the flag again.
        if ("SERIES".equals(fragment.type)) {
            String storedPosition = AppPreferences.getPreferences(fragment.requireContext()).getString("lastSeriesLanguagePosition", "-1");
            Json json = AppPreferences.json;
            SerializersModule module = json.getSerializersModule();
            if (((Integer) PrefsHelper.fromJson(int.class, module, json, storedPosition)).intValue() == position) {
                fragment.dismiss();
                return;
            }
        }
        // The item is read by position before any writes, so position must lie within the
        // adapter's items or get throws IndexOutOfBoundsException.
        Languages language = fragment.languageAdapter.items.get(position);
        LanguageAdapter languageAdapter = fragment.languageAdapter;
        languageAdapter.selectedPosition = position;
        // notifyDataSetChanged asks the list to redraw all rows after selectedPosition changes.
        languageAdapter.notifyDataSetChanged();
        String type = fragment.type;
        MutableLiveData<Boolean> languageSelected;
        if ("MOVIE".equals(type)) {
            SharedPreferences preferences = AppPreferences.getPreferences(fragment.requireContext());
            Json json = AppPreferences.json;
            SerializersModule module = json.getSerializersModule();
            Class<Integer> intClass = int.class;
            String positionJson = PrefsHelper.toJson(intClass, module, json, position);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastVodLanguagePosition", positionJson);
            // apply() writes to disk asynchronously but updates the in-memory value at once, so a
            // read right after sees the new position.
            editor.apply();
            SharedPreferences languagePreferences = AppPreferences.getPreferences(fragment.requireContext());
            String languageJson = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Languages.class)), language);
            SharedPreferences.Editor languageEditor = languagePreferences.edit();
            languageEditor.putString("lastVodLanguage", languageJson);
            languageEditor.apply();
            SharedPreferences yearPreferences = AppPreferences.getPreferences(fragment.requireContext());
            // Changing the language resets the stored year position to 0 and the stored year to a
            // CineflixYear named All, so the earlier year choice does not carry over to the new
            // language.
            String yearPositionJson = PrefsHelper.toJson(intClass, json.getSerializersModule(), json, 0);
            SharedPreferences.Editor yearEditor = yearPreferences.edit();
            yearEditor.putString("lastVodYearPosition", yearPositionJson);
            yearEditor.apply();
            CineflixYear year = new CineflixYear("All");
            PrefsHelper.putString(AppPreferences.getPreferences(fragment.requireContext()), "lastVodYear",
                    PrefsHelper.objectToJson(CineflixYear.class, json.getSerializersModule(), json, year));
            languageSelected = fragment.vodViewModel.getValue().vodLanguageSelected;
        } else if ("KIDS".equals(type)) {
            SharedPreferences preferences = AppPreferences.getPreferences(fragment.requireContext());
            Json json = AppPreferences.json;
            PrefsHelper.putString(preferences, "lastKidsLanguage",
                    json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Languages.class)), language));
            languageSelected = fragment.vodViewModel.getValue().kidsLanguageSelected;
        } else {
            SharedPreferences preferences = AppPreferences.getPreferences(fragment.requireContext());
            Json json = AppPreferences.json;
            SerializersModule module = json.getSerializersModule();
            Class<Integer> intClass = int.class;
            String positionJson = PrefsHelper.toJson(intClass, module, json, position);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastSeriesLanguagePosition", positionJson);
            editor.apply();
            SharedPreferences languagePreferences = AppPreferences.getPreferences(fragment.requireContext());
            String languageJson = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(Languages.class)), language);
            SharedPreferences.Editor languageEditor = languagePreferences.edit();
            languageEditor.putString("lastSeriesLanguage", languageJson);
            languageEditor.apply();
            SharedPreferences yearPreferences = AppPreferences.getPreferences(fragment.requireContext());
            String yearPositionJson = PrefsHelper.toJson(intClass, json.getSerializersModule(), json, 0);
            SharedPreferences.Editor yearEditor = yearPreferences.edit();
            yearEditor.putString("lastSeriesYearPosition", yearPositionJson);
            yearEditor.apply();
            CineflixYear year = new CineflixYear("All");
            PrefsHelper.putString(AppPreferences.getPreferences(fragment.requireContext()), "lastSeriesYear",
                    PrefsHelper.objectToJson(CineflixYear.class, json.getSerializersModule(), json, year));
            languageSelected = fragment.seriesViewModel.getValue().seriesLanguageSelected;
        }
        // postValue delivers TRUE to observers on the main thread later rather than during this
        // call, so it arrives after dismiss has run.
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
