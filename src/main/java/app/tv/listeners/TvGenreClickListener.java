/*
 * Handles a tap on a genre in the TV channel menu. It first resets the saved channel position to
 * zero, records the tapped index as clickedGenrePosition and shows the sorted form of the sort row
 * instead of its default form. The favourites genre is refused with a custom snackbar while the
 * fragment's channel collection is null or empty. Otherwise it saves the genre position and the
 * serialized genre, highlights the genre, binds it to the layout from what was saved, and
 * refilters channels using the saved language. All state is read from and written to the held
 * TvFragment, whose binding and adapters must already be set.
 */
package app.tv.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.snackbar.Snackbar;
import com.rediflixlive.R;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.data.adapter.ChannelAdapter;
import app.data.prefs.AppPreferences;
import com.welvania.iptv.ui.view.tv.adapter.GenreAdapter;
import com.welvania.iptv.ui.view.tv.adapter.TvChannelAdapter;
import app.ui.binding.LivePlayerBinding;
import app.ui.binding.TvFavSnackbarBinding;
import app.helpers.PrefsHelper;
import com.welvania.iptv.ui.util.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

import java.util.Collection;

/**
 * One instance holds the fragment and can serve every tap on the genre list; it keeps no state of
 * its own.
 */
public final class TvGenreClickListener implements AdapterView.OnItemClickListener {
    public final TvFragment fragment;

