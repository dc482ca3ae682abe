package app.data.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.rediflixlive.R

/**
 * Base of the live TV list adapters (channels, genres, languages, last watched): one text row per
 * item, the row at [selectedPosition] highlighted.
 */
abstract class ChannelAdapter<T>(@JvmField val context: Context, items: List<T>) : BaseAdapter() {
    @JvmField
    val items: List<T> = items

    @JvmField
    var selectedPosition = -1

    abstract fun label(position: Int): String

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = (convertView ?: LayoutInflater.from(context).inflate(R.layout.tv_list_item, parent, false)) as TextView
        row.text = label(position)
        row.setBackgroundColor(if (position == selectedPosition) Color.rgb(0, 90, 160) else Color.TRANSPARENT)
        return row
    }
}
