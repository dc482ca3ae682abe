/*
 * Switches the live player into favourite mode when the favourites button is clicked. With a
 * non-empty favourite list, it re-filters the channels using the language item at the last saved
 * language position. It then launches a follow-up coroutine on the main dispatcher in the
 * fragment's lifecycle scope.
 */
package app.tv.listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.data.adapter.ChannelAdapter;
import app.data.prefs.AppPreferences;
import app.helpers.PrefsHelper;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.view.tv.TvFragment$onViewCreated$26$1;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class FavouriteListClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public FavouriteListClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        // The mode flag is set before the emptiness check, so it stays true even when the list is
        // empty.
        fragment.isFavouriteMode = true;
        Collection collection = fragment.favouriteChannels;
        // A null or empty favouriteChannels list shows "Favourite List Empty" instead of filtering.
        if ((collection == null || collection.isEmpty()) == false) {
            ChannelAdapter channelAdapter = fragment.tvLanguageAdapter;
            if (channelAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
                throw null;
            }
            // The saved position is a JSON-encoded string under the lastTvLanguagePosition
            // preference; it is decoded to an int with the serializers module of
            // AppPreferences.dataStore.
            String savedPosition = PrefsHelper.readStringPref(fragment, "requireContext()", "lastTvLanguagePosition", "");
            Json json = AppPreferences.dataStore;
            Intrinsics.checkNotNull(savedPosition);
            SerializersModule serializersModule = json.getSerializersModule();
            // restore the last selected language position from its stored JSON value
            fragment.filterChannels((IndexLocal.CountryAndLanguage) channelAdapter.getItem((Integer) PrefsHelper.decode(int.class, serializersModule, json, savedPosition)), "-20", "", false);
            // The coroutine is started only after filterChannels has returned, with
            // CoroutineStart.DEFAULT.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, new TvFragment$onViewCreated$26$1(fragment, null));
        } else {
            d1.e.e.o.a.l.G(fragment, "Favourite List Empty");
        }
    }
}
