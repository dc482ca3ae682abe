package com.welvania.iptv.ui.view.tv.adapter

import android.content.Context
import app.data.adapter.ChannelAdapter
import com.welvania.iptv.api.models.contentlist.LiveItem

/** Channel rows: number, name, and a lock mark for the channels in [lockedIds]. */
class TvChannelAdapter(context: Context, items: List<LiveItem>, private val lockedIds: ArrayList<String>) :
    ChannelAdapter<LiveItem>(context, items) {
    override fun label(position: Int): String {
        val item = items[position]
        val lock = if (lockedIds.contains(item.contentId)) " [locked]" else ""
        val fav = if (item.isFav == true) " *" else ""
        return "${position + 1} ${item.title}$fav$lock"
    }
}
