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

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(this_, "this$0");
        ChannelAdapter channelAdapter = this_.tvChannelAdapter;
        if (channelAdapter != null) {
            // An empty channel list makes the click do nothing.
            if (channelAdapter.getCount() != 0) {
                ArrayList<String> lockedChannelIds = this_.lockedChannelIds;
                ChannelAdapter channelAdapter2 = this_.tvChannelAdapter;
                if (channelAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                    throw null;
                } else if (lockedChannelIds.indexOf(((LiveItem) channelAdapter2.getItem(this_.channelPosition)).contentId) == -1) {
                    ViewDataBinding viewDataBinding = this_.binding;
                    Intrinsics.checkNotNull(viewDataBinding);
                    ConstraintLayout constraintLayout = ((LivePlayerBinding) viewDataBinding).headerContainer.liveChannelMenu.tvChannelwidgets;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.channelMenuLayou\u2026nnelMenu.tvChannelwidgets");
                    // tvChannelwidgets gets two calls, and the three vertical labels get the
                    // second of them.
                    ViewUtils.show(constraintLayout);
                    ViewDataBinding viewDataBinding2 = this_.binding;
                    Intrinsics.checkNotNull(viewDataBinding2);
                    ConstraintLayout constraintLayout2 = ((LivePlayerBinding) viewDataBinding2).headerContainer.liveChannelMenu.tvChannelwidgets;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.channelMenuLayou\u2026nnelMenu.tvChannelwidgets");
                    ViewUtils.hide(constraintLayout2);
                    ViewDataBinding viewDataBinding3 = this_.binding;
                    Intrinsics.checkNotNull(viewDataBinding3);
                    VerticalTextView verticalTextView = ((LivePlayerBinding) viewDataBinding3).headerContainer.tvVerticalText;
                    Intrinsics.checkNotNullExpressionValue(verticalTextView, "binding.channelMenuLayout.tvVerticalText");
                    ViewUtils.hide(verticalTextView);
                    ViewDataBinding viewDataBinding4 = this_.binding;
                    Intrinsics.checkNotNull(viewDataBinding4);
                    VerticalTextView verticalTextView2 = ((LivePlayerBinding) viewDataBinding4).headerContainer.tvVerticalTextLang;
                    Intrinsics.checkNotNullExpressionValue(verticalTextView2, "binding.channelMenuLayout.tvVerticalTextLang");
                    ViewUtils.hide(verticalTextView2);
                    ViewDataBinding viewDataBinding5 = this_.binding;
                    Intrinsics.checkNotNull(viewDataBinding5);
                    VerticalTextView verticalTextView3 = ((LivePlayerBinding) viewDataBinding5).headerContainer.tvVerticalTextGenre;
                    Intrinsics.checkNotNullExpressionValue(verticalTextView3, "binding.channelMenuLayout.tvVerticalTextGenre");
                    ViewUtils.hide(verticalTextView3);
                    // openEpg runs last, after every layout above has been updated.
                    this_.openEpg();
                }
            }
        } else {
            // A missing adapter reaches throw null even though nothing would have been shown.
            Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
            throw null;
        }
    }

    public final TvFragment fragment;
}
