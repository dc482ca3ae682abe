/*
 * Flow adapter that produces IndexLocal resources: collect wraps the caller's collector, together
 * with the view model, in an IndexLocalFlowCollector and collects the upstream flow through it. A
 * COROUTINE_SUSPENDED result is returned unchanged so the caller suspends; any finished result is
 * reported as Unit.
 */
package app.tv.listeners;

import app.data.resource.Resource;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvVM;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexLocalFlow implements Flow<Resource<? extends IndexLocal>> {
    public final Flow upstream;
    public final TvVM viewModel;

    public IndexLocalFlow(Flow upstream, TvVM tvVM) {
        this.upstream = upstream;
        this.viewModel = tvVM;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new IndexLocalFlowCollector<>(collector, this.viewModel), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
