/*
 * Receives EPG results for one channel from a Kotlin flow and passes them to the live TV screen.
 * Each emitted value is cast to Resource. When its status is the first enum constant, the guide
 * data is stored on the channel item at channelIndex in the fragment's channel adapter. If that
 * row is also the channel now playing (fragment.channelPosition), the info bar's current and next
 * programme are updated from the guide. Exceptions raised during that update are caught and
 * ignored, so the flow keeps collecting after a failed update.
 */
package app.tv.listeners;

import androidx.databinding.ViewDataBinding;

import app.data.adapter.ChannelAdapter;
import com.welvania.iptv.epg.ProgrammeFilter;
import app.data.resource.Resource;
import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.epg.Programme;
import com.welvania.iptv.api.models.epg.Tv;
import com.welvania.iptv.ui.view.tv.TvFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

@SuppressWarnings("ALL")
public final class ChannelEpgCollector<T> implements kotlinx.coroutines.flow.FlowCollector<Object> {
    /**
     * The index is fixed for each collector, so one instance serves one row of the channel
     * adapter.
     */
    public ChannelEpgCollector(TvFragment fragment, int index) {
        this.fragment = fragment;
        this.channelIndex = index;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // The cast is outside the try, so a value that is not a Resource throws out of emit
        // instead of being ignored. Any status other than ordinal 0 leaves both the item and the
        // info bar unchanged.
        int ordinal = ((Resource) value).status.ordinal();
        if (ordinal == 0) {

            try {
                ChannelAdapter liveChannelAdapter = this.fragment.tvChannelAdapter;
                if (liveChannelAdapter != null) {

                    ((LiveItem) liveChannelAdapter.getItem(this.channelIndex)).tv = (Tv) ((Resource) value).data;

                    // Only the playing channel refreshes the info bar. For example, with index 5
                    // and channelPosition 2, the data is stored on row 5 and the binding is not
                    // touched.
                    if (this.channelIndex == this.fragment.channelPosition) {
                        TvFragment liveTvFragment = this.fragment;
                        ViewDataBinding viewDataBinding = liveTvFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding);

                        Object data = ((Resource) value).data;
                        Intrinsics.checkNotNull(data);
                        List<Programme> programmes = ((Tv) data).programmes;
                        LocalDateTime localDateTime = liveTvFragment.onPlayLocalTime;
                        String str = "onPlayLocalTime";
                        // onPlayLocalTime must be set. The current and the next programme are
                        // looked up by that time.
                        if (localDateTime != null) {
                            ((LivePlayerBinding) viewDataBinding).infoBarChannel.setCurrentProgramme(
                                    ProgrammeFilter.findProgramme(programmes, localDateTime));

                            ViewDataBinding viewDataBinding2 = this.fragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding2);
                            List<Programme> programmes2 = ((Tv) ((Resource) value).data).programmes;

                            ViewDataBinding viewDataBinding3 = this.fragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding3);
                            ((LivePlayerBinding) viewDataBinding2).infoBarChannel.setNextProgramme(
                                    ProgrammeFilter.findFollowingProgramme(programmes2, localDateTime));
                        } else {
                            // This is raised inside the try, so the catch below absorbs it and
                            // neither programme field is updated.
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                    }
                } else {
                    // This is also absorbed by the catch below, so with no adapter nothing is
                    // stored.
                    Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                    throw null;
                }
            } catch (Exception e) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public final int channelIndex;

    public final TvFragment fragment;
}
