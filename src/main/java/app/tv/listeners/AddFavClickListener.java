/*
 * Handles the add-to-favourites button of the channel info bar: it asks the fragment to add the
 * favourite, then swaps the button pair so the remove button shows in place of the add button and
 * takes focus. The fragment's binding must be non-null at click time, or Intrinsics throws
 * NullPointerException before any button changes.
 */
package app.tv.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AddFavClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public AddFavClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        // addFav runs first, and the button swap below does not depend on its result.
        fragment.addFav();
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        LinearLayout linearLayout = ((LivePlayerBinding) viewDataBinding).infoBarChannel.ibFav;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.infoBarChannel.ibFav");
        ViewUtils.hide(linearLayout);
        ViewDataBinding viewDataBinding2 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding2);
        LinearLayout linearLayout2 = ((LivePlayerBinding) viewDataBinding2).infoBarChannel.ibUnfav;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.infoBarChannel.ibUnfav");
        ViewUtils.show(linearLayout2);
        // Focus moves to the remove button because the add button that was pressed is now hidden.
        ViewDataBinding viewDataBinding3 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding3);
        ((LivePlayerBinding) viewDataBinding3).infoBarChannel.ibUnfav.requestFocus();
    }
}
