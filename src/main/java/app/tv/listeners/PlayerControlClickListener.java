package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import i1.j.b.h;

/**
 * A click toggles the control bar, sets isFirstPlay to true, then focuses the controls.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public PlayerControlClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        int CHANNEL_LIMIT = TvFragment.CHANNEL_LIMIT;
        h.e(fragment, "this$0");
        ViewDataBinding viewDataBinding = fragment.binding;
        h.c(viewDataBinding);
        LivePlayerBinding livePlayerBinding = (LivePlayerBinding) viewDataBinding;
        ViewDataBinding viewDataBinding3 = fragment.binding;
        h.c(viewDataBinding3);
        fragment.toggleInfoBar(((LivePlayerBinding) viewDataBinding3).infoBarChannel.infoChannelControls);
        fragment.isFirstPlay = true;
        ViewDataBinding viewDataBinding4 = fragment.binding;
        h.c(viewDataBinding4);
        ((LivePlayerBinding) viewDataBinding4).infoBarChannel.infoChannelControls.requestFocus();
    }
}
