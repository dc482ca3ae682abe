package app.tv.listeners;

import app.data.resource.Resource;

import com.welvania.iptv.ui.view.tv.TvVM;

import kotlin.Unit;

/**
 * Each emitted value is cast to Resource and passed to contentIndex. Other types throw
 * ClassCastException.
 */
public final class ResourceCollector<T> implements j1.a.c2.b {
    public final TvVM viewModel;

    public ResourceCollector(TvVM tvVM) {
        this.viewModel = tvVM;
    }

    @Override
    public Object l(Object obj, i1.h.c continuation) {
        this.viewModel.contentIndex.l((Resource) obj);
        return Unit.INSTANCE;
    }
}
