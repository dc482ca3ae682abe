/*
 * On click, launches TvFragment$addFav$1 in the fragment's lifecycle scope and moves focus to the
 * favourite header's fav button. This happens only when the channel adapter has at least one item.
 * An adapter that was never assigned makes the click throw UninitializedPropertyAccessException.
 */
package app.tv.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.view.tv.TvFragment$addFav$1;

import app.data.adapter.ChannelAdapter;
import app.ui.binding.LivePlayerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderAddFavClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public HeaderAddFavClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        ChannelAdapter channelAdapter = tvFragment.tvChannelAdapter;
        if (channelAdapter != null) {
            if (!channelAdapter.items.isEmpty()) {
                // The launched block waits until the lifecycle reaches STARTED, but the focus
                // request below runs at once without waiting for it.
                LifecycleOwnerKt.getLifecycleScope(tvFragment).launchWhenStarted(new TvFragment$addFav$1(tvFragment, null));
                ViewDataBinding binding = tvFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((LivePlayerBinding) binding).channelMenuLayout.favHeader.favButton.requestFocus();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
        throw null;
    }
}
