package com.welvania.iptv.epg

import com.welvania.iptv.api.models.epg.Programme
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/** Finds programmes in a channel's guide by local time ("yyyyMMddHHmmss Z" start and stop). */
object ProgrammeFilter {
    private val FORMAT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")

    @JvmStatic
    fun start(programme: Programme): LocalDateTime = local(programme.start!!)

    @JvmStatic
    fun stop(programme: Programme): LocalDateTime = local(programme.stop!!)

    private fun local(text: String): LocalDateTime =
        ZonedDateTime.parse(text, FORMAT).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

    /** The programme running at [time], or null. */
    @JvmStatic
    fun findProgramme(programmes: List<Programme>, time: LocalDateTime): Programme? =
        programmes.firstOrNull { !start(it).isAfter(time) && stop(it).isAfter(time) }

    /** The programme after the one running at [time], or null. */
    @JvmStatic
    fun findFollowingProgramme(programmes: List<Programme>, time: LocalDateTime): Programme? {
        val index = programmes.indexOf(findProgramme(programmes, time))
        return if (index == -1) null else programmes.getOrNull(index + 1)
    }

    /** A programme can be played back once it has started, for a day (the seek range, TvFragment.defaultProgress). */
    @JvmStatic
    fun isAvailable(programme: Programme): Boolean =
        !start(programme).isAfter(LocalDateTime.now()) && start(programme).isAfter(LocalDateTime.now().minusDays(1))

    /** Minutes from [programme]'s start to [time] (negative when the programme starts later). */
    @JvmStatic
    fun distanceTo(programme: Programme, time: LocalDateTime): Int =
        Duration.between(start(programme), time).toMinutes().toInt()
}
