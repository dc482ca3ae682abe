/*
 * Completes numeric channel entry. Three seconds after it is started, it parses the digits typed
 * into fragment.channelInputBuffer and selects that channel in the channel list. Typed numbers are
 * one-based, and numbers past the last index are clamped to the channel count. After the jump, the
 * buffer is cleared and the typed-number view is hidden. If the channel list is not visible and
 * the fragment's isViewReady flag is false, the info bar is toggled afterwards.
 */
package app.tv.listeners;

import com.welvania.iptv.ui.util.ViewUtils;
import android.os.CountDownTimer;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.data.adapter.ChannelAdapter;
import com.welvania.iptv.ui.view.tv.adapter.TvChannelAdapter;
import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.ui.view.tv.TvFragment;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class ChannelNumberInputTimer extends CountDownTimer {
    public ChannelNumberInputTimer(TvFragment fragment) {
        // The timer runs 3000 ms with 100 ms ticks. onTick does nothing, so only onFinish has an
        // effect.
        super(3000, 100);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {

        // An empty buffer means nothing was typed, and the timer ends with no effect. parseInt
        // needs the buffer to hold only decimal digits that fit in an int; otherwise it throws
        // NumberFormatException.
        if (this.fragment.channelInputBuffer.length() > 0) {
            int typedNumber = Integer.parseInt(this.fragment.channelInputBuffer);
            ChannelAdapter channelAdapter = this.fragment.tvChannelAdapter;
            if (channelAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                throw null;
            } else if (typedNumber > channelAdapter.getCount() - 1) {
                TvFragment tvFragment = this.fragment;
                ChannelAdapter channelAdapter2 = tvFragment.tvChannelAdapter;
                if (channelAdapter2 != null) {
                    tvFragment.channelInputBuffer = String.valueOf(channelAdapter2.getCount());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                    throw null;
                }
            }
            ViewDataBinding viewDataBinding = this.fragment.binding;
            Intrinsics.checkNotNull(viewDataBinding);

            ListView listView = ((LivePlayerBinding) viewDataBinding).channelMenuLayout.tvChannelList;
            Intrinsics.checkNotNullExpressionValue(listView, "binding.channelMenuLayout.tvChannelList");
            TvFragment tvFragment2 = this.fragment;
            TvChannelAdapter tvChannelAdapter = tvFragment2.tvChannelAdapter;
            if (tvChannelAdapter != null) {
                // The buffer is read again instead of reusing typedNumber, so a clamped value
                // takes effect. Subtracting one turns the one-based number into a list index, so
                // "10" selects index 9.
                ViewUtils.selectItem(listView, tvChannelAdapter, Integer.parseInt(tvFragment2.channelInputBuffer) - 1);
                ViewDataBinding viewDataBinding2 = this.fragment.binding;
                Intrinsics.checkNotNull(viewDataBinding2);
                AppCompatTextView appCompatTextView = ((LivePlayerBinding) viewDataBinding2).channelTypeInto;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.channelTypeInto");
                ViewUtils.hide(appCompatTextView);
                // The buffer is cleared after the selection so the next digit starts a new number.
                this.fragment.channelInputBuffer = "";
                TvFragment tvFragment3 = this.fragment;
                ViewDataBinding viewDataBinding3 = tvFragment3.binding;
                Intrinsics.checkNotNull(viewDataBinding3);

                ListView listView2 = ((LivePlayerBinding) viewDataBinding3).channelMenuLayout.tvChannelList;
                Intrinsics.checkNotNullExpressionValue(listView2, "binding.channelMenuLayout.tvChannelList");
                // Visibility 0 is View.VISIBLE. The info bar is toggled only when the list is
                // hidden and isViewReady is false, and both paths end the method.
                if (!(listView2.getVisibility() == 0) && !tvFragment3.isViewReady) {
                    tvFragment3.toggleInfoBar(null);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
            throw null;
        }
    }

    public final TvFragment fragment;
}
