package app.tv.listeners;

import app.data.resource.Resource;
import com.welvania.iptv.api.models.locks.Lock;

import com.welvania.iptv.ui.view.tv.TvFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

import timber.log.Timber;

/**
 * Feeds Resource emissions into the fragment. It stores the channel names from one status and
 * passes the error on for another.
 */
public final class LocksCollector<T> implements FlowCollector {
    public final TvFragment tvFragment;

    public LocksCollector(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        Resource resource = (Resource) obj;
        // For ordinal 0, lockedChannelIds takes the locked ids of the data, which must be a non-null ArrayList.
        // For ordinal 1, the throwable goes to Timber.e. Any other status is ignored.
        int ordinal = resource.status.ordinal();
        if (ordinal == 0) {
            TvFragment tvFragment = this.tvFragment;
            ArrayList data = (ArrayList) resource.data;
            Intrinsics.checkNotNull(data);
            // The list object stays the one the channel adapter holds; it gets the locked ids.
            tvFragment.lockedChannelIds.clear();
            for (Object lock : data) {
                tvFragment.lockedChannelIds.add(((Lock) lock).lockKey);
            }
        } else if (ordinal == 1) {
            Timber.e(resource.throwable);
        }
        return Unit.INSTANCE;
    }
}
