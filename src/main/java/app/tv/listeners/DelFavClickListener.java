package app.tv.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.view.tv.TvFragment$delFav$1;

import app.data.adapter.ChannelAdapter;
import app.ui.binding.LivePlayerBinding;
import app.util.ViewUtils;

import i1.j.b.h;

/**
 * Removes the current channel from favourites and swaps the info bar's unfav button for the fav
 * button.
 */
public final class DelFavClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public DelFavClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        int channelLimit = TvFragment.CHANNEL_LIMIT;
        h.e(tvFragment, "this$0");
        ViewDataBinding binding = tvFragment.binding;
        h.c(binding);
        IndexLocal.Index.Genres genres = ((LivePlayerBinding) binding).genres;
        h.c(genres);
        String url = genres.name;
        h.c(url);
        // The URL comes from the genres item bound to the layout, not from the channel adapter.
        tvFragment.currentChannelUrl = url;
        ChannelAdapter channelAdapter = tvFragment.tvChannelAdapter;
        if (channelAdapter != null) {
            // The removal and the focus move happen only when the channel list has items.
            if (!channelAdapter.items.isEmpty()) {
                String currentUrl = tvFragment.currentChannelUrl;
                c1.r.n.c(tvFragment).h(new TvFragment$delFav$1(tvFragment, false, currentUrl, null));
                ViewDataBinding binding2 = tvFragment.binding;
                h.c(binding2);
                ((LivePlayerBinding) binding2).headerContainer.favHeader.unfavButton.requestFocus();
            }
            // The button swap runs even when the channel list is empty.
            ViewDataBinding binding3 = tvFragment.binding;
            h.c(binding3);
            LinearLayout linearLayout = ((LivePlayerBinding) binding3).infoPanel.ibUnfav;
            h.d(linearLayout, "binding.infoBarChannel.ibUnfav");
            ViewUtils.hide(linearLayout);
            ViewDataBinding binding4 = tvFragment.binding;
            h.c(binding4);
            LinearLayout linearLayout2 = ((LivePlayerBinding) binding4).infoPanel.ibFav;
            h.d(linearLayout2, "binding.infoBarChannel.ibFav");
            ViewUtils.show(linearLayout2);
            return;
        }
        h.l("tvChannelAdapter");
        throw null;
    }
}
