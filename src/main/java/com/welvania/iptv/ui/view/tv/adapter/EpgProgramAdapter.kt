/*
 * Labels the guide rows of one day with each programme's start time and first title.
 */
package com.welvania.iptv.ui.view.tv.adapter

import android.content.Context
import app.data.adapter.ChannelAdapter
import com.welvania.iptv.api.models.epg.Programme
import com.welvania.iptv.epg.ProgrammeFilter
import org.threeten.bp.format.DateTimeFormatter

/** The guide's programme rows of one day: start time and title. */
class EpgProgramAdapter(context: Context, items: List<Programme>) : ChannelAdapter<Programme>(context, items) {
    override fun label(position: Int): String {
        val programme = items[position]
        // The start comes from ProgrammeFilter in 24-hour "HH:mm" form; a programme with no titles
        // shows only the time, for example "20:15 ".
        return ProgrammeFilter.start(programme).format(DateTimeFormatter.ofPattern("HH:mm")) + " " +
            (programme.titles.firstOrNull()?.value ?: "")
    }
}
