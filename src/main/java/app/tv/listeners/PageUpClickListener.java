/*
 * Moves the channel list selection up by one page of 11, wrapping from the top entry to the last
 * one. It records the new position in the fragment before updating the list.
 */
package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PageUpClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public PageUpClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        // Examples: position 15 goes to 4; position 7 fails the page test and lands on 0, the top,
        // not the end; position 0 with 50 entries wraps to 49.
        int i = fragment.channelListPosition;
        int i2 = 0;
        // from the top, wrap to the last channel; otherwise move up a page of 11
        if (i == 0) {
            ViewDataBinding viewDataBinding = fragment.binding;
            Intrinsics.checkNotNull(viewDataBinding);
            i2 = ((LivePlayerBinding) viewDataBinding).channelMenuLayout.tvChannelList.getCount() - 1;
        } else if (i - 11 >= 0) {
            i2 = i - 11;
        }
        // pageTargetPosition receives the same value as channelListPosition.
        fragment.pageTargetPosition = i2;
        fragment.channelListPosition = i2;
        ViewDataBinding viewDataBinding2 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding2);
        ((LivePlayerBinding) viewDataBinding2).channelMenuLayout.tvChannelList.requestFocus();
        // setSelection runs while the list holds focus, and focus then moves to the channel menu
        // focus view.
        ViewDataBinding viewDataBinding3 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding3);
        ((LivePlayerBinding) viewDataBinding3).channelMenuLayout.tvChannelList.setSelection(fragment.channelListPosition);
        ViewDataBinding viewDataBinding4 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding4);
        ((LivePlayerBinding) viewDataBinding4).channelMenuLayout.liveChannelMenu.tvChannelMenuFocus.requestFocus();
    }
}
