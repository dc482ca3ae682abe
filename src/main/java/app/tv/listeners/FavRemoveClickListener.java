/*
 * Handles the remove-from-favourites button. It takes the genre name from the binding, records it
 * on the fragment and starts the delete through launchDelFav. It then swaps the button pair back,
 * so the add button shows and takes focus.
 */
package app.tv.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FavRemoveClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public FavRemoveClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        // binding.genres and its name must both be non-null; if either is missing,
        // NullPointerException is thrown before any state changes.
        IndexLocal.Index.Genres genres = ((LivePlayerBinding) viewDataBinding).genres;
        Intrinsics.checkNotNull(genres);
        String genreName = genres.name;
        Intrinsics.checkNotNull(genreName);
        // The genre name is stored in currentChannelUrl before launchDelFav is called, so that
        // field already holds it when the delete starts.
        fragment.currentChannelUrl = genreName;
        fragment.launchDelFav(false, genreName);
        ViewDataBinding viewDataBinding2 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding2);
        LinearLayout linearLayout = ((LivePlayerBinding) viewDataBinding2).infoBarChannel.ibUnfav;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.infoBarChannel.ibUnfav");
        ViewUtils.hide(linearLayout);
        ViewDataBinding viewDataBinding3 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding3);
        LinearLayout linearLayout2 = ((LivePlayerBinding) viewDataBinding3).infoBarChannel.ibFav;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.infoBarChannel.ibFav");
        ViewUtils.show(linearLayout2);
        // Focus goes to the add button just shown, since the remove button that was pressed is now
        // hidden.
        ViewDataBinding viewDataBinding4 = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding4);
        ((LivePlayerBinding) viewDataBinding4).infoBarChannel.ibFav.requestFocus();
    }
}
