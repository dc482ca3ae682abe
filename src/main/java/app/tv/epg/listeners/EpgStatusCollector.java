/*
 * Collects guide-loading results for one channel in the daily guide. On a SUCCESS result, the data
 * is stored on the LiveItem as its guide and its programmes are shown. Every other status clears
 * the day map and removes the adapters from both the day and programme lists.
 */
package app.tv.epg.listeners;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.epg.Tv;
import com.welvania.iptv.data.Status;
import com.welvania.iptv.ui.view.tv.epg.EpgDailyFragment;

import app.data.resource.Resource;
import app.ui.binding.EpgDailyBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class EpgStatusCollector<T> implements FlowCollector {
    public final LiveItem liveItem;
    public final EpgDailyFragment fragment;

    public EpgStatusCollector(LiveItem liveItem, EpgDailyFragment fragment) {
        this.liveItem = liveItem;
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        final LiveItem liveItem = this.liveItem;
        final EpgDailyFragment fragment = this.fragment;
        final Resource resource = (Resource) value;
        Status status = resource.status;
        switch (status) {
            case SUCCESS: {
                // Storing the data on the channel first lets EpgCurrentChannelObserver use the
                // cached guide next time; null data would make the following not-null check throw.
                liveItem.tv = (Tv) resource.data;
                Tv tv = liveItem.tv;
                Intrinsics.checkNotNull(tv);
                fragment.showProgrammes(tv.programmes);
                break;
            }
            default:
                // Any other status empties both guide lists
                try {
                    // Exceptions raised here, including the not-null check on a binding that is
                    // already null, are caught and ignored.
                    fragment.programMap.clear();
                    ViewDataBinding viewDataBinding = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding);
                    ((EpgDailyBinding) viewDataBinding).dayList.setAdapter(null);
                    ViewDataBinding viewDataBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding2);
                    ((EpgDailyBinding) viewDataBinding2).programList.setAdapter(null);
                } catch (Exception e) {
                }
                break;
        }
        // Returns Unit directly, so emit never suspends.
        return Unit.INSTANCE;
    }
}
