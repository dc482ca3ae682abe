/*
 * Flow collector that writes each emitted value, cast to Resource, into the view model's
 * contentList and returns Unit immediately; emission never suspends, and a non-Resource value
 * fails the cast.
 */
package app.tv.listeners;

import app.data.resource.Resource;

import com.welvania.iptv.ui.view.tv.TvVM;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ContentListResourceCollector<T> implements FlowCollector {
    public final TvVM viewModel;

    public ContentListResourceCollector(TvVM tvVM) {
        this.viewModel = tvVM;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        this.viewModel.contentList.setValue((Resource) obj);
        return Unit.INSTANCE;
    }
}
