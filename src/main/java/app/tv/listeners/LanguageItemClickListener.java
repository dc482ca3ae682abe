/*
 * Handles a tap on a language row. Three fragment flags are reset on every tap. If the tapped
 * position differs from the stored lastTvLanguagePosition, the new language's position, id, type
 * and name are saved. The genre and channel positions are reset to 0, the fragment is told to
 * select the language, and the genre list is re-highlighted and rebound from the stored genre
 * position. Every preference is kept as a string encoded with AppPreferences.json, so each int,
 * string or genre goes through PrefsHelper.encode when written and PrefsHelper.decode when read.
 */
package app.tv.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.data.adapter.ChannelAdapter;
import app.data.prefs.AppPreferences;
import app.helpers.PrefsHelper;
import com.welvania.iptv.ui.view.tv.adapter.GenreAdapter;
import com.welvania.iptv.ui.view.tv.adapter.LanguageAdapter;
import app.ui.binding.LivePlayerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final TvFragment fragment;

    public LanguageItemClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        TvFragment tvFragment = this.fragment;
        // These flags are reset even when the same language is tapped again and nothing else
        // changes.
        tvFragment.isInitialGenreSelection = true;
        tvFragment.hasGenreList = false;
        tvFragment.isFullscreen = false;
        String readStringPref = PrefsHelper.readStringPref(tvFragment, "requireContext()", "lastTvLanguagePosition", "");
        kotlinx.serialization.json.Json json = AppPreferences.json;
        Intrinsics.checkNotNull(readStringPref);
        kotlinx.serialization.modules.SerializersModule serializersModule = json.getSerializersModule();
        Class intClass = int.class;
        // The stored string is decoded to an Integer before comparing. Tapping the row already
        // saved, for example position 2 when 2 is stored, ends the handler here.
        if (((Integer) PrefsHelper.decode(intClass, serializersModule, json, readStringPref)).intValue() != position) {
            // A different language resets the saved genre and channel positions
            Context context = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Integer zero = 0;
            SharedPreferences preferences = AppPreferences.getPreferences(context);
            String encodedZero = PrefsHelper.encode(intClass, json.getSerializersModule(), json, zero);
            SharedPreferences.Editor editor = preferences.edit();
            // Zero is written before selectLanguage runs and before the genre position is read
            // further down. Those reads see 0 unless selectLanguage stores another value.
            editor.putString("lastTvGenrePosition", encodedZero);
            // apply() updates the in-memory preferences at once and writes to disk later, so reads
            // later in this method see the new value.
            editor.apply();
            Context context1 = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
            Integer positionValue = position;
            PrefsHelper.putPrefString(AppPreferences.getPreferences(context1), "lastTvLanguagePosition",
                    PrefsHelper.encode(intClass, json.getSerializersModule(), json, positionValue));
            LanguageAdapter languageAdapter = tvFragment.tvLanguageAdapter;
            // Each lateinit adapter read throws UninitializedPropertyAccessException if the
            // adapter was never assigned; this can happen partway through, after some preferences
            // are already saved.
            if (languageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
                throw null;
            }
            // The tapped row is highlighted and the list redrawn before the row's data is read.
            languageAdapter.selectedPosition = position;
            languageAdapter.notifyDataSetChanged();
            ChannelAdapter languageAdapter2 = tvFragment.tvLanguageAdapter;
            if (languageAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
                throw null;
            }
            // The row at the tapped position supplies the id, type and name. A null row gives a
            // null id, and checkNotNull rejects it with NullPointerException.
            IndexLocal.CountryAndLanguage language = (IndexLocal.CountryAndLanguage) languageAdapter2.items.get(position);
            String languageId;
            if (language == null) {
                languageId = null;
            } else {
                languageId = language.id;
            }
            Intrinsics.checkNotNull(languageId);
            Context context2 = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            PrefsHelper.putPrefString(AppPreferences.getPreferences(context2), "lastTvLanguageId",
                    PrefsHelper.encode(String.class, json.getSerializersModule(), json, languageId));
            String itemType;
            if (language == null) {
                itemType = null;
            } else {
                itemType = language.type;
            }
            Intrinsics.checkNotNull(itemType);
            Context context3 = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
            PrefsHelper.putPrefString(AppPreferences.getPreferences(context3), "lastTvItemType",
                    PrefsHelper.encode(String.class, json.getSerializersModule(), json, itemType));
            ChannelAdapter languageAdapter3 = tvFragment.tvLanguageAdapter;
            if (languageAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
                throw null;
            }
            Object item = languageAdapter3.items.get(position);
            Intrinsics.checkNotNull(item);
            // String.valueOf turns a null name into the text "null" instead of failing.
            String languageName = String.valueOf(((IndexLocal.CountryAndLanguage) item).name);
            PrefsHelper.putPrefString(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvLanguageName",
                    PrefsHelper.encode(String.class, json.getSerializersModule(), json, languageName));
            tvFragment.selectLanguage(language, null);
            GenreAdapter genreAdapter = tvFragment.tvGenreAdapter;
            if (genreAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                throw null;
            }
            String genrePosition = PrefsHelper.loadStringPref(tvFragment, "requireContext()", "lastTvGenrePosition", "");
            // The same stored genre position both highlights the genre row and selects the genre
            // object that is saved as lastTvGenreName.
            genreAdapter.selectedPosition = (Integer) PrefsHelper.decode(intClass, json.getSerializersModule(), json, genrePosition);
            genreAdapter.notifyDataSetChanged();
            ChannelAdapter genreAdapter2 = tvFragment.tvGenreAdapter;
            if (genreAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                throw null;
            }
            String genrePosition2 = PrefsHelper.loadStringPref(tvFragment, "requireContext()", "lastTvGenrePosition", "");
            IndexLocal.Index.Genres genre = (IndexLocal.Index.Genres) genreAdapter2.getItem(
                    (Integer) PrefsHelper.decode(intClass, json.getSerializersModule(), json, genrePosition2));
            PrefsHelper.putPrefString(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvGenreName",
                    PrefsHelper.encode(IndexLocal.Index.Genres.class, json.getSerializersModule(), json, genre));
            ViewDataBinding binding = tvFragment.binding;
            Intrinsics.checkNotNull(binding);
            LivePlayerBinding playerBinding = (LivePlayerBinding) binding;
            Class<IndexLocal.Index.Genres> genresClass = IndexLocal.Index.Genres.class;
            String genreName = PrefsHelper.loadStringPref(tvFragment, "requireContext()", "lastTvGenreName", "");
            // The binding gets the genre decoded back from the preference just written, not the
            // adapter's item itself.
            playerBinding.setGenres((IndexLocal.Index.Genres) PrefsHelper.decode(genresClass, json.getSerializersModule(), json, genreName));
            Context context4 = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
            Integer zeroPosition = 0;
            // The channel position is reset last, so a later read of lastTvChannelPosition gives 0
            // for the newly chosen language.
            PrefsHelper.putPrefString(AppPreferences.getPreferences(context4), "lastTvChannelPosition",
                    PrefsHelper.encode(intClass, json.getSerializersModule(), json, zeroPosition));
        }
    }
}
