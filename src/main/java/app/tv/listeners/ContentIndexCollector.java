/*
 * Flow collector that stores every emitted value, cast to Resource, in the view model's
 * contentIndex and returns Unit at once without suspending; a non-Resource value fails the cast.
 */
package app.tv.listeners;

import app.data.resource.Resource;

import com.welvania.iptv.ui.view.tv.TvVM;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ContentIndexCollector<T> implements FlowCollector {
    public final TvVM viewModel;

    public ContentIndexCollector(TvVM tvVM) {
        this.viewModel = tvVM;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        this.viewModel.contentIndex.setValue((Resource) obj);
        return Unit.INSTANCE;
    }
}
