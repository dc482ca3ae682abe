/*
 * Handles a long press by toggling the info bar with the channel-down button, seeking back five
 * minutes, setting suppressKeyEvent and returning focus to the channel-down button. Returning true
 * tells Android the long press was consumed, so no ordinary click is performed for the same press.
 */
package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.ui.binding.LivePlayerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBackLongClickListener implements View.OnLongClickListener {
    public final TvFragment fragment;

    public SeekBackLongClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        TvFragment tvFragment = this.fragment;
        ViewDataBinding binding = tvFragment.binding;
        Intrinsics.checkNotNull(binding);
        tvFragment.toggleInfoBar(((LivePlayerBinding) binding).infoBarChannel.btnChannelDown);
        // A negative count seeks backward; -5 means five minutes back.
        tvFragment.seekByMinutes(-5);
        tvFragment.suppressKeyEvent = true;
        ViewDataBinding binding2 = tvFragment.binding;
        Intrinsics.checkNotNull(binding2);
        ((LivePlayerBinding) binding2).infoBarChannel.btnChannelDown.requestFocus();
        return true;
    }
}
