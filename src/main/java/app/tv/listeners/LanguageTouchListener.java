/*
 * Touch handler for the language entry point of the channel menu. On a press it opens the channel
 * menu if the channel list is hidden. If the channel list is showing with the genre list but not
 * the language list, it reveals the language list and focuses it. The event is then handed to the
 * view's own onTouchEvent so normal click handling still runs.
 */
package app.tv.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageTouchListener implements View.OnTouchListener {
    public final TvFragment fragment;

    public LanguageTouchListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        TvFragment fragment = this.fragment;
        // A null event gives a null action and skips every menu change.
        Integer action = motionEvent == null ? null : motionEvent.getAction();
        // Action 0 is MotionEvent.ACTION_DOWN, so moves and releases never change the menu.
        if (action != null && action.intValue() == 0) {
            ViewDataBinding viewDataBinding = fragment.binding;
            Intrinsics.checkNotNull(viewDataBinding);
            ListView listView = ((LivePlayerBinding) viewDataBinding).channelMenuLayout.tvChannelList;
            Intrinsics.checkNotNullExpressionValue(listView, "binding.channelMenuLayout.tvChannelList");
            // Visibility 0 is View.VISIBLE. Example: with the channel list visible, the language
            // list hidden and the genre list visible, the language list is shown; with the genre
            // list hidden as well, nothing changes.
            if ((listView.getVisibility() == 0) == false) {
                fragment.openChannels();
            } else {
                ViewDataBinding viewDataBinding2 = fragment.binding;
                Intrinsics.checkNotNull(viewDataBinding2);
                ListView listView2 = ((LivePlayerBinding) viewDataBinding2).channelMenuLayout.tvLangList;
                Intrinsics.checkNotNullExpressionValue(listView2, "binding.channelMenuLayout.tvLangList");
                if ((listView2.getVisibility() == 0) == false) {
                    ViewDataBinding viewDataBinding3 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding3);
                    ListView listView3 = ((LivePlayerBinding) viewDataBinding3).channelMenuLayout.tvGenreList;
                    Intrinsics.checkNotNullExpressionValue(listView3, "binding.channelMenuLayout.tvGenreList");
                    if (listView3.getVisibility() == 0) {
                        ViewDataBinding viewDataBinding4 = fragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding4);
                        ListView listView4 = ((LivePlayerBinding) viewDataBinding4).channelMenuLayout.tvLangList;
                        Intrinsics.checkNotNullExpressionValue(listView4, "binding.channelMenuLayout.tvLangList");
                        ViewUtils.show(listView4);
                        fragment.updateMenuVisibility();
                        fragment.focusLanguageList();
                    }
                }
            }
        }
        // With no view the event counts as consumed; otherwise the view's own result decides
        // whether it was consumed.
        if (view == null) {
            return true;
        }
        return view.onTouchEvent(motionEvent);
    }
}
