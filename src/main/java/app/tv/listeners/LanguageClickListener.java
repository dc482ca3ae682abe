/*
 * On click, reopens the channel list filtered by the language chosen last time. The saved index is
 * read from preferences, decoded from JSON as an int and used to fetch a CountryAndLanguage entry
 * from the language adapter. That entry then goes to filterChannels, and focus returns to the
 * channel list.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.data.ChannelAdapter;
import app.serialization.JsonProvider;
import app.ui.binding.LivePlayerBinding;

import common.prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class LanguageClickListener implements View.OnClickListener {
    public final TvFragment tvFragment;

    public LanguageClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment fragment = tvFragment;
        // The click marks the fragment as no longer fullscreen.
        fragment.isFullscreen = false;
        ChannelAdapter channelAdapter = fragment.tvLanguageAdapter;
        // tvLanguageAdapter is late-initialised, so reading it before it is set throws an
        // uninitialised-property exception.
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
            throw null;
        }
        String savedPosition = PrefsHelper.getString(fragment, "requireContext()", "lastTvLanguagePosition", "");
        Json json = JsonProvider.json;
        SerializersModule serializersModule = json.getSerializersModule();
        // The stored value must decode to an index inside the language adapter, because getItem
        // receives it unchecked.
        IndexLocal.CountryAndLanguage countryAndLanguage = (IndexLocal.CountryAndLanguage) channelAdapter.getItem((Integer) PrefsHelper.decode(int.class,
                serializersModule, json, savedPosition));
        ((LivePlayerBinding) fragment.binding).channelMenuLayout.tvChannelList.setSelection(fragment.channelPosition);
        // The list selection is set to channelPosition before filtering, and focus is requested
        // only afterwards.
        fragment.filterChannels(countryAndLanguage, "-21", "", false);
        ((LivePlayerBinding) fragment.binding).channelMenuLayout.tvChannelList.requestFocus();
    }
}
