/*
 * Lists release years for a filter, always with "All" at position 0 ahead of the submitted years;
 * submit rebuilds that list and tells the widget to redraw.
 */
package base.app.core.ui.view.vod.series.grid.year.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import javax.inject.Inject

/** Rows of years: "All" first, then the given years; an item is its year as text. */
class YearAdapter @Inject constructor() : BaseAdapter() {
    private var years: List<String> = listOf(ALL)

    fun submit(items: List<CineflixYear>?) {
        // A null list gives just "All", and entries without a year are dropped, so [null, "2020"]
        // yields ["All", "2020"], and position 1 is "2020".
        years = listOf(ALL) + items.orEmpty().mapNotNull { it.year }
        notifyDataSetChanged()
    }

    override fun getCount() = years.size

    override fun getItem(position: Int): String = years[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Rows use the platform's one-line layout, whose root is a TextView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        ((convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView)
            .apply { text = years[position] }

    companion object {
        const val ALL = "All"
    }
}
