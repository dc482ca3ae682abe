/*
 * Feeds the film list to an adapter view, with one title cell per film, each found by its position
 * in items.
 */
package app.iptv.core.ui.view.kids.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.rediflixlive.R
import com.welvania.iptv.api.models.myfilms.MyFilmsItems

/** The kids film grid: a poster and the title of each film. */
class KidsVodAdapter(private val context: Context, @JvmField val items: ArrayList<MyFilmsItems>) : BaseAdapter() {
    override fun getCount() = items.size
    override fun getItem(position: Int): MyFilmsItems = items[position]
    override fun getItemId(position: Int) = items[position].id.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled cells are reused and only get their title rewritten; new ones are inflated
        // unattached, so the parent list can add them itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.kids_vod_item, parent, false)
        view.findViewById<TextView>(R.id.titleText).text = items[position].title
        return view
    }
}
