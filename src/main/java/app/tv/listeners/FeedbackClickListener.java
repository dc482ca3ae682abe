package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class FeedbackClickListener implements View.OnClickListener {

    public FeedbackClickListener(TvFragment this_) {
        this.fragment = this_;
    }

    @Override
    public final void onClick(View view) {
        TvFragment this_ = this.fragment;
        int i = TvFragment.CHANNEL_LIMIT;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // Shows only a fixed message. The clicked view is not used.
        d1.e.e.o.a.l.F(this_, "Feedback enviado!");
    }

    public final TvFragment fragment;
}
