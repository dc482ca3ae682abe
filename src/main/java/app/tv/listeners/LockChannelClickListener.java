package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

/**
 * Sets the pending lock state to lock the channel and opens the lock PIN dialog.
 */
public final class LockChannelClickListener implements View.OnClickListener {
    public final TvFragment tvFragment;

    public LockChannelClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.tvFragment;
        // The pending state is set to true before the dialog is shown, so it is already in place
        // when the dialog opens.
        tvFragment.pendingLockState = Boolean.TRUE;
        tvFragment.showLockPinDialog();
    }
}
