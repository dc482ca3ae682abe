package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.view.tv.TvFragment$addFav$1;

import app.data.adapter.ChannelAdapter;
import app.ui.binding.LivePlayerBinding;

import i1.j.b.h;

/**
 * Adds the current channel to favourites and then moves focus to the favourite button.
 */
public final class AddFavClickListener2 implements View.OnClickListener {
    public final TvFragment fragment;

    public AddFavClickListener2(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        int channelLimit = TvFragment.CHANNEL_LIMIT;
        h.e(tvFragment, "this$0");
        ChannelAdapter channelAdapter = tvFragment.tvChannelAdapter;
        if (channelAdapter != null) {
            // With an empty channel list the click is ignored silently.
            if (!channelAdapter.items.isEmpty()) {
                c1.r.n.c(tvFragment).h(new TvFragment$addFav$1(tvFragment, null));
                ViewDataBinding binding = tvFragment.binding;
                h.c(binding);
                ((LivePlayerBinding) binding).headerContainer.favHeader.favButton.requestFocus();
                return;
            }
            return;
        }
        h.l("tvChannelAdapter");
        throw null;
    }
}
