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
        TvFragment this$0 = tvFragment;
        LivePlayerBinding livePlayerBinding = (LivePlayerBinding) this$0.binding;
        // Fails fast on a null info bar binding before toggling it.
        Objects.requireNonNull((EpgInfoBinding) ((LivePlayerBinding) this$0.binding).infoBarChannel);
        this$0.toggleInfoBar(((LivePlayerBinding) this$0.binding).infoBarChannel.channelNameView);
        // The info bar opens focused on the channel name, the first-play flag is cleared and
        // playback pauses.
        this$0.isFirstPlay = false;
        ((LivePlayerBinding) this$0.binding).infoBarChannel.channelNameView.requestFocus();
        this$0.pausePlayer();
    }
}
