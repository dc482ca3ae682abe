package app.tv.listeners;

import app.data.resource.Resource;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvVM;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Wraps each collector in an IndexLocalFlowCollector bound to viewModel before handing it
 * upstream.
 */
public final class IndexLocalFlow implements j1.a.c2.a<Resource<? extends IndexLocal>> {
    public final j1.a.c2.a upstream;
    public final TvVM viewModel;

    public IndexLocalFlow(j1.a.c2.a upstream, TvVM tvVM) {
        this.upstream = upstream;
        this.viewModel = tvVM;
    }

    @Override
    public Object a(j1.a.c2.b collector, i1.h.c continuation) {
        Object result = this.upstream.a(new IndexLocalFlowCollector<>(collector, this.viewModel), continuation);
        // COROUTINE_SUSPENDED must pass through unchanged so the caller waits. Any completed
        // result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
