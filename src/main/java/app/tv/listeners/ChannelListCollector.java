package app.tv.listeners;

import com.welvania.iptv.ui.view.tv.TvVM;

import java.util.List;

import kotlin.Unit;

/**
 * Each emitted value is cast to List and passed to favoriteChannels. A non-List value throws
 * ClassCastException.
 */
public final class ChannelListCollector<T> implements j1.a.c2.b {
    public final TvVM viewModel;

    public ChannelListCollector(TvVM tvVM) {
        this.viewModel = tvVM;
    }

    @Override
    public Object l(Object obj, i1.h.c continuation) {

        this.viewModel.favoriteChannels.l((List) obj);
        return Unit.INSTANCE;
    }
}
