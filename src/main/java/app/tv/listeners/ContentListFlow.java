package app.tv.listeners;

import app.data.resource.Resource;

import com.welvania.iptv.api.models.contentlist.ContentList;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Passes each collector upstream wrapped in a ContentListFlowCollector.
 */
public final class ContentListFlow implements j1.a.c2.a<Resource<? extends ContentList>> {
    public final j1.a.c2.a upstream;

    public ContentListFlow(j1.a.c2.a upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object a(j1.a.c2.b collector, i1.h.c continuation) {
        Object result = this.upstream.a(new ContentListFlowCollector<>(collector), continuation);
        // A suspension marker is returned unchanged, and any other result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
