/*
 * Click handler that passes its fragment and a fixed feedback message string to F; it changes no
 * fragment state.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

@SuppressWarnings("ALL")
public final class FeedbackClickListener implements View.OnClickListener {
    public FeedbackClickListener(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        d1.e.e.o.a.l.F(fragment, "Feedback enviado!");
    }

    public final TvFragment fragment;
}
