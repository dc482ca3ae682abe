/*
 * Filters the full myfilms series list locally as the user types. The list is loaded once from
 * SeriesVm4MyFilms with "0" and kept in allSeries, and every text change or successful load reruns
 * search over it. Results go into SearchAdapter, whose row clicks go to
 * SeriesSearchItemClickListener.
 */
package ui.myfilms.series.search.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.rediflixlive.R
import com.welvania.iptv.api.models.myfilms.ContentList
import com.welvania.iptv.data.Status
import com.welvania.iptv.ui.view.myfilmsvod.series.SeriesVm4MyFilms
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Searches the myfilms series by name as the text is typed; a result opens its info. */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SeriesSearch4MyFilmsFragment : Hilt_SeriesSearch4MyFilmsFragment() {
    /**
     * Scoped to old_nav_graph, so it is shared with the other screens of that graph.
     */
    private val seriesViewModel: SeriesVm4MyFilms by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }
    private var allSeries: List<ContentList.Result> = emptyList()
    /**
     * Not private, and set in onViewCreated before any text change can reach search.
     */
    lateinit var searchAdapter: SearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.my_films_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        searchAdapter = SearchAdapter(requireContext())
        val list = view.findViewById<ListView>(R.id.searchResultList)
        list.adapter = searchAdapter
        list.onItemClickListener = SeriesSearchItemClickListener(this)
        val input = view.findViewById<EditText>(R.id.searchSeriesText)
        // Text typed before the series arrive searches an empty allSeries and shows nothing.
        input.doAfterTextChanged { search(it.toString()) }
        input.requestFocus()
        lifecycleScope.launch {
            seriesViewModel.getSeriesList("0").collect {
                // Loading and error emissions are ignored. Each success replaces allSeries and
                // reruns the current text, so earlier typing still gets results.
                if (it.status == Status.SUCCESS) {
                    allSeries = it.data!!.results
                    search(input.text.toString())
                }
            }
        }
    }

    private fun search(query: String) {
        // Blank text shows nothing; otherwise a case-insensitive substring match on the trimmed
        // text runs, with null names treated as empty. For example, " lost" matches "The Lost
        // Room".
        searchAdapter.results = if (query.isBlank()) emptyList() else allSeries.filter { it.name.orEmpty().contains(query.trim(), true) }
        searchAdapter.notifyDataSetChanged()
    }
}

/** The search results: one row with each series' name. */
class SearchAdapter(private val context: Context) : BaseAdapter() {
    @JvmField
    var results: List<ContentList.Result> = emptyList()
    override fun getCount() = results.size
    override fun getItem(position: Int) = results[position]
    override fun getItemId(position: Int) = results[position].id.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when given; the cast requires text_row's root to be a TextView.
        val row = (convertView ?: LayoutInflater.from(context).inflate(R.layout.text_row, parent, false)) as TextView
        row.text = results[position].name
        return row
    }
}
