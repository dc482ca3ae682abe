/*
 * Tracks focus on the language list in fragment.hasLanguageList and adjusts the surrounding views.
 * Gaining focus hides the info bar and the EPG and recomputes menu visibility. Losing focus
 * refreshes menu visibility and hides the EPG only when the channel, genre and language lists are
 * all visible. After either branch, the view's state list animator is reloaded.
 */
package app.tv.listeners;

import android.animation.AnimatorInflater;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;
import com.rediflixlive.R;
import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class LanguageFocusChangeListener implements android.view.View.OnFocusChangeListener {

    public LanguageFocusChangeListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TvFragment fragment = this.fragment;
        // The flag is written before branching, so it is updated for both gain and loss of focus.
        fragment.hasLanguageList = hasFocus;
        if (hasFocus) {
            fragment.hideInfoBar();
            fragment.hideEpg();
            fragment.updateMenuVisibility();
        } else {
            ViewDataBinding viewDataBinding = fragment.binding;
            Intrinsics.checkNotNull(viewDataBinding);
            ListView listView = ((LivePlayerBinding) viewDataBinding).channelMenuLayout.tvChannelList;
            Intrinsics.checkNotNullExpressionValue(listView, "binding.channelMenuLayout.tvChannelList");
            // Visibility 0 is View.VISIBLE. The three checks are nested, so a hidden list at any
            // level skips the refresh.
            if (listView.getVisibility() == 0) {
                ViewDataBinding viewDataBinding2 = fragment.binding;
                Intrinsics.checkNotNull(viewDataBinding2);
                View genreList = ((LivePlayerBinding) viewDataBinding2).channelMenuLayout.tvGenreList;
                Intrinsics.checkNotNullExpressionValue(genreList, "binding.channelMenuLayout.tvGenreList");
                if (genreList.getVisibility() == 0) {
                    ViewDataBinding viewDataBinding3 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding3);
                    View langList = ((LivePlayerBinding) viewDataBinding3).channelMenuLayout.tvLangList;
                    Intrinsics.checkNotNullExpressionValue(langList, "binding.channelMenuLayout.tvLangList");
                    if (langList.getVisibility() == 0) {
                        fragment.updateMenuVisibility();
                        fragment.hideEpg();
                    }
                }
            }
        }
        // This runs for both focus gain and loss. requireContext throws IllegalStateException if
        // the fragment is not attached to a context.
        view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(fragment.requireContext(), R.drawable.animator_list_item));
    }

    public final TvFragment fragment;
}
