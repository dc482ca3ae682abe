/*
 * An array adapter that shows each genre as one text_row TextView holding the genre's name.
 */
package app.iptv.core.ui.view.genre.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.rediflixlive.R
import com.welvania.iptv.api.models.myfilms.Genres

/** The genre list: one row with each genre's name. */
class GenreAdapter(context: Context, genres: List<Genres>) : ArrayAdapter<Genres>(context, R.layout.text_row, genres) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when one is given. The cast assumes text_row's root is a
        // TextView, and a null name leaves the row's text empty.
        val row = (convertView ?: LayoutInflater.from(context).inflate(R.layout.text_row, parent, false)) as TextView
        row.text = getItem(position)?.name
        return row
    }
}
