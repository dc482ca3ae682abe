package com.welvania.iptv.epg

import com.welvania.iptv.api.models.epg.Programme
import org.threeten.bp.LocalDateTime

/** The programme [offset] places after (negative: before) the one running at [time], or null. */
fun List<Programme>.getCurrentProgramme(time: LocalDateTime, offset: Int): Programme? {
    val index = indexOf(ProgrammeFilter.findProgramme(this, time))
    return if (index == -1) null else getOrNull(index + offset)
}

/** A programme that has started, so it can be played back. */
val Programme.isReleaseProgram: Boolean
    get() = ProgrammeFilter.isAvailable(this)

/** Whole minutes between [programme]'s start and [time]. */
fun getAdjustedProgressIndex(programme: Programme, time: LocalDateTime): Int =
    Math.abs(ProgrammeFilter.distanceTo(programme, time))
