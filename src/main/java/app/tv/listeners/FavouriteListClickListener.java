package app.tv.listeners;

import android.view.View;

import app.data.adapter.ChannelAdapter;
import app.data.prefs.AppPreferences;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.view.tv.TvFragment$onViewCreated$26$1;

import java.util.Collection;

import i1.j.b.h;

public final class FavouriteListClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public FavouriteListClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        int CHANNEL_LIMIT = TvFragment.CHANNEL_LIMIT;
        h.e(fragment, "this$0");
        // isFavouriteMode is set before the emptiness check, so it stays true even when only the
        // empty message is shown.
        fragment.isFavouriteMode = true;
        Collection collection = fragment.channels;
        // A null or empty channels list shows "Favourite List Empty" instead of filtering.
        if ((collection == null || collection.isEmpty()) == false) {
            ChannelAdapter channelAdapter = fragment.tvLanguageAdapter;
            if (channelAdapter == null) {
                h.l("tvLanguageAdapter");
                throw null;
            }
            // The stored position must deserialize to an int that indexes tvLanguageAdapter.
            String string = d1.a.a.a.a.n(fragment, "requireContext()", "lastTvLanguagePosition", "");
            j1.b.l.b json = AppPreferences.dataStore;
            h.c(string);
            j1.b.m.a serializersModule = json.b_3.k;
            // restore the last selected language position from its stored JSON value
            fragment.filterChannels((IndexLocal.CountryAndLanguage) channelAdapter.getItem((Integer) d1.a.a.a.a.e(int.class, serializersModule, json, string)), "-20", "", false);
            // Launched after filterChannels, so the coroutine runs on the filtered list.
            i1.n.r.a.e1.m.s1.a.U0(c1.r.n.c(fragment), j1.a.d2.s.b, null, new TvFragment$onViewCreated$26$1(fragment, null), 2, null);
        } else {
            d1.e.e.o.a.l.G(fragment, "Favourite List Empty");
        }
    }
}
