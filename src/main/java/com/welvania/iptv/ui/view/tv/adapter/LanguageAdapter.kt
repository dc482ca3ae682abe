/*
 * Labels each language, country or department row in a list with its name.
 */
package com.welvania.iptv.ui.view.tv.adapter

import android.content.Context
import app.data.adapter.ChannelAdapter
import com.welvania.iptv.api.models.xcloudtv.IndexLocal

/** Language / country / department rows. */
class LanguageAdapter(context: Context, items: List<IndexLocal.CountryAndLanguage>) :
    ChannelAdapter<IndexLocal.CountryAndLanguage>(context, items) {
    override fun label(position: Int): String = items[position].name.toString()
}
