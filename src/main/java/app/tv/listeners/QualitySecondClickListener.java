package app.tv.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.ui.view.tv.TvFragment;

@SuppressWarnings("ALL")
public final class QualitySecondClickListener implements View.OnClickListener {

    public QualitySecondClickListener(TvFragment this_) {
        this.fragment = this_;
    }

    @Override
    public final void onClick(View view) {
        TvFragment this_ = this.fragment;
        int i = TvFragment.CHANNEL_LIMIT;
        i1.j.b.h.e(this_, "this$0");
        ViewDataBinding viewDataBinding = this_.binding;
        i1.j.b.h.c(viewDataBinding);

        AppCompatButton button = ((LivePlayerBinding) viewDataBinding).infoPanel.infoChannelQualitySecond;
        i1.j.b.h.d(button, "binding.infoBarChannel.infoChannelQualitySecond");
        // Index 1 goes with the second quality button, and that same button is passed along. Keep
        // the two in step if the buttons are reordered.
        this_.onQualitySelected(1, button);
    }

    public final TvFragment fragment;
}
