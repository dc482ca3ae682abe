/*
 * Flow collector that puts each emitted value, cast to List, into the view model's
 * favoriteChannels and returns Unit without suspending; a value that is not a List fails the cast.
 */
package app.tv.listeners;

import com.welvania.iptv.ui.view.tv.TvVM;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FavouriteChannelsCollector<T> implements FlowCollector {
    public final TvVM viewModel;

    public FavouriteChannelsCollector(TvVM tvVM) {
        this.viewModel = tvVM;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {

        this.viewModel.favoriteChannels.setValue((List) obj);
        return Unit.INSTANCE;
    }
}
