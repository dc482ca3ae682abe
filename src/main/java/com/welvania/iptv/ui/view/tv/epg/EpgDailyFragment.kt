package com.welvania.iptv.ui.view.tv.epg

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.tv.epg.listeners.EpgCurrentChannelObserver
import app.tv.epg.listeners.EpgDayClickListener
import app.tv.epg.listeners.EpgProgramClickListener
import app.tv.epg.listeners.EpgStatusCollector
import app.ui.binding.EpgDailyBinding
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.epg.Programme
import com.welvania.iptv.epg.ProgrammeFilter
import com.welvania.iptv.ui.view.tv.TvVM
import com.welvania.iptv.ui.view.tv.adapter.EpgDayAdapter
import com.welvania.iptv.ui.view.tv.adapter.EpgProgramAdapter
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * The guide panel of live TV (in the screen's epg_container): the days of the current channel's
 * guide and the programmes of the chosen day; a programme that can be played back is handed to
 * [epgProgramItemClick].
 */
class EpgDailyFragment(private val epgProgramItemClick: (Programme) -> Unit) : Fragment(R.layout.epg_daily) {

    companion object {
        /** Days shown: yesterday, today and the days the guide holds after. */
        const val LIMIT = 7
        private val DAY = DateTimeFormatter.ofPattern("EEE dd.MM")
    }

    private val tvVM: TvVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    @JvmField
    val programMap = LinkedHashMap<String, List<Programme>>()

    lateinit var epgDayAdapter: EpgDayAdapter
    lateinit var epgProgramAdapter: EpgProgramAdapter

    @JvmField
    var binding: EpgDailyBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EpgDailyBinding(view)
        binding!!.dayList.onItemClickListener = EpgDayClickListener(this)
        binding!!.programList.onItemClickListener = EpgProgramClickListener(this, epgProgramItemClick)
        tvVM.selectedChannel.observe(viewLifecycleOwner, EpgCurrentChannelObserver(this))
    }

    /** Loads the channel's guide from the server; a channel with no guide address has none to load. */
    fun observeCurrentChannel(liveItem: LiveItem) {
        val url = liveItem.m3U_EPG_ID?.url ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            tvVM.getEpg(url).collect(EpgStatusCollector<Any>(liveItem, this@EpgDailyFragment))
        }
    }

    /** Groups the programmes by day and shows today's. */
    fun showProgrammes(programmes: List<Programme>) {
        programMap.clear()
        programmes.groupBy { ProgrammeFilter.start(it).toLocalDate() }.entries.take(LIMIT).forEach { (day, list) ->
            programMap[day.format(DAY)] = list
        }
        val days = programMap.keys.toList()
        epgDayAdapter = EpgDayAdapter(requireContext(), days)
        binding!!.dayList.adapter = epgDayAdapter
        val today = days.indexOf(LocalDate.now().format(DAY)).coerceAtLeast(0)
        if (days.isEmpty()) return
        epgDayAdapter.selectedPosition = today
        epgProgramAdapter = EpgProgramAdapter(requireContext(), programMap[days[today]]!!)
        binding!!.programList.adapter = epgProgramAdapter
        binding!!.dayList.setSelection(today)
        binding!!.dayList.requestFocus()
    }
}
