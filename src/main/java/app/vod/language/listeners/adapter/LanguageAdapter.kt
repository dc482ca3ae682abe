package app.vod.language.listeners.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.rediflixlive.R
import com.welvania.iptv.api.models.myfilms.Languages

/** The languages of the my-films language dialog; the selected one is marked. */
class LanguageAdapter(private val context: Context, @JvmField val items: List<Languages>) : BaseAdapter() {
    @JvmField
    var selectedPosition = 0
    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = (convertView ?: LayoutInflater.from(context).inflate(R.layout.text_row, parent, false)) as TextView
        row.text = items[position].name
        row.setBackgroundColor(if (position == selectedPosition) Color.DKGRAY else Color.TRANSPARENT)
        return row
    }
}
