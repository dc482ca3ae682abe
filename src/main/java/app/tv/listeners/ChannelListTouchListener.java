package app.tv.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.util.ViewUtils;

import i1.j.b.h;

public final class ChannelListTouchListener implements View.OnTouchListener {
    public final TvFragment fragment;

    public ChannelListTouchListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        TvFragment fragment = this.fragment;
        int CHANNEL_LIMIT = TvFragment.CHANNEL_LIMIT;
        h.e(fragment, "this$0");
        Integer action = motionEvent == null ? null : motionEvent.getAction();
        if (action != null && action.intValue() == 0) {
            ViewDataBinding viewDataBinding = fragment.binding;
            h.c(viewDataBinding);
            ListView listView = ((LivePlayerBinding) viewDataBinding).channelMenuLayout.tvChannelList;
            h.d(listView, "binding.channelMenuLayout.tvChannelList");
            // A hidden channel list opens the channel menu. Otherwise lang-list handling runs only
            // when the lang list is not VISIBLE but the genre list is.
            if ((listView.getVisibility() == 0) == false) {
                fragment.openChannels();
            } else {
                ViewDataBinding viewDataBinding2 = fragment.binding;
                h.c(viewDataBinding2);
                ListView listView2 = ((LivePlayerBinding) viewDataBinding2).channelMenuLayout.tvLangList;
                h.d(listView2, "binding.channelMenuLayout.tvLangList");
                if ((listView2.getVisibility() == 0) == false) {
                    ViewDataBinding viewDataBinding3 = fragment.binding;
                    h.c(viewDataBinding3);
                    ListView listView3 = ((LivePlayerBinding) viewDataBinding3).channelMenuLayout.tvGenreList;
                    h.d(listView3, "binding.channelMenuLayout.tvGenreList");
                    if (listView3.getVisibility() == 0) {
                        ViewDataBinding viewDataBinding4 = fragment.binding;
                        h.c(viewDataBinding4);
                        ListView listView4 = ((LivePlayerBinding) viewDataBinding4).channelMenuLayout.tvLangList;
                        h.d(listView4, "binding.channelMenuLayout.tvLangList");
                        ViewUtils.show(listView4);
                        // updateMenuVisibility comes after m0 on tvLangList, so it sees the state
                        // that call leaves.
                        fragment.updateMenuVisibility();
                        fragment.onTouchEvents3();
                    }
                }
            }
        }
        // The event is always forwarded to the view's own onTouchEvent and its result returned.
        // With no view, it counts as handled.
        if (view == null) {
            return true;
        }
        return view.onTouchEvent(motionEvent);
    }
}
