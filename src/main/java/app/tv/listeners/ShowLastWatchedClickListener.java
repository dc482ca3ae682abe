/*
 * On click, shows the last-watched panel, focuses its list, builds a new LastChannelAdapter over
 * the fragment's watchedChannels and sets it on the channelList ListView. With no watched
 * channels, the click does nothing.
 */
package app.tv.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.api.models.contentlist.LiveItemWatched;
import com.welvania.iptv.ui.view.tv.TvFragment;

import com.welvania.iptv.ui.view.tv.adapter.LastChannelAdapter;
import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.ui.util.ViewUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ShowLastWatchedClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public ShowLastWatchedClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        // An empty watchedChannels leaves the panel hidden and the current adapter untouched.
        if (tvFragment.watchedChannels.size() != 0) {
            ViewDataBinding binding = tvFragment.binding;
            Intrinsics.checkNotNull(binding);
            ConstraintLayout constraintLayout = ((LivePlayerBinding) binding).clLastWatchedChannels;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clLastWatchedChannels");
            ViewUtils.show(constraintLayout);
            // Focus is requested before the new adapter is attached to channelList.
            tvFragment.focusLastWatchedList();
            Context context = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ArrayList<LiveItemWatched> arrayList = tvFragment.watchedChannels;
            // A new adapter is built on every click and replaces the one held in the fragment
            // field, using the fragment's own watchedChannels list and the fragment's context.
            tvFragment.tvLastChannelAdapter = new LastChannelAdapter(context, arrayList);
            ViewDataBinding binding2 = tvFragment.binding;
            Intrinsics.checkNotNull(binding2);
            ListView listView = ((LivePlayerBinding) binding2).channelList;
            LastChannelAdapter lastChannelAdapter = tvFragment.tvLastChannelAdapter;
            // The field was assigned just above, so this check passes and the adapter is set on
            // the list.
            if (lastChannelAdapter != null) {
                listView.setAdapter(lastChannelAdapter);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
            throw null;
        }
    }
}
