/*
 * Handles the third quality button of the info bar: it passes the zero-based index 2 and that
 * button to onQualitySelected, the same call the first button makes with index 0.
 */
package app.tv.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

public final class QualityThirdClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public QualityThirdClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {

        TvFragment fragment = this.fragment;
        ViewDataBinding viewDataBinding = fragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        AppCompatButton appCompatButton = ((LivePlayerBinding) viewDataBinding).infoBarChannel.infoChannelQualityThird;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.infoBarChannel.infoChannelQualityThird");
        // Slot and button must match: index 2 goes with infoChannelQualityThird.
        fragment.onQualitySelected(2, appCompatButton);
    }
}
