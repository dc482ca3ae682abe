/*
 * Shows a single list that puts the account's favourite movies first, then this device's
 * favourites, then a header row followed by the movies watched on this device. The coroutine
 * started when the view is created runs in a fixed order. It fills VodListCache if that cache is
 * empty. It then resets myListVods and collects the account favourites through MyListVodCollector,
 * and only when that flow completes does it hook up the local favourites and the watched ids. show
 * rebuilds the whole list from that state each time one of those sources emits.
 */
package ui.mylist.collectors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.data.base.repository.XCloudTvRepository
import com.rediflixlive.R
import com.welvania.iptv.api.models.xcloudtv.VodListLocal
import com.welvania.iptv.data.Status
import com.welvania.iptv.repository.VodRepository
import com.welvania.iptv.ui.view.vod.movie.grid_cineflix.MoviesGridVM
import com.welvania.iptv.utils.VodListCache
import com.welvania.iptv.utils.mylist.MyListCache
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * My list: the favourite movies (the account's and this device's) and, under them, the movies
 * watched on this device, found in the movie list; Clear list empties this device's two (the movie
 * grid's view model clears them); BACK returns to the menu.
 */
@AndroidEntryPoint(Fragment::class)
class MyListFragment : Hilt_MyListFragment() {
    @Inject
    lateinit var xCloudTvRepository: XCloudTvRepository
    @Inject
    lateinit var vodRepository: VodRepository
    /**
     * Holds the account favourites, which show lists first; it is emptied before each collection
     * of the account favourites.
     */
    @JvmField
    val myListVods = ArrayList<VodListLocal.Vod>()
    /**
     * Scoped to old_nav_graph, so this instance is shared with the other destinations of that
     * graph; it supplies the local favourite ids and both clear actions.
     */
    private val gridVM: MoviesGridVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    /**
     * Holds the latest ids from the watched-id flow; it stays empty until that flow first emits.
     */
    private var watchedIds: List<Long> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it handles BACK only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, MyListBackCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.pageTitle).setText(R.string.my_list)
        view.findViewById<Button>(R.id.pageButton).apply {
            setText(R.string.clear_list)
            visibility = View.VISIBLE
            setOnClickListener {
                // Nothing is redrawn here: any change reaches the screen through the favVodIds
                // observer and the watched-id collection below.
                lifecycleScope.launch {
                    gridVM.clearFavorites()
                    gridVM.clearWatchHistory()
                }
            }
        }
        lifecycleScope.launch {
            // Only an empty cache is filled. The code waits for the first emission that is not
            // LOADING, and if that emission has no data the cache stays empty, so no local
            // favourites or watched movies can be matched.
            if (VodListCache.vods.isEmpty()) {
                xCloudTvRepository.fetchLocalVod().first { it.status != Status.LOADING }.data?.let { VodListCache.vods.addAll(it.vods) }
            }
            // Both are cleared so that coming back to this screen does not add the account
            // favourites a second time.
            myListVods.clear()
            MyListCache.ids.clear()
            // collect suspends until this flow completes, so the observer and the watched-id
            // collection below start only after that.
            xCloudTvRepository.getFavourite4Iptv().collect(MyListVodCollector<Any>(this@MyListFragment))
            // LiveData delivers its current value when the observer is added, so a value that is
            // already loaded is drawn at once.
            gridVM.favVodIds.observe(viewLifecycleOwner) { show(view) }
            gridVM.getFavVodIdsForFavIcon()
            // This collection suspends for as long as the coroutine lives and redraws on every
            // change of the watched ids.
            vodRepository.dao.watchedVodIds().collect {
                watchedIds = it
                show(view)
            }
        }
    }

    private fun show(view: View) {
        val local = gridVM.favVodIds.value.orEmpty()
        // Cached movies whose id is a local favourite are appended unless an equal Vod is already
        // among the account's. For example, account [203] with local ids [203, 204] gives the 203
        // movie followed by the 204 movie.
        val favourites = myListVods + VodListCache.vods.filter { it !in myListVods && it.id?.toLong() in local }
        val watched = VodListCache.vods.filter { it.id?.toLong() in watchedIds }.map { it.name }
        // The else branch is the whole expression listOf(header) + watched, so the header appears
        // only when there are watched names. For example: "Le Grand Rire", "Continue watching",
        // "Night Run".
        val rows = favourites.map { it.name } + if (watched.isEmpty()) emptyList() else listOf(getString(R.string.my_list_watched)) + watched
        view.findViewById<TextView>(R.id.pageText).text = if (rows.isEmpty()) getString(R.string.my_list_empty) else ""
        // A new adapter is set on each call, replacing the previous rows completely.
        view.findViewById<ListView>(R.id.pageList).adapter = ArrayAdapter(requireContext(), R.layout.text_row, rows)
    }
}
