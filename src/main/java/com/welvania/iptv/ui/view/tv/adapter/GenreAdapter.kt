/*
 * Labels each genre row in a list with the genre's name.
 */
package com.welvania.iptv.ui.view.tv.adapter

import android.content.Context
import app.data.adapter.ChannelAdapter
import com.welvania.iptv.api.models.xcloudtv.IndexLocal

/** Genre rows. */
class GenreAdapter(context: Context, items: List<IndexLocal.Index.Genres>) :
    ChannelAdapter<IndexLocal.Index.Genres>(context, items) {
    override fun label(position: Int): String = items[position].name.toString()
}
