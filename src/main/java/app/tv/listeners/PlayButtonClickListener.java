/*
 * Handles the play button: it toggles the info bar with the channel controls view, sets the
 * fragment's isFirstPlay flag and puts focus on those controls.
 */
package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlayButtonClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public PlayButtonClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        LivePlayerBinding livePlayerBinding = (LivePlayerBinding) viewDataBinding;
        ViewDataBinding viewDataBinding3 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding3);
        // toggleInfoBar receives the controls view itself; a null binding throws before anything
        // changes.
        fragment.toggleInfoBar(((LivePlayerBinding) viewDataBinding3).infoBarChannel.infoChannelControls);
        fragment.isFirstPlay = true;
        // Focus is requested after the toggle and the flag update, so it lands on the controls
        // last.
        ViewDataBinding viewDataBinding4 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding4);
        ((LivePlayerBinding) viewDataBinding4).infoBarChannel.infoChannelControls.requestFocus();
    }
}
