package app.data.base.ui.view.vod.movie.leanback

import androidx.lifecycle.Observer
import com.welvania.iptv.ui.view.vod.movie.leanback.LeanbackMoviesFragment

/** Marks the favourite movies in the grid whenever the favourite ids change. */
class IdsObserver(private val fragment: LeanbackMoviesFragment) : Observer<List<Long>> {
    override fun onChanged(value: List<Long>) {
        fragment.showVods()
    }
}
