package app.vod.language.listeners.adapter

import android.content.Context
import app.data.adapter.ChannelAdapter
import com.welvania.iptv.api.models.myfilms.Languages

/** The languages of the my-films language dialog; the selected one is marked. */
class LanguageAdapter(context: Context, items: List<Languages>) : ChannelAdapter<Languages>(context, items) {
    override fun label(position: Int): String = items[position].name ?: ""
}
