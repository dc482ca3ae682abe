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
        // With 30 entries (last index 29): position 5 goes to 16, 20 clamps to 29, and 29 wraps to
        // 0.
        TvFragment this$0 = tvFragment;
        // Jump 11 entries down, clamp to the last entry, and wrap to the top from the last one
        this$0.pageTargetPosition = this$0.channelListPosition == ((LivePlayerBinding) this$0.binding).channelMenuLayout.tvChannelList.getCount() - 1 ? 0 : (this$0.channelListPosition + 11 <= ((LivePlayerBinding) this$0.binding).channelMenuLayout.tvChannelList.getCount() - 1 ? this$0.channelListPosition + 11 : ((LivePlayerBinding) this$0.binding).channelMenuLayout.tvChannelList.getCount() - 1);
        // Both fields hold the result. The list is focused to apply the selection, then focus goes
        // back to the button so another press pages again.
        this$0.channelListPosition = this$0.pageTargetPosition;
        ((LivePlayerBinding) this$0.binding).channelMenuLayout.tvChannelList.requestFocus();
        ((LivePlayerBinding) this$0.binding).channelMenuLayout.tvChannelList.setSelection(this$0.channelListPosition);
        ((LivePlayerBinding) this$0.binding).channelMenuLayout.tvChannelMenu.pageDownButton.requestFocus();
    }
}
