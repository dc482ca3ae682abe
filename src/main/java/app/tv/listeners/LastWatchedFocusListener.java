package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import i1.j.b.h;

/**
 * Reacts only when focus is gained and the last-watched layout is not VISIBLE. Losing focus, or
 * gaining it while the layout already shows, changes nothing.
 */
public final class LastWatchedFocusListener implements View.OnFocusChangeListener {

    public final TvFragment fragment;

    public LastWatchedFocusListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {

        TvFragment fragment = this.fragment;
        int CHANNEL_LIMIT = TvFragment.CHANNEL_LIMIT;
        h.e(fragment, "this$0");
        ViewDataBinding viewDataBinding = fragment.binding;
        h.c(viewDataBinding);
        View lastWatchedLayout = ((LivePlayerBinding) viewDataBinding).clLastWatchedChannels;
        h.d(lastWatchedLayout, "binding.clLastWatchedChannels");
        if ((lastWatchedLayout.getVisibility() == 0) == false && z) {
            fragment.showLastWatchedChannels();
        }
    }
}
