/*
 * Handles a click that takes the name of the genre bound to the player layout and stores it as
 * currentChannelUrl. When the channel adapter has items, it launches TvFragment$delFav$1 in the
 * fragment's lifecycle scope with that value and moves focus to the favourite header's unfav
 * button. In every case where the adapter exists, the info bar's unfav control is then hidden and
 * its fav control shown. An adapter that was never assigned makes the click throw before any view
 * changes.
 */
package app.tv.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.view.tv.TvFragment$delFav$1;

import app.data.adapter.ChannelAdapter;
import app.ui.binding.LivePlayerBinding;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DelFavClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public DelFavClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        ViewDataBinding binding = tvFragment.binding;
        Intrinsics.checkNotNull(binding);
        IndexLocal.Index.Genres genres = ((LivePlayerBinding) binding).genres;
        Intrinsics.checkNotNull(genres);
        // checkNotNull throws NullPointerException if the binding, its bound genres or the genre
        // name is null, so a click needs a bound genre with a name.
        String url = genres.name;
        Intrinsics.checkNotNull(url);
        tvFragment.currentChannelUrl = url;
        ChannelAdapter channelAdapter = tvFragment.tvChannelAdapter;
        if (channelAdapter != null) {
            if (!channelAdapter.items.isEmpty()) {
                String currentUrl = tvFragment.currentChannelUrl;
                // launchWhenStarted holds the block until the lifecycle is at least STARTED. It
                // gets the value just copied into currentChannelUrl, so later changes to the field
                // don't affect this launch.
                LifecycleOwnerKt.getLifecycleScope(tvFragment).launchWhenStarted(new TvFragment$delFav$1(tvFragment, false, currentUrl, null));
                ViewDataBinding binding2 = tvFragment.binding;
                Intrinsics.checkNotNull(binding2);
                ((LivePlayerBinding) binding2).channelMenuLayout.favHeader.unfavButton.requestFocus();
            }
            // The info bar swap happens even when the channel list is empty; only the launch and
            // the focus move are skipped in that case.
            ViewDataBinding binding3 = tvFragment.binding;
            Intrinsics.checkNotNull(binding3);
            LinearLayout linearLayout = ((LivePlayerBinding) binding3).infoBarChannel.ibUnfav;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.infoBarChannel.ibUnfav");
            ViewUtils.hide(linearLayout);
            ViewDataBinding binding4 = tvFragment.binding;
            Intrinsics.checkNotNull(binding4);
            LinearLayout linearLayout2 = ((LivePlayerBinding) binding4).infoBarChannel.ibFav;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.infoBarChannel.ibFav");
            ViewUtils.show(linearLayout2);
            return;
        }
        // Reached only when tvChannelAdapter is null, so the info bar buttons stay unchanged.
        Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
        throw null;
    }
}