    public TvGenreClickListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * position indexes the genre adapter's items and is also what gets saved; it is never
     * range-checked, so it must be a valid item index.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final TvFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Every genre tap stores channel position 0 under lastTvChannelPosition before anything
        // else, encoded with the shared Json instance and its serializers module, so a later
        // restore starts from the first channel.
        Integer firstChannel = 0;
        SharedPreferences preferences = AppPreferences.getPreferences(context);
        Json json = AppPreferences.json;
        SerializersModule module = json.getSerializersModule();
        Class<Integer> intClass = int.class;
        PrefsHelper.putValue(preferences, "lastTvChannelPosition", PrefsHelper.encode(intClass, module, json, firstChannel));
        // This is the genre position, stored on the fragment under the name clickedGenrePosition.
        fragment.clickedGenrePosition = position;
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        LinearLayout llSort = ((LivePlayerBinding) viewDataBinding).channelMenuLayout.liveChannelMenu.llSort;
        Intrinsics.checkNotNullExpressionValue(llSort, "binding.channelMenuLayout.liveChannelMenu.llSort");
        ViewUtils.show(llSort);
        ViewDataBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        LinearLayout llSortDefault = ((LivePlayerBinding) binding).channelMenuLayout.liveChannelMenu.llSortDefault;
        Intrinsics.checkNotNullExpressionValue(llSortDefault, "binding.channelMenuLayou…ChannelMenu.llSortDefault");
        ViewUtils.hide(llSortDefault);
        // A null adapter means the property was never set, and Kotlin's uninitialized-property
        // exception is raised; the throw null after it is never reached.
        GenreAdapter genreAdapter = fragment.tvGenreAdapter;
        if (genreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
            throw null;
        }
        // Favourites are recognised by comparing the display name with the localized favourites
        // string, so the match depends on the current locale's text.
        if (Intrinsics.areEqual(((IndexLocal.Index.Genres) genreAdapter.items.get(position)).name, fragment.getString(R.string.favourites))) {
            Collection<LiveItem> list = fragment.favouriteChannels;
            // The favourites genre can only be opened once it holds at least one channel
            if (list == null || list.isEmpty()) {
                ViewDataBinding viewDataBinding5 = fragment.binding;
                Intrinsics.checkNotNull(viewDataBinding5);
                Intrinsics.checkNotNullParameter(fragment, "<this>");
                Intrinsics.checkNotNullParameter(viewDataBinding5, "binding");
                // The fixed text is only null-checked here; the snackbar is made with empty text
                // and shows the inflated layout instead.
                Intrinsics.checkNotNullParameter("Add a Favourite Cahannel", "text");
                Snackbar snackbar = Snackbar.make(viewDataBinding5.getRoot(), "", Snackbar.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(binding.root, \"\", Snackbar.LENGTH_LONG)");
                LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
                TvFavSnackbarBinding snackbarBinding = DataBindingUtil.inflate(inflater, R.layout.tv_fav_snackbar_layout, null, false);
                Intrinsics.checkNotNullExpressionValue(snackbarBinding, "inflate(LayoutInflater.from(requireContext()))");
                // Replace the default snackbar look with the custom layout
                snackbar.getView().setBackgroundColor(0);
                // Padding is cleared and the custom view is inserted at child index 0, ahead of
                // the snackbar's own content.
                FrameLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(snackbarBinding.getRoot(), 0);
                snackbar.show();
                // Returning here leaves the genre highlight and saved genre position unchanged,
                // although channel position 0 was already saved above.
                return;
            }
            Context genreContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(genreContext, "requireContext()");
            Integer genrePosition = position;
            // The position is stored as JSON text, so tapping the fourth genre stores the encoded
            // int 3 under lastTvGenrePosition.
            PrefsHelper.putValue(AppPreferences.getPreferences(genreContext), "lastTvGenrePosition", PrefsHelper.encode(intClass, json.getSerializersModule(), json, genrePosition));
            GenreAdapter genreAdapter6 = fragment.genreAdapter;
            if (genreAdapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                throw null;
            }
            genreAdapter6.selectedPosition = position;
            // notifyDataSetChanged redraws the genre list so the highlight moves to the tapped
            // row.
            genreAdapter6.notifyDataSetChanged();
            GenreAdapter genreAdapter7 = fragment.genreAdapter;
            if (genreAdapter7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                throw null;
            }
            genreAdapter7.selectedPosition = position;
            IndexLocal.Index.Genres genres2 = (IndexLocal.Index.Genres) genreAdapter7.items.get(position);
            // The whole Genres object is serialized, so the key lastTvGenreName holds a full JSON
            // object, not only a name.
            PrefsHelper.putValue(PrefsHelper.getPrefs(fragment, "requireContext()"), "lastTvGenreName", PrefsHelper.encodeValue(IndexLocal.Index.Genres.class, json.getSerializersModule(), json, genres2));
            GenreAdapter genreAdapter9 = fragment.genreAdapter;
            if (genreAdapter9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                throw null;
            }
            IndexLocal.Index.Genres selectedGenre2 = (IndexLocal.Index.Genres) genreAdapter9.items.get(position);
            ViewDataBinding viewDataBinding6 = fragment.binding;
            Intrinsics.checkNotNull(viewDataBinding6);
            ((LivePlayerBinding) viewDataBinding6).setGenres((IndexLocal.Index.Genres) PrefsHelper.decode(IndexLocal.Index.Genres.class, json.getSerializersModule(), json, PrefsHelper.getPref(fragment, "requireContext()", "lastTvGenreName", "")));
            ChannelAdapter channelAdapter2 = fragment.languageAdapter;
            if (channelAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
                throw null;
            }
            // The language comes from lastTvLanguagePosition, so that key must have been written
            // before any genre tap; the decoded Integer is used as the language adapter index.
            IndexLocal.CountryAndLanguage language2 = (IndexLocal.CountryAndLanguage) channelAdapter2.getItem((Integer) PrefsHelper.decode(intClass, json.getSerializersModule(), json, PrefsHelper.getPref(fragment, "requireContext()", "lastTvLanguagePosition", "")));
            ViewDataBinding viewDataBinding7 = fragment.binding;
            Intrinsics.checkNotNull(viewDataBinding7);
            ((LivePlayerBinding) viewDataBinding7).channelMenuLayout.tvChannelList.setSelection(fragment.channelPosition);
            Integer num2 = selectedGenre2.id;
            // The genre id must not be null; it is passed to filterChannels as a decimal string,
            // e.g. id 12 becomes "12".
            Intrinsics.checkNotNull(num2);
            fragment.filterChannels(language2, String.valueOf(num2.intValue()), "", false);
            // Favourites continue in a coroutine on the fragment's lifecycle scope, so it ends
            // with that lifecycle; the mask 3 leaves the context and start arguments at their
            // defaults.
            fragment.focusChannelList();
            return;
        }
        // Other genres repeat the same save, highlight, bind and filter steps, then decide where
        // focus goes.
        Context genreContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(genreContext, "requireContext()");
        Integer genrePosition = position;
        PrefsHelper.putValue(AppPreferences.getPreferences(genreContext), "lastTvGenrePosition", PrefsHelper.encode(intClass, json.getSerializersModule(), json, genrePosition));
        GenreAdapter genreAdapter2 = fragment.genreAdapter;
        if (genreAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
            throw null;
        }
        genreAdapter2.selectedPosition = position;
        genreAdapter2.notifyDataSetChanged();
        GenreAdapter genreAdapter3 = fragment.genreAdapter;
        if (genreAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
            throw null;
        }
        genreAdapter3.selectedPosition = position;
        IndexLocal.Index.Genres genres = (IndexLocal.Index.Genres) genreAdapter3.items.get(position);
        PrefsHelper.putValue(PrefsHelper.getPrefs(fragment, "requireContext()"), "lastTvGenreName", PrefsHelper.encodeValue(IndexLocal.Index.Genres.class, json.getSerializersModule(), json, genres));
        ViewDataBinding viewDataBinding2 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding2);
        ((LivePlayerBinding) viewDataBinding2).setGenres((IndexLocal.Index.Genres) PrefsHelper.decode(IndexLocal.Index.Genres.class, json.getSerializersModule(), json, PrefsHelper.getPref(fragment, "requireContext()", "lastTvGenreName", "")));
        GenreAdapter genreAdapter5 = fragment.genreAdapter;
        if (genreAdapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
            throw null;
        }
        IndexLocal.Index.Genres selectedGenre = (IndexLocal.Index.Genres) genreAdapter5.items.get(position);
        ChannelAdapter channelAdapter = fragment.languageAdapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
            throw null;
        }
        IndexLocal.CountryAndLanguage language = (IndexLocal.CountryAndLanguage) channelAdapter.getItem((Integer) PrefsHelper.decode(intClass, json.getSerializersModule(), json, PrefsHelper.getPref(fragment, "requireContext()", "lastTvLanguagePosition", "")));
        ViewDataBinding viewDataBinding4 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding4);
        ((LivePlayerBinding) viewDataBinding4).channelMenuLayout.tvChannelList.setSelection(fragment.channelPosition);
        Integer num = selectedGenre.id;
        Intrinsics.checkNotNull(num);
        fragment.filterChannels(language, String.valueOf(num.intValue()), "", false);
        TvChannelAdapter tvChannelAdapter2 = fragment.tvChannelAdapter;
        if (tvChannelAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
            throw null;
        }
        // Takes the first row after filtering, so filtering is assumed to leave at least one
        // channel.
        String itemName = ((LiveItem) tvChannelAdapter2.getItem(0)).contentId;
        // Focus the list when the first channel is known, otherwise restore the saved channel position
        if (CollectionsKt.indexOf(fragment.lockedChannelIds, itemName) != -1) {
            ViewDataBinding viewDataBinding9 = fragment.binding;
            Intrinsics.checkNotNull(viewDataBinding9);
            ((LivePlayerBinding) viewDataBinding9).channelMenuLayout.tvChannelList.requestFocus();
            return;
        }
        ViewDataBinding viewDataBinding8 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding8);
        ListView listView2 = ((LivePlayerBinding) viewDataBinding8).channelMenuLayout.tvChannelList;
        Intrinsics.checkNotNullExpressionValue(listView2, "binding.channelMenuLayout.tvChannelList");
        TvChannelAdapter tvChannelAdapter3 = fragment.tvChannelAdapter;
        if (tvChannelAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
            throw null;
        }
        // lastTvChannelPosition was set to 0 at the start of this tap, so row 0 is selected unless
        // the key was rewritten in between.
        String pref = PrefsHelper.getPref(fragment, "requireContext()", "lastTvChannelPosition", "");
        Integer num3 = (Integer) PrefsHelper.decode(intClass, json.getSerializersModule(), json, pref);
        ViewUtils.selectItem(listView2, tvChannelAdapter3, num3);
    }
}
