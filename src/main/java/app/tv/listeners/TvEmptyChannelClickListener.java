package app.tv.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.data.adapter.ChannelAdapter;
import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.util.ViewUtils;
import com.welvania.iptv.util.VerticalTextView;

import java.util.ArrayList;

/**
 * Opens the EPG for the selected channel, after updating the channel widgets and the three
 * vertical labels.
 */
@SuppressWarnings("ALL")
public final class TvEmptyChannelClickListener implements View.OnClickListener {

    public TvEmptyChannelClickListener(TvFragment this_) {
        this.fragment = this_;
    }

    @Override
    public final void onClick(View view) {
        TvFragment this_ = this.fragment;
        int i = TvFragment.CHANNEL_LIMIT;
        i1.j.b.h.e(this_, "this$0");
        ChannelAdapter channelAdapter = this_.tvChannelAdapter;
        if (channelAdapter != null) {
            // An empty channel list makes the click do nothing.
            if (channelAdapter.getCount() != 0) {
                ArrayList<String> channelNames = this_.channelNames;
                ChannelAdapter channelAdapter2 = this_.tvChannelAdapter;
                if (channelAdapter2 == null) {
                    i1.j.b.h.l("tvChannelAdapter");
                    throw null;
                } else if (channelNames.indexOf(((LiveItem) channelAdapter2.getItem(this_.channelPosition)).contentId) == -1) {
                    ViewDataBinding viewDataBinding = this_.binding;
                    i1.j.b.h.c(viewDataBinding);
                    ConstraintLayout constraintLayout = ((LivePlayerBinding) viewDataBinding).headerContainer.liveChannelMenu.tvChannelwidgets;
                    i1.j.b.h.d(constraintLayout, "binding.channelMenuLayou\u2026nnelMenu.tvChannelwidgets");
                    // tvChannelwidgets gets two calls, and the three vertical labels get the
                    // second of them.
                    ViewUtils.show(constraintLayout);
                    ViewDataBinding viewDataBinding2 = this_.binding;
                    i1.j.b.h.c(viewDataBinding2);
                    ConstraintLayout constraintLayout2 = ((LivePlayerBinding) viewDataBinding2).headerContainer.liveChannelMenu.tvChannelwidgets;
                    i1.j.b.h.d(constraintLayout2, "binding.channelMenuLayou\u2026nnelMenu.tvChannelwidgets");
                    ViewUtils.hide(constraintLayout2);
                    ViewDataBinding viewDataBinding3 = this_.binding;
                    i1.j.b.h.c(viewDataBinding3);
                    VerticalTextView verticalTextView = ((LivePlayerBinding) viewDataBinding3).headerContainer.tvVerticalText;
                    i1.j.b.h.d(verticalTextView, "binding.channelMenuLayout.tvVerticalText");
                    ViewUtils.hide(verticalTextView);
                    ViewDataBinding viewDataBinding4 = this_.binding;
                    i1.j.b.h.c(viewDataBinding4);
                    VerticalTextView verticalTextView2 = ((LivePlayerBinding) viewDataBinding4).headerContainer.tvVerticalTextLang;
                    i1.j.b.h.d(verticalTextView2, "binding.channelMenuLayout.tvVerticalTextLang");
                    ViewUtils.hide(verticalTextView2);
                    ViewDataBinding viewDataBinding5 = this_.binding;
                    i1.j.b.h.c(viewDataBinding5);
                    VerticalTextView verticalTextView3 = ((LivePlayerBinding) viewDataBinding5).headerContainer.tvVerticalTextGenre;
                    i1.j.b.h.d(verticalTextView3, "binding.channelMenuLayout.tvVerticalTextGenre");
                    ViewUtils.hide(verticalTextView3);
                    // openEpg runs last, after every layout above has been updated.
                    this_.openEpg();
                }
            }
        } else {
            // A missing adapter reaches throw null even though nothing would have been shown.
            i1.j.b.h.l("tvChannelAdapter");
            throw null;
        }
    }

    public final TvFragment fragment;
}
