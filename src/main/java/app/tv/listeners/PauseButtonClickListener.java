/*
 * A click handler that shows the info bar anchored on the channel name, clears the first-play
 * flag, focuses the channel name and pauses playback.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.ui.binding.EpgInfoBinding;
import app.ui.binding.LivePlayerBinding;

import java.util.Objects;

public final class PauseButtonClickListener implements View.OnClickListener {
    public final TvFragment tvFragment;

    public PauseButtonClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment fragment = tvFragment;
        LivePlayerBinding livePlayerBinding = (LivePlayerBinding) fragment.binding;
        // requireNonNull throws a NullPointerException at once if the binding has no info bar,
        // before any fragment state changes.
        Objects.requireNonNull((EpgInfoBinding) ((LivePlayerBinding) fragment.binding).infoBarChannel);
        fragment.toggleInfoBar(((LivePlayerBinding) fragment.binding).infoBarChannel.channelNameView);
        fragment.isFirstPlay = false;
        ((LivePlayerBinding) fragment.binding).infoBarChannel.channelNameView.requestFocus();
        fragment.pausePlayer();
    }
}
