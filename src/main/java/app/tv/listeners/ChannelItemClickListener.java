/*
 * Handles item taps on the live player's channel list. A tap on the channel that is already
 * selected closes the channel menu and player overlays and returns without retuning, but only when
 * the channel list has focus, EPG is enabled and the PIN item is not showing. Every other tap goes
 * to the fragment's changeChannel with the tapped position. The listener only reads and changes
 * the fragment's binding views and calls its methods, so the fragment must already have created
 * its binding and channel adapter.
 */
package app.tv.listeners;

import com.welvania.iptv.ui.util.ViewUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.util.VerticalTextView;

import app.data.adapter.ChannelAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the TvFragment whose fields and methods drive every decision; the listener keeps no state
 * of its own.
 */
public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final TvFragment fragment;

    public ChannelItemClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {

        // Every view is reached through fragment.binding cast to LivePlayerBinding, and each
        // checkNotNull throws NullPointerException if the binding has been cleared.
        TvFragment fragment = this.fragment;
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        // Only a tap made while the channel list itself holds focus can close the menu; without
        // focus the tap always changes channel.
        if (((LivePlayerBinding) viewDataBinding).channelMenuLayout.tvChannelList.hasFocus()) {
            ChannelAdapter channelAdapter = fragment.tvChannelAdapter;
            // tvChannelAdapter is a late-initialised property, so reaching this branch before it
            // is set throws UninitializedPropertyAccessException.
            if (channelAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                throw null;
            } else if (channelAdapter.selectedPosition == position && fragment.isEpgEnabled) {
                // This branch is the close gesture. Example: with selectedPosition 5 and EPG on,
                // tapping 5 closes the menu; tapping 6 calls changeChannel(6), and with EPG off
                // tapping 5 calls changeChannel(5).
                ViewDataBinding viewDataBinding2 = fragment.binding;
                Intrinsics.checkNotNull(viewDataBinding2);
                View view2 = ((LivePlayerBinding) viewDataBinding2).lockPinDialog.pinItem;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.lockPinDialog.pinItem");
                // Visibility 0 is View.VISIBLE; while the PIN entry item is showing, the close is
                // skipped and the tap falls through to changeChannel.
                if ((view2.getVisibility() == 0) == false) {
                    ViewDataBinding viewDataBinding3 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding3);
                    ListView listView = ((LivePlayerBinding) viewDataBinding3).channelMenuLayout.tvChannelList;
                    Intrinsics.checkNotNullExpressionValue(listView, "binding.channelMenuLayout.tvChannelList");
                    // Hides the channel, genre and language lists, the menu widgets, both
                    // vertical labels and every player layout, then calls hideEpg.
                    ViewUtils.hide(listView);
                    ViewDataBinding viewDataBinding4 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding4);
                    ListView listView2 = ((LivePlayerBinding) viewDataBinding4).channelMenuLayout.tvGenreList;
                    Intrinsics.checkNotNullExpressionValue(listView2, "binding.channelMenuLayout.tvGenreList");
                    ViewUtils.hide(listView2);
                    ViewDataBinding viewDataBinding5 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding5);
                    ListView listView3 = ((LivePlayerBinding) viewDataBinding5).channelMenuLayout.tvLangList;
                    Intrinsics.checkNotNullExpressionValue(listView3, "binding.channelMenuLayout.tvLangList");
                    ViewUtils.hide(listView3);
                    ViewDataBinding viewDataBinding6 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding6);
                    ConstraintLayout constraintLayout = ((LivePlayerBinding) viewDataBinding6).channelMenuLayout.liveChannelMenu.tvChannelwidgets;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.channelMenuLayou\u2026nnelMenu.tvChannelwidgets");
                    ViewUtils.hide(constraintLayout);
                    ViewDataBinding viewDataBinding7 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding7);
                    VerticalTextView verticalTextView = ((LivePlayerBinding) viewDataBinding7).channelMenuLayout.tvVerticalText;
                    Intrinsics.checkNotNullExpressionValue(verticalTextView, "binding.channelMenuLayout.tvVerticalText");
                    ViewUtils.hide(verticalTextView);
                    ViewDataBinding viewDataBinding8 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding8);
                    VerticalTextView verticalTextView2 = ((LivePlayerBinding) viewDataBinding8).channelMenuLayout.tvVerticalTextLang;
                    Intrinsics.checkNotNullExpressionValue(verticalTextView2, "binding.channelMenuLayout.tvVerticalTextLang");
                    ViewUtils.hide(verticalTextView2);
                    ViewDataBinding viewDataBinding9 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding9);
                    ConstraintLayout constraintLayout2 = ((LivePlayerBinding) viewDataBinding9).playerLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.playerLayout");
                    ViewUtils.hide(constraintLayout2);
                    ViewDataBinding viewDataBinding10 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding10);
                    ConstraintLayout constraintLayout3 = ((LivePlayerBinding) viewDataBinding10).playerTopLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.playerTopLayout");
                    ViewUtils.hide(constraintLayout3);
                    ViewDataBinding viewDataBinding11 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding11);
                    ConstraintLayout constraintLayout4 = ((LivePlayerBinding) viewDataBinding11).playerBotLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout4, "binding.playerBotLayout");
                    ViewUtils.hide(constraintLayout4);
                    ViewDataBinding viewDataBinding12 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding12);
                    ConstraintLayout constraintLayout5 = ((LivePlayerBinding) viewDataBinding12).playerBotBotLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout5, "binding.playerBotBotLayout");
                    ViewUtils.hide(constraintLayout5);
                    ViewDataBinding viewDataBinding13 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding13);
                    ConstraintLayout constraintLayout6 = ((LivePlayerBinding) viewDataBinding13).playerEndLayout;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout6, "binding.playerEndLayout");
                    ViewUtils.hide(constraintLayout6);
                    // hideEpg runs after all overlays are hidden and before the info bar and
                    // search state are touched.
                    fragment.hideEpg();
                    // The info bar is toggled with null only when the view is not ready and the
                    // channel list, hidden just above, no longer reports VISIBLE.
                    if (!fragment.isViewReady) {
                        ViewDataBinding viewDataBinding14 = fragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding14);
                        ListView listView4 = ((LivePlayerBinding) viewDataBinding14).channelMenuLayout.tvChannelList;
                        Intrinsics.checkNotNullExpressionValue(listView4, "binding.channelMenuLayout.tvChannelList");
                        if (!(listView4.getVisibility() == 0)) {
                            fragment.toggleInfoBar(null);
                        }
                    }
                    // clearSearchText runs on every close, including when the info bar was not
                    // toggled.
                    fragment.clearSearchText();
                    ViewDataBinding viewDataBinding15 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding15);
                    ConstraintLayout constraintLayout7 = ((LivePlayerBinding) viewDataBinding15).channelMenuLayout.tvChannelMenuContainer;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout7, "binding.channelMenuLayout.tvChannelMenuContainer");
                    // The container is hidden last, after its inner lists and widgets, and the
                    // return keeps the tap from also changing channel.
                    ViewUtils.hide(constraintLayout7);
                    return;
                }
            }
        }
        // Reached when the list lacks focus, the tapped row is not the selected one, EPG is off,
        // or the PIN item is visible.
        fragment.changeChannel(position);
    }
}
