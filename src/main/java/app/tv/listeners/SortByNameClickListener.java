/*
 * Applies sorting by name from the channel sort menu, reusing the genre and language stored in
 * shared preferences. The saved genre position is read, written back, highlighted in the genre
 * adapter and used to pick a genre. That genre is saved as JSON under lastTvGenreName and read
 * back into the binding. The saved language position selects a language from
 * fragment.languageAdapter, and filterChannels runs with its last flag true. Afterwards llSort is
 * hidden, llSortDefault is shown and focus moves to secondSortItem, the reverse of
 * DefaultOrderClickListener.
 */
package app.tv.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.data.adapter.ChannelAdapter;
import app.data.prefs.AppPreferences;
import com.welvania.iptv.ui.view.tv.adapter.GenreAdapter;
import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.ui.util.ViewUtils;
import app.helpers.PrefsHelper;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class SortByNameClickListener implements View.OnClickListener {

    public SortByNameClickListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment fragment = this.fragment;
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        View searchText = ((LivePlayerBinding) viewDataBinding).searchTvText;
        Intrinsics.checkNotNullExpressionValue(searchText, "binding.searchTvText");
        // Visibility 0 is View.VISIBLE. While the search field is visible, the click returns
        // before touching preferences or views.
        if (searchText.getVisibility() == 0) {
            return;
        }

        // The genre shown and saved (lastTvGenrePosition) is re-applied; the clicked view is not
        // consulted.
        int newGenrePosition = (Integer) PrefsHelper.decode(int.class, AppPreferences.json.getSerializersModule(), AppPreferences.json, PrefsHelper.getPrefString(fragment, "requireContext()", "lastTvGenrePosition", ""));

        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The position read above is boxed, re-encoded with the shared JSON instance and stored
        // under the same key.
        Integer boxedPosition = newGenrePosition;
        SharedPreferences preferences = AppPreferences.getPreferences(context);
        kotlinx.serialization.json.Json json = AppPreferences.json;
        kotlinx.serialization.modules.SerializersModule module = json.getSerializersModule();
        Class intClass = int.class;
        PrefsHelper.putString(preferences, "lastTvGenrePosition", PrefsHelper.encodeToJson(intClass, module, json, boxedPosition));

        GenreAdapter genreAdapter = fragment.tvGenreAdapter;
        if (genreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
            throw null;
        }
        genreAdapter.selectedPosition = newGenrePosition;
        // notifyDataSetChanged makes the genre list redraw so the new selectedPosition is
        // highlighted.
        genreAdapter.notifyDataSetChanged();

        ChannelAdapter channelAdapter = fragment.genreAdapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
            throw null;
        }

        // The genre is looked up in fragment.genreAdapter with the same saved position used for
        // the highlight.
        IndexLocal.Index.Genres lastTvGenreName = (IndexLocal.Index.Genres) channelAdapter.getItem(newGenrePosition);

        PrefsHelper.putString(PrefsHelper.getPrefs(fragment, "requireContext()"), "lastTvGenreName",
                PrefsHelper.encode(IndexLocal.Index.Genres.class, json.getSerializersModule(), json, lastTvGenreName));
        ViewDataBinding viewDataBinding2 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding2);

        LivePlayerBinding binding = (LivePlayerBinding) viewDataBinding2;

        Class<IndexLocal.Index.Genres> genresClass = IndexLocal.Index.Genres.class;
        String savedGenre = PrefsHelper.getPrefString(fragment, "requireContext()", "lastTvGenreName", "");
        // The binding gets the genre decoded from the stored JSON, so it matches what later reads
        // of lastTvGenreName return.
        binding.setGenres((IndexLocal.Index.Genres) PrefsHelper.decode(genresClass, json.getSerializersModule(), json, savedGenre));

        ChannelAdapter channelAdapter2 = fragment.genreAdapter;
        if (channelAdapter2 != null) {
            IndexLocal.Index.Genres currentGenre = (IndexLocal.Index.Genres) channelAdapter2.getItem(newGenrePosition);

            // Unlike the default-order handler, the language comes from fragment.languageAdapter,
            // not tvLanguageAdapter. The decoded position is unboxed and used as its index.
            ChannelAdapter channelAdapter3 = fragment.languageAdapter;
            if (channelAdapter3 != null) {
                String savedLanguagePosition = PrefsHelper.getPrefString(fragment, "requireContext()", "lastTvLanguagePosition", "");
                IndexLocal.CountryAndLanguage language = (IndexLocal.CountryAndLanguage) channelAdapter3.getItem(
                        (Integer) PrefsHelper.decode(intClass, json.getSerializersModule(), json, savedLanguagePosition));

                ViewDataBinding viewDataBinding3 = fragment.binding;
                Intrinsics.checkNotNull(viewDataBinding3);
                ListView listView = ((LivePlayerBinding) viewDataBinding3).channelMenuLayout.tvChannelList;
                // The current channel is set in the list before the channel set is filtered.
                listView.setSelection(fragment.channelPosition);

                Integer genreId = currentGenre.id;
                Intrinsics.checkNotNull(genreId);
                // The checkNotNull above requires a genre id. For example, id 7 is passed as "7",
                // with an empty third argument and true as the last flag.
                fragment.filterChannels(language, String.valueOf(genreId.intValue()), "", true);
                ViewDataBinding viewDataBinding4 = fragment.binding;
                Intrinsics.checkNotNull(viewDataBinding4);

                LinearLayout linearLayout = ((LivePlayerBinding) viewDataBinding4).channelMenuLayout.liveChannelMenu.llSort;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.channelMenuLayout.liveChannelMenu.llSort");
                // Hiding llSort and showing llSortDefault is the reverse of what
                // DefaultOrderClickListener does, so each handler leaves the other's row visible.
                ViewUtils.hide(linearLayout);

                ViewDataBinding viewDataBinding5 = fragment.binding;
                Intrinsics.checkNotNull(viewDataBinding5);

                LinearLayout linearLayout2 = ((LivePlayerBinding) viewDataBinding5).channelMenuLayout.liveChannelMenu.llSortDefault;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.channelMenuLayou\u2026ChannelMenu.llSortDefault");
                ViewUtils.show(linearLayout2);
                ViewDataBinding viewDataBinding6 = fragment.binding;
                Intrinsics.checkNotNull(viewDataBinding6);

                ((LivePlayerBinding) viewDataBinding6).channelMenuLayout.liveChannelMenu.secondSortItem.requestFocus();
                // This is the only normal exit. A null genre or language adapter reaches the
                // throws below instead.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
        throw null;
    }

    public final TvFragment fragment;
}
