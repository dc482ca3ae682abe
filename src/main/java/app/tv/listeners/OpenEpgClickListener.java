/*
 * Opens the EPG for the selected channel unless that channel is locked. The click reads the
 * channel at fragment.channelPosition and looks up its contentId in fragment.lockedChannelIds. For
 * an unlocked channel, it hides the channel widgets and three vertical labels of the channel menu,
 * then calls openEpg. An empty channel list or a locked channel makes the click do nothing. A null
 * adapter raises UninitializedPropertyAccessException.
 */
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

@SuppressWarnings("ALL")
public final class OpenEpgClickListener implements View.OnClickListener {

    public OpenEpgClickListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment fragment = this.fragment;
        ChannelAdapter channelAdapter = fragment.tvChannelAdapter;
        if (channelAdapter != null) {
            // With zero channels there is no item at channelPosition, so the lookup below is
            // skipped.
            if (channelAdapter.getCount() != 0) {
                ArrayList<String> lockedChannelIds = fragment.lockedChannelIds;
                ChannelAdapter channelAdapter2 = fragment.tvChannelAdapter;
                if (channelAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                    throw null;
                } else if (lockedChannelIds.indexOf(((LiveItem) channelAdapter2.getItem(fragment.channelPosition)).contentId) == -1) {
                    ViewDataBinding viewDataBinding = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding);
                    ConstraintLayout constraintLayout = ((LivePlayerBinding) viewDataBinding).channelMenuLayout.liveChannelMenu.tvChannelwidgets;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.channelMenuLayou\u2026nnelMenu.tvChannelwidgets");
                    // The widgets are shown and then hidden in the same call, so after the click
                    // they end up hidden.
                    ViewUtils.show(constraintLayout);
                    ViewDataBinding viewDataBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding2);
                    ConstraintLayout constraintLayout2 = ((LivePlayerBinding) viewDataBinding2).channelMenuLayout.liveChannelMenu.tvChannelwidgets;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.channelMenuLayou\u2026nnelMenu.tvChannelwidgets");
                    ViewUtils.hide(constraintLayout2);
                    ViewDataBinding viewDataBinding3 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding3);
                    VerticalTextView verticalTextView = ((LivePlayerBinding) viewDataBinding3).channelMenuLayout.tvVerticalText;
                    Intrinsics.checkNotNullExpressionValue(verticalTextView, "binding.channelMenuLayout.tvVerticalText");
                    // The vertical labels for the channel, language and genre lists are all hidden
                    // before openEpg runs.
                    ViewUtils.hide(verticalTextView);
                    ViewDataBinding viewDataBinding4 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding4);
                    VerticalTextView verticalTextView2 = ((LivePlayerBinding) viewDataBinding4).channelMenuLayout.tvVerticalTextLang;
                    Intrinsics.checkNotNullExpressionValue(verticalTextView2, "binding.channelMenuLayout.tvVerticalTextLang");
                    ViewUtils.hide(verticalTextView2);
                    ViewDataBinding viewDataBinding5 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding5);
                    VerticalTextView verticalTextView3 = ((LivePlayerBinding) viewDataBinding5).channelMenuLayout.tvVerticalTextGenre;
                    Intrinsics.checkNotNullExpressionValue(verticalTextView3, "binding.channelMenuLayout.tvVerticalTextGenre");
                    ViewUtils.hide(verticalTextView3);
                    // openEpg is called last, after every view change above.
                    fragment.openEpg();
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
            throw null;
        }
    }

    public final TvFragment fragment;
}
