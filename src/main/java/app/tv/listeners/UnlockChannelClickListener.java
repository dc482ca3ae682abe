/*
 * Click handler that sets fragment.pendingLockState to FALSE and then shows the lock PIN dialog,
 * so the flag already holds FALSE when showLockPinDialog runs.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

@SuppressWarnings("ALL")
public final class UnlockChannelClickListener implements View.OnClickListener {

    public UnlockChannelClickListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment fragment = this.fragment;

        fragment.pendingLockState = Boolean.FALSE;
        fragment.showLockPinDialog();
    }

    public final TvFragment fragment;
}
