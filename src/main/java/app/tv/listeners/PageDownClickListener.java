/*
 * Pages the channel list down by 11 entries per click. The target is stored in both
 * pageTargetPosition and channelListPosition.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.ui.binding.LivePlayerBinding;

public final class PageDownClickListener implements View.OnClickListener {
    public final TvFragment tvFragment;

    public PageDownClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment fragment = tvFragment;
        // Jump 11 entries down, clamp to the last entry, and wrap to the top from the last one
        fragment.pageTargetPosition = fragment.channelListPosition == ((LivePlayerBinding) fragment.binding).channelMenuLayout.tvChannelList.getCount() - 1 ? 0 : (fragment.channelListPosition + 11 <= ((LivePlayerBinding) fragment.binding).channelMenuLayout.tvChannelList.getCount() - 1 ? fragment.channelListPosition + 11 : ((LivePlayerBinding) fragment.binding).channelMenuLayout.tvChannelList.getCount() - 1);
        // With 30 channels, position 5 goes to 16, position 25 is clamped to 29, and position 29
        // wraps to 0. Focus then passes through the list to select that entry and returns to the
        // page-down button, so the next press pages again.
        fragment.channelListPosition = fragment.pageTargetPosition;
        ((LivePlayerBinding) fragment.binding).channelMenuLayout.tvChannelList.requestFocus();
        ((LivePlayerBinding) fragment.binding).channelMenuLayout.tvChannelList.setSelection(fragment.channelListPosition);
        ((LivePlayerBinding) fragment.binding).channelMenuLayout.liveChannelMenu.pageDownButton.requestFocus();
    }
}
