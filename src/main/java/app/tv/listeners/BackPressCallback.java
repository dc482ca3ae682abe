/*
 * Handles the back key on the live TV screen by closing the topmost open overlay, one per press.
 * The press is passed on to the activity only once nothing is left to close. Each press checks the
 * views of the fragment's LivePlayerBinding in a fixed order: the PIN dialog, the last-watched
 * list, the search field, the EPG panel, the channel menu, the EPG info dialog, the info bar and
 * the channel-number entry. A visibility of 0 is View.VISIBLE, so each test asks whether that view
 * is on screen. The callback keeps no state of its own and reads and changes only the fragment's
 * fields and methods.
 */
package app.tv.listeners;

import android.os.CountDownTimer;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.util.ViewUtils;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BackPressCallback extends OnBackPressedCallback {
    public final TvFragment tvFragment;

    public BackPressCallback(TvFragment tvFragment) {
        // Passing true registers the callback as enabled, so it intercepts back presses from the
        // start.
        super(true);
        this.tvFragment = tvFragment;
    }

    @Override
    public void handleOnBackPressed() {
        // A visible PIN dialog takes priority over every other overlay. It is hidden, and then the
        // channel menu opens if the info bar is hidden; otherwise the info bar is toggled at the
        // end of the method.
        if (!(((LivePlayerBinding) this.tvFragment.binding).lockPinDialog.pinItem.getVisibility() == 0)) {
            // When the last-watched list is shown, the outer else path hides it and toggles the
            // info bar, leaving search and the menus untouched.
            if (!(((LivePlayerBinding) this.tvFragment.binding).clLastWatchedChannels.getVisibility() == 0)) {
                TvFragment fragment3 = this.tvFragment;
                // Search is open while a channel, genre or language list is active. Clearing the
                // list's focus first makes the later requestFocus a real focus change rather than
                // a call on a list that is already focused.
                if ((fragment3.hasChannelList || fragment3.hasGenreList || fragment3.hasLanguageList)
                        && ((LivePlayerBinding) fragment3.binding).searchTvText.getVisibility() == 0) {
                    this.tvFragment.clearSearchText();
                    ((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvChannelList.clearFocus();
                    this.tvFragment.restoreChannelFocus();
                    ((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvChannelList.requestFocus();
                    return;
                }
                // Search is open with no list flag set: the cleanup is the same, but the list is
                // not unfocused first.
                if (((LivePlayerBinding) this.tvFragment.binding).searchTvText.getVisibility() == 0) {
                    this.tvFragment.clearSearchText();
                    this.tvFragment.restoreChannelFocus();
                    ((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvChannelList.requestFocus();
                } else if (((LivePlayerBinding) this.tvFragment.binding).epgContainer.getVisibility() == 0) {
                    // Closing the EPG brings back the channel list and its widgets and reselects
                    // the current channel by channelPosition.
                    this.tvFragment.hideEpg();
                    ViewUtils.show(((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvChannelList);
                    ViewUtils.show(((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.liveChannelMenu.tvChannelwidgets);
                    ((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvChannelList.requestFocus();
                    ((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvChannelList.setSelection(this.tvFragment.channelPosition);
                } else if (((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvChannelList.getVisibility() == 0) {
                    // Closing the whole channel menu hides every list, both side labels and the
                    // EPG, then toggles the info bar.
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvChannelMenuContainer);
                    Objects.requireNonNull(this.tvFragment);
                    this.tvFragment.setTestBoxMargins(2);
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvLangList);
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvGenreList);
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvChannelList);
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.liveChannelMenu.tvChannelwidgets);
                    this.tvFragment.hideEpg();
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvVerticalTextLang);
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).channelMenuLayout.tvVerticalText);
                    this.tvFragment.toggleInfoBar(null);
                } else if (((LivePlayerBinding) this.tvFragment.binding).dialogInfo.clEpgInfo.getVisibility() == 0) {
                    // Closing the EPG info dialog returns to the info bar, with focus on its play
                    // button.
                    this.tvFragment.toggleInfoBar(null);
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).dialogInfo.getRoot());
                    ((LivePlayerBinding) this.tvFragment.binding).infoBarChannel.playButton.requestFocus();
                } else if (((LivePlayerBinding) this.tvFragment.binding).infoBarChannel.infoLayout.getVisibility() == 0 && !(((LivePlayerBinding) this.tvFragment.binding).dialogInfo.clEpgInfo.getVisibility() == 0)) {
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).infoBarChannel.infoLayout);
                } else if (((LivePlayerBinding) this.tvFragment.binding).channelTypeInto.getVisibility() == 0) {
                    // Dismisses a partly typed channel number. The overlay is hidden, its timer is
                    // cancelled so it cannot fire later, and the buffer is emptied so the next
                    // digits start a new number.
                    ViewUtils.hide(((LivePlayerBinding) this.tvFragment.binding).channelTypeInto);
                    CountDownTimer channelTypeIntoTimer = this.tvFragment.channelTypeIntoTimer;
                    // channelTypeIntoTimer is a late-initialised property, so reading it before it
                    // is set throws an uninitialised-property exception.
                    if (channelTypeIntoTimer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelTypeIntoTimer");
                        throw null;
                    }
                    channelTypeIntoTimer.cancel();
                    this.tvFragment.channelInputBuffer = "";
                } else {
                    // Nothing left to close: let the activity handle the back press itself
                    setEnabled(false);
                    // Disabling comes first because the activity's onBackPressed dispatches to
                    // enabled callbacks again; left enabled, this callback would receive the same
                    // press straight back. Nothing in this class enables it again.
                    ComponentActivity activity = this.tvFragment.getActivity();
                    // With no attached activity, the press is dropped.
                    if (activity == null) {
                        return;
                    }
                    activity.onBackPressed();
                }
                return;
            }
            TvFragment fragment = this.tvFragment;
            fragment.hideLastWatchedChannels();
        } else {
            TvFragment fragment2 = this.tvFragment;
            if (!fragment2.isInfoBarVisible) {
                ViewUtils.hide(((LivePlayerBinding) fragment2.binding).lockPinDialog.pinItem);
                this.tvFragment.openChannelListMenu();
                return;
            }
            ViewUtils.hide(((LivePlayerBinding) fragment2.binding).lockPinDialog.pinItem);
        }
        this.tvFragment.toggleInfoBar(null);
    }
}
