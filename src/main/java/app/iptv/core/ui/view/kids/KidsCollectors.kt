package app.iptv.core.ui.view.kids

import android.view.View
import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentList
import com.welvania.iptv.api.models.myfilms.IndexList
import com.welvania.iptv.api.models.myfilms.MyFilmsItems
import com.welvania.iptv.data.Status
import com.welvania.iptv.ui.view.kids.KidsFragment
import com.welvania.iptv.ui.view.kids.collectGenreClicks
import com.welvania.iptv.ui.view.kids.loadGenreFilms
import com.welvania.iptv.ui.view.kids.showFilms
import kotlinx.coroutines.flow.FlowCollector

/** The myfilms index: its languages for the filter, its genres for the list. */
class GenresCollector(private val fragment: KidsFragment) : FlowCollector<Resource<IndexList>> {
    override suspend fun emit(value: Resource<IndexList>) {
        if (value.status == Status.SUCCESS) {
            val index = value.data!!.index
            fragment.currentIndex = index
            fragment.genres.addAll(index.genres)
        }
    }
}

/** The film list answer goes to the view model, whose vodResult the screen follows. */
class VodListCollector(private val fragment: KidsFragment) : FlowCollector<Resource<ContentList>> {
    override suspend fun emit(value: Resource<ContentList>) {
        fragment.vodViewModel.vodResult.value = value
    }
}

/** The kids series join the films. */
class SeriesListCollector(private val fragment: KidsFragment) : FlowCollector<Resource<ContentList>> {
    override suspend fun emit(value: Resource<ContentList>) {
        if (value.status == Status.SUCCESS) {
            fragment.allFilms.addAll(value.data!!.results.map { it.toItem(2) })
            fragment.selectedGenreId.value = fragment.selectedGenreId.value
        }
    }
}

/** The favourite ids: while FAVOURITES is the genre, the grid shows the films among them. */
class SavedIdsCollector(private val fragment: KidsFragment) : FlowCollector<List<Long>> {
    override suspend fun emit(value: List<Long>) {
        if (fragment.selectedGenreId.value == FAVOURITES) {
            fragment.showFilms(fragment.allFilms.filter { it.id.toLong() in value })
        }
    }
}

/** The film list: loading shows the progress; the films then fill the grid for the selected genre. */
class VodResultObserver(private val fragment: KidsFragment) : Observer<Resource<ContentList>> {
    override fun onChanged(value: Resource<ContentList>) {
        val binding = fragment.kidsBinding
        binding.progress.visibility = if (value.status == Status.LOADING) View.VISIBLE else View.GONE
        if (value.status == Status.SUCCESS) {
            fragment.allFilms.removeAll { it.contentType == 1 }
            fragment.allFilms.addAll(0, value.data!!.results.map { it.toItem(1) })
            fragment.selectedGenreId.value = fragment.selectedGenreId.value
        }
    }
}

/** The selected genre: ALL, FAVOURITES, CONTINUE TO WATCH or one genre's films. */
class SelectedGenreObserver(private val fragment: KidsFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        when (value) {
            FAVOURITES -> fragment.collectGenreClicks()
            CONTINUE_TO_WATCH -> fragment.loadGenreFilms(ArrayList())
            ALL, 0 -> fragment.showFilms(fragment.allFilms)
            else -> fragment.showFilms(fragment.allFilms.filter { it.categoryId == value.toString() })
        }
    }
}

const val ALL = -21
const val FAVOURITES = -20
const val CONTINUE_TO_WATCH = -3

/** A myfilms list entry as the grids show it (contentType 1 movie, 2 series). */
fun ContentList.Result.toItem(contentType: Int) = MyFilmsItems(
    contentType, releaseDate, id, year, cover, plot, null, backdrop, rating, name, genre, seasonCount,
    languageId, categoryId, favorite,
)
