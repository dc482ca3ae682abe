package app.data.base.ui.view.vod.movie.leanback

import com.welvania.iptv.ui.view.vod.movie.leanback.LeanbackMoviesFragment
import kotlinx.coroutines.flow.FlowCollector

/** Hands each list of favourite movie ids to the screen's idsLiveData. */
class IdsCollector(private val fragment: LeanbackMoviesFragment) : FlowCollector<List<Long>> {
    override suspend fun emit(value: List<Long>) {
        fragment.idsLiveData.value = value
    }
}
