/*
 * Feeds a list widget one text row per series, showing each item's name; submit replaces the whole
 * list and tells the widget to redraw.
 */
package base.app.core.ui.view.vod.series.grid.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.welvania.iptv.api.models.cineflix.series.Data
import javax.inject.Inject

/** Rows of series, one name each. */
class SeriesAdapter @Inject constructor() : BaseAdapter() {
    private var items: List<Data> = emptyList()

    fun submit(items: List<Data>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int): Data = items[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Reuses a recycled row or inflates the platform's one-line item layout, whose root is a
     * TextView, so the cast holds.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        ((convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView)
            .apply { text = items[position].name }
}
