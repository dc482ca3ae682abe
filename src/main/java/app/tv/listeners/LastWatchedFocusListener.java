/*
 * Shows the last-watched channels panel when this view gains focus. It acts only when focus is
 * gained and clLastWatchedChannels is not already visible, so refocusing while the panel shows
 * does nothing, and losing focus never hides it.
 */
package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LastWatchedFocusListener implements View.OnFocusChangeListener {

    public final TvFragment fragment;

    public LastWatchedFocusListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        TvFragment fragment = this.fragment;
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        View lastWatchedLayout = ((LivePlayerBinding) viewDataBinding).clLastWatchedChannels;
        Intrinsics.checkNotNullExpressionValue(lastWatchedLayout, "binding.clLastWatchedChannels");
        // getVisibility() == 0 tests for View.VISIBLE.
        if ((lastWatchedLayout.getVisibility() == 0) == false && hasFocus) {
            fragment.showLastWatchedChannels();
        }
    }
}
