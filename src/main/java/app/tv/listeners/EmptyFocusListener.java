/*
 * Focus listener that holds a TvFragment reference but ignores every focus change; it touches
 * neither the fragment nor the view.
 */
package app.tv.listeners;

import android.view.View;

import com.welvania.iptv.ui.view.tv.TvFragment;

public final class EmptyFocusListener implements View.OnFocusChangeListener {
    public final TvFragment fragment;

    public EmptyFocusListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
