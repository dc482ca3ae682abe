package com.welvania.iptv.ui.view.tv.adapter

import android.content.Context
import app.data.adapter.ChannelAdapter

/** The guide's day rows (keys of EpgDailyFragment.programMap). */
class EpgDayAdapter(context: Context, items: List<String>) : ChannelAdapter<String>(context, items) {
    override fun label(position: Int): String = items[position]
}
