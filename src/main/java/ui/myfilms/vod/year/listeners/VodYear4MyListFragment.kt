/*
 * Fills a year grid for the my-films movies or series. isVod from the arguments picks both the
 * preference key and the repository call. Each successful emission, prefixed with an "All" entry,
 * becomes a new YearAdapter with the saved position marked, focused and scrolled to. Grid clicks
 * go to VodYearItemClickListener, built with this fragment.
 */
package ui.myfilms.vod.year.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.data.adapter.ChannelAdapter
import app.data.prefs.AppPreferences
import com.rediflixlive.R
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.data.Status
import com.welvania.iptv.repository.CineflixRepository
import com.welvania.iptv.ui.view.myfilmsvod.movies.VodVm4MyFilms
import com.welvania.iptv.ui.view.myfilmsvod.series.SeriesVm4MyFilms
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The my-films year dialog, for the movies (isVod true) or the series: "All" and the release years,
 * the one saved last marked.
 */
@AndroidEntryPoint(DialogFragment::class)
class VodYear4MyListFragment : Hilt_VodYear4MyListFragment() {
    @Inject
    lateinit var cineflixRepository: CineflixRepository
    /**
     * Null until onViewCreated reads the argument; a missing argument means movies.
     */
    @JvmField
    var isVod: Boolean? = null
    /**
     * lateinit and set only when years arrive, so reading it before then throws.
     */
    lateinit var yearAdapter: YearAdapter
    /**
     * Exposed as Lazy for Java callers; each view model is created on first access, scoped to
     * old_nav_graph.
     */
    @JvmField
    val vodViewModel: Lazy<VodVm4MyFilms> = navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    @JvmField
    val seriesViewModel: Lazy<SeriesVm4MyFilms> = navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.my_films_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isVod = requireArguments().getBoolean("isVod", true)
        val grid = view.findViewById<GridView>(R.id.pickerGrid)
        grid.onItemClickListener = VodYearItemClickListener(this)
        // Movies and series keep separate saved positions.
        val key = if (isVod == true) "lastVodYearPosition" else "lastSeriesYearPosition"
        // Read once before the request, so each emission marks the position stored when the dialog
        // opened.
        val saved = AppPreferences.getPreferences(requireContext()).getString(key, null)
        lifecycleScope.launch {
            val years = if (isVod == true) cineflixRepository.getCineflixMovieYears() else cineflixRepository.getCineflixSeriesYears()
            years.collect {
                // Loading and error emissions leave the grid as it was.
                if (it.status != Status.SUCCESS) return@collect
                yearAdapter = YearAdapter(requireContext(), listOf(CineflixYear("All")) + it.data!!)
                // A missing or non-numeric value marks row 0, "All". The saved index counts that
                // row, so "2" marks the second year.
                yearAdapter.selectedPosition = saved?.toIntOrNull() ?: 0
                grid.adapter = yearAdapter
                grid.setSelection(yearAdapter.selectedPosition)
                grid.requestFocus()
            }
        }
    }
}

/** The years of the year dialog; the selected one is marked. */
class YearAdapter(context: Context, items: List<CineflixYear>) : ChannelAdapter<CineflixYear>(context, items) {
    /**
     * A year without a value shows an empty label.
     */
    override fun label(position: Int): String = items[position].year ?: ""
}
