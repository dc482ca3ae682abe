/*
 * Flow adapter that produces ContentList resources: collecting it collects the upstream flow
 * through a ContentListFlowCollector wrapped around the caller's collector. The
 * COROUTINE_SUSPENDED marker is passed back unchanged so the coroutine can resume later; any other
 * result becomes Unit.
 */
package app.tv.listeners;

import app.data.resource.Resource;

import com.welvania.iptv.api.models.contentlist.ContentList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContentListFlow implements Flow<Resource<? extends ContentList>> {
    public final Flow upstream;

    public ContentListFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new ContentListFlowCollector<>(collector), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
