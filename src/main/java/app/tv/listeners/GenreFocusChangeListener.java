/*
 * Records in hasGenreList whether the genre list has focus and adjusts the overlay to match. When
 * focus is gained, the info bar and EPG are hidden and menu visibility is updated. When focus is
 * lost, the menu and EPG change only if the channel list and the genre list are both visible.
 * Every call ends by giving the view a newly loaded state list animator.
 */
package app.tv.listeners;

import android.animation.AnimatorInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.ui.binding.LivePlayerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GenreFocusChangeListener implements View.OnFocusChangeListener {
    public final TvFragment fragment;

    public GenreFocusChangeListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        TvFragment tvFragment = this.fragment;
        // The flag is updated before either branch runs, so the fragment methods called below
        // already see the new focus state.
        tvFragment.hasGenreList = hasFocus;
        if (hasFocus) {
            tvFragment.hideInfoBar();
            tvFragment.hideEpg();
            tvFragment.updateMenuVisibility();
        } else {
            ViewDataBinding binding = tvFragment.binding;
            Intrinsics.checkNotNull(binding);
            View channelListView = ((LivePlayerBinding) binding).channelMenuLayout.tvChannelList;
            Intrinsics.checkNotNullExpressionValue(channelListView, "binding.channelMenuLayout.tvChannelList");
            // Visibility 0 is View.VISIBLE. If either list is hidden, losing focus changes only
            // the flag and the animator.
            if (channelListView.getVisibility() == 0) {
                ViewDataBinding binding2 = tvFragment.binding;
                Intrinsics.checkNotNull(binding2);
                View genreListView = ((LivePlayerBinding) binding2).channelMenuLayout.tvGenreList;
                Intrinsics.checkNotNullExpressionValue(genreListView, "binding.channelMenuLayout.tvGenreList");
                if (genreListView.getVisibility() == 0) {
                    tvFragment.updateMenuVisibility();
                    tvFragment.hideEpg();
                }
            }
        }
        // The animator is loaded from resources on each focus change, in both branches.
        view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(tvFragment.requireContext(), R.drawable.animator_list_item));
    }
}
