/*
 * Click handler for the infoChannelQualitySecond button in the channel info bar. It passes the
 * fixed index 1 and that button to fragment.onQualitySelected. The button is taken from the
 * binding; the clicked view argument is not used.
 */
package app.tv.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class QualitySecondClickListener implements View.OnClickListener {

    public QualitySecondClickListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment fragment = this.fragment;
        ViewDataBinding viewDataBinding = fragment.binding;
        // A null binding fails here with NullPointerException before onQualitySelected is reached.
        Intrinsics.checkNotNull(viewDataBinding);

        AppCompatButton button = ((LivePlayerBinding) viewDataBinding).infoBarChannel.infoChannelQualitySecond;
        Intrinsics.checkNotNullExpressionValue(button, "binding.infoBarChannel.infoChannelQualitySecond");
        fragment.onQualitySelected(1, button);
    }

    public final TvFragment fragment;
}
