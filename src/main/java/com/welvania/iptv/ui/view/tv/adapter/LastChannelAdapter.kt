/*
 * Labels each last-watched channel row with the title of the channel it wraps.
 */
package com.welvania.iptv.ui.view.tv.adapter

import android.content.Context
import app.data.adapter.ChannelAdapter
import com.welvania.iptv.api.models.contentlist.LiveItemWatched

/** Last watched channel rows. */
class LastChannelAdapter(context: Context, items: ArrayList<LiveItemWatched>) :
    ChannelAdapter<LiveItemWatched>(context, items) {
    /**
     * The title is read from the wrapped liveItem.
     */
    override fun label(position: Int): String = items[position].liveItem.title.toString()
}
