/*
 * Handles the first quality button of the info bar by calling onQualitySelected with index 0 and
 * the button itself, so the fragment gets both the chosen slot and the view that chose it.
 */
package app.tv.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

public final class QualityFirstClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public QualityFirstClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        // The binding must be non-null; otherwise Intrinsics throws NullPointerException before
        // onQualitySelected is reached.
        AppCompatButton appCompatButton = ((LivePlayerBinding) viewDataBinding).infoBarChannel.infoChannelQualityFirst;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.infoBarChannel.infoChannelQualityFirst");
        fragment.onQualitySelected(0, appCompatButton);

    }
}
