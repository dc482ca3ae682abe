/*
 * Handles a click on the info bar's fourth quality button by passing quality index 3 and that
 * button to the fragment's onQualitySelected.
 */
package app.tv.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.ui.view.tv.TvFragment;

import app.ui.binding.LivePlayerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class QualityFourthClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public QualityFourthClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        ViewDataBinding binding = tvFragment.binding;
        Intrinsics.checkNotNull(binding);
        AppCompatButton appCompatButton = ((LivePlayerBinding) binding).infoBarChannel.infoChannelQualityFourth;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.infoBarChannel.infoChannelQualityFourth");
        // The index is zero-based, so the fourth button passes 3. The button taken from the
        // binding is passed, not the view argument the click delivered.
        tvFragment.onQualitySelected(3, appCompatButton);
    }
}
