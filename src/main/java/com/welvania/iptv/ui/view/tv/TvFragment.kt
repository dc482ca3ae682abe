package com.welvania.iptv.ui.view.tv

import android.os.CountDownTimer
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import c1.r.h0
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemQuality
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.api.models.epg.Programme
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.repository.DeviceRepository
import com.welvania.iptv.ui.view.tv.player.SelectPlayer
import com.tvapp.core.analytics.Analytics
import com.tvapp.core.databinding.FragmentTvBinding
import com.tvapp.core.device.info.DeviceInfo
import com.tvapp.core.model.ChannelLink
import com.tvapp.core.prefs.AppPreferences
import app.tv.listeners.ChannelPlayDelayTimer
import com.tvapp.core.ui.view.tv.adapter.GenreAdapter
import com.tvapp.core.ui.view.tv.adapter.LanguageAdapter
import com.tvapp.core.ui.view.tv.adapter.LastChannelAdapter
import com.tvapp.core.ui.view.tv.adapter.TvChannelAdapter
import com.tvapp.core.ui.view.tv.controller.PlayerController
import d1.e.a.b.z2
import d1.e.e.o.a.l
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.threeten.bp.LocalDateTime

@AndroidEntryPoint
class TvFragment : Hilt_TvFragment() {

    var hideTimer: CountDownTimer? = null
    var isPlayerReady = false
    var isGenreListFocused = false
    var isLanguageListFocused = false
    var isChannelListFocused = false
    var startTime = 0L
    var playStartTime: LocalDateTime? = null
    var elapsedTime = 0L
    var currentChannelLink: ChannelLink? = null
    var player: z2? = null
    var playerController: PlayerController? = null
    var isMenuVisible = false
    var channelNumber = 0
    var isSearchActive = false
    var isPlaying: Boolean? = null
    var isFavoriteGenre = false
    var isQualityMenuVisible = false

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var deviceInfo: DeviceInfo

    lateinit var tvGenreAdapter: GenreAdapter
    lateinit var tvLanguageAdapter: LanguageAdapter
    lateinit var tvChannelAdapter: TvChannelAdapter
    lateinit var lastWatchedAdapter: LastChannelAdapter
    var focusedChannelPosition = 0
    var currentChannel: LiveItem? = null
    var isNumberInput = false
    var infoBarTimer: CountDownTimer? = null
    var channelInputTimer: CountDownTimer? = null
    val viewModel: TvVM by viewModels()
    var channelLinks: ArrayList<ChannelLink> = ArrayList()
    var channelLabels: ArrayList<String> = ArrayList()
    var channelInput: String = ""
    var searchText: String = ""
    var selectedChannelPosition = 0
    var selectedChannelLiveData: h0<LiveItem>? = null
    var genrePosition = 0
    var languagePosition = 0
    var lastWatchedPosition = 0
    var qualityPosition = 0
    var playerPosition = 0
    val programmeList: ArrayList<Programme> = ArrayList()
    var favChannelList: ArrayList<LiveItem> = ArrayList()
    var lastWatchedChannelList: ArrayList<LiveItemWatched> = ArrayList()
    var epgPosition = 0
    var epgCount = 0
    var currentStreamUrl: String = ""
    var currentChannelId: String = ""
    var isFullScreen = false
    var selectedPlayer: SelectPlayer? = null
    val isTvBox: Boolean = false
    var lastChannelId: String = ""
    var isInfoVisible = false
    var isFirstLoad = false
    var isLastWatchedVisible = false
    var qualityItems: ArrayList<LiveItemQuality> = ArrayList()
    val channelStep: Int = 0
    val pageStep: Int = 0
    lateinit var genreFocusListener: View.OnFocusChangeListener
    var qualityList: ArrayList<String> = ArrayList()
    lateinit var genreClickListener: AdapterView.OnItemClickListener
    lateinit var languageClickListener: AdapterView.OnItemClickListener
    lateinit var genreKeyListener: View.OnKeyListener
    lateinit var languageKeyListener: View.OnKeyListener
    lateinit var languageFocusListener: View.OnFocusChangeListener
    lateinit var channelFocusListener: View.OnFocusChangeListener
    lateinit var channelKeyListener: View.OnKeyListener
    lateinit var lastWatchedFocusListener: View.OnFocusChangeListener
    lateinit var lastWatchedKeyListener: View.OnKeyListener
    lateinit var qualityFocusListener: View.OnFocusChangeListener
    lateinit var channelClickListener: AdapterView.OnItemClickListener
    lateinit var lastWatchedClickListener: AdapterView.OnItemClickListener
    lateinit var programmeClickListener: (Programme) -> Unit

    companion object {

        const val INITIAL_POSITION = 0

        // Puts the channel on top of the last watched list, keeping at most 20 entries
        @JvmStatic
        fun addLastWachedChannelList(fragment: TvFragment, item: LiveItem) {
            // When the focused channel is not in the current list, indexOf gives -1 and the entry
            // stores position 0 instead.
            val channels = fragment.getCurrentChannelList()
            val index = channels.indexOf(fragment.tvChannelAdapter.getItem(fragment.focusedChannelPosition))
            val channelPosition = if (index == -1) 0 else index
            val json = AppPreferences.json
            // Expects "lastTvGenrePosition" to hold a JSON-encoded Int already, as setGenreFirst
            // and setChannelList write it.
            val genrePosition = json.decodeFromString<Int>(
                AppPreferences.getPreferences(fragment.requireContext()).getString("lastTvGenrePosition", "")!!
            )
            val lastWatched = LiveItemWatched(item, channelPosition.toString(), genrePosition)
            // The save runs as a coroutine on the fragment's lifecycle scope, so the in-memory
            // list below is updated before the stored copy.
            fragment.lifecycleScope.launch {
                fragment.viewModel.saveLastWatchedChannel(lastWatched)
            }
            // Dropping any entry with the same id first keeps each channel at most once, so
            // replaying a channel only moves it to the top.
            if (fragment.lastWatchedChannelList.any { it.liveItem.id == item.id }) {
                val watchedIndex = fragment.lastWatchedChannelList.indexOfFirst { it.liveItem.id == item.id }
                fragment.lastWatchedChannelList.removeAt(watchedIndex)
            }
            fragment.lastWatchedChannelList.add(0, lastWatched)
            // Each call adds one entry, so removing one from the end keeps the cap: 20 entries
            // plus a new id gives 21, and the oldest is dropped.
            if (fragment.lastWatchedChannelList.size > 20) {
                fragment.lastWatchedChannelList.removeAt(fragment.lastWatchedChannelList.size - 1)
            }
        }

        @JvmStatic
        fun markFavoriteChannels(fragment: TvFragment, list: List<LiveItem>) {
            // An item is true if any favorite shares its id, otherwise false. With an empty
            // favorites list the inner loop never runs and the flags stay as they were.
            for (item in list) {
                for (favChannel in fragment.favChannelList) {
                    if (favChannel.id == item.id) {
                        item.isFavorite = true
                        break
                    }
                    item.isFavorite = false
                }
            }
        }

        @JvmStatic
        fun setGenreFirst(fragment: TvFragment) {
            val json = AppPreferences.json
            // Both the position and the genre are written before the binding reads
            // "lastTvGenreName" back, so the header shows the genre just stored.
            AppPreferences.getPreferences(fragment.requireContext()).edit()
                .putString("lastTvGenrePosition", json.encodeToString(0)).apply()
            fragment.tvGenreAdapter.selectedPosition = 0
            fragment.tvGenreAdapter.notifyDataSetChanged()
            val genre = fragment.tvGenreAdapter.getItem(0)
            AppPreferences.getPreferences(fragment.requireContext()).edit()
                .putString("lastTvGenreName", json.encodeToString(genre)).apply()
            (fragment.binding!! as FragmentTvBinding).setGenre(
                json.decodeFromString<IndexLocal.Index.Genres>(
                    AppPreferences.getPreferences(fragment.requireContext()).getString("lastTvGenreName", "")!!
                )
            )
            val firstGenre = fragment.tvGenreAdapter.getItem(0)
            // The language keeps its saved position; only the genre is reset to the first entry.
            val language = fragment.tvLanguageAdapter.getItem(
                json.decodeFromString<Int>(
                    AppPreferences.getPreferences(fragment.requireContext()).getString("lastTvLanguagePosition", "")!!
                )
            )
            (fragment.binding!! as FragmentTvBinding).layoutChannels.lvChannels.setSelection(fragment.selectedChannelPosition)
            // Empty search text and unsorted order give the full, unfiltered list for the first
            // genre.
            fragment.setChannelList(language, firstGenre.id!!.toString(), "", false)
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.tvGenreAdapter.notifyDataSetChanged()
            }
            fragment.lifecycleScope.launch {
                fragment.tvChannelAdapter.notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun playChannel(fragment: TvFragment, item: LiveItem?, mask: Int) {
            // The channel comes from selectedChannelPosition in the adapter, not from the item
            // argument.
            val channel = fragment.tvChannelAdapter.getItem(fragment.selectedChannelPosition)
            val json = AppPreferences.json
            // Without a known quality preference, the stream marked "1" gives the quality
            val quality: String = if (!fragment.qualityList.contains(
                    json.decodeFromString<String>(
                        AppPreferences.getPreferences(fragment.requireContext()).getString("channelQuality", "FHD")!!
                    )
                )
            ) {
                // Takes the first stream with status "1"; the live stream list must hold at
                // least one such entry.
                channel.streams!!.lives!!.filter { it!!.status == "1" }[0]!!.quality!!
            } else {
                ""
            }
            val channelLink: ChannelLink
            if (quality != "") {
                // currentChannelLink is only updated on this branch; with the saved quality it
                // keeps its previous value.
                channelLink = l.l(quality, channel.streams!!)
                fragment.currentChannelLink = channelLink
            } else {
                val savedQuality = json.decodeFromString<String>(
                    AppPreferences.getPreferences(fragment.requireContext()).getString("channelQuality", "FHD")!!
                )
                channelLink = l.l(savedQuality, channel.streams!!)
            }
            val isExpired = json.decodeFromString<String>(
                AppPreferences.getPreferences(fragment.requireContext()).getString("isExpired", "")!!
            )
            // With an expired account nothing plays while the favorites genre (-20) is the stored
            // genre; every other genre still plays.
            if (isExpired == "1") {
                val genreId = json.decodeFromString<IndexLocal.Index.Genres>(
                    AppPreferences.getPreferences(fragment.requireContext()).getString("lastTvGenreName", "")!!
                ).id
                if (genreId == null || genreId != -20) {
                    fragment.playStream(channelLink)
                }
            } else {
                fragment.playStream(channelLink)
            }
            val lastWatchedChannels = (fragment.binding!! as FragmentTvBinding).clLastWatchedChannels
            if (lastWatchedChannels.visibility != View.VISIBLE) {
                // 120000 ms is two minutes. The timer only starts while the last-watched panel is
                // hidden.
                ChannelPlayDelayTimer(fragment, channel, 120000L).start()
            }
        }
    }

    fun channelDown() {
        highlightView((binding!! as FragmentTvBinding).layoutChannelButtons.btnChannelDown)
        // The step is relative: -1 moves one channel down and 1 one channel up. Focus goes back to
        // the button afterwards so repeated presses keep working.
        changeChannel(-1)
        (binding!! as FragmentTvBinding).layoutChannelButtons.btnChannelDown.requestFocus()
    }

    fun channelUp() {
        highlightView((binding!! as FragmentTvBinding).layoutChannelButtons.btnChannelUp)
        changeChannel(1)
        (binding!! as FragmentTvBinding).layoutChannelButtons.btnChannelUp.requestFocus()
    }

    fun setChannelList(
        countryAndLanguage: IndexLocal.CountryAndLanguage,
        genreId: String,
        text: String,
        isSorted: Boolean
    ) {
        (binding!! as FragmentTvBinding).layoutChannels.lvChannels.setSelection(selectedChannelPosition)
        val json = AppPreferences.json
        // Genre "-20" holds the favorite channels
        val showFavorites = genreId == "-20" && json.decodeFromString<String>(
            AppPreferences.getPreferences(requireContext()).getString("isExpired", "")!!
        ) != "1"
        // The normal path runs unless favorites are shown. It also runs when the favorite genre
        // flag is off or the favorites list is empty.
        if (!showFavorites && (!isFavoriteGenre || favChannelList.size <= 0)) {
            val isExpired = json.decodeFromString<String>(
                AppPreferences.getPreferences(requireContext()).getString("isExpired", "")!!
            )
            // When expired, the favorites genre binds the favorites list but shows the deactivated
            // message and stops before any filtering.
            if (isExpired == "1" && genreId == "-20") {
                tvChannelAdapter = TvChannelAdapter(requireContext(), favChannelList, channelLabels)
                (binding!! as FragmentTvBinding).layoutChannels.lvChannels.adapter = tvChannelAdapter
                l.G(this, getString(R.string.package_) + " deactive")
                return
            }
            // The content list must already be loaded; its data is forced non-null here.
            val channels = viewModel.filterByCountryAndLanguage(
                countryAndLanguage.country,
                countryAndLanguage.language,
                viewModel.contentList.value?.data!!
            )
            // Country and language are filtered first, then the genre and search text are applied
            // to that subset.
            val genreChannels = viewModel.filterByGenre(genreId, text, channels)
            val adapter: TvChannelAdapter
            if (!isSorted) {
                (binding!! as FragmentTvBinding).layoutChannels.lvChannels.setSelection(selectedChannelPosition)
                adapter = TvChannelAdapter(requireContext(), genreChannels, channelLabels)
            } else {
                // Sorted mode orders by name; items with a null name sort first.
                adapter = TvChannelAdapter(requireContext(), genreChannels.sortedWith(compareBy { it.name }), channelLabels)
            }
            tvChannelAdapter = adapter
            (binding!! as FragmentTvBinding).layoutChannels.lvChannels.setSelection(selectedChannelPosition)
            (binding!! as FragmentTvBinding).layoutChannels.lvChannels.adapter = tvChannelAdapter
            return
        }
        if (!isSorted) {
            // Favorite names must be non-null for the case-insensitive search match.
            tvChannelAdapter = TvChannelAdapter(
                requireContext(),
                favChannelList.filter { it.name!!.contains(text, true) },
                channelLabels
            )
        } else {
            tvChannelAdapter = TvChannelAdapter(
                requireContext(),
                favChannelList.sortedWith(compareBy { it.name }),
                channelLabels
            )
        }
        // With no favorites the stored genre position goes back to 0 and the list is rebuilt. The
        // adapter built above is left unbound.
        if (favChannelList.size == 0) {
            val editor = AppPreferences.getPreferences(requireContext()).edit()
            editor.putString("lastTvGenrePosition", json.encodeToString(0))
            editor.apply()
            refreshChannels()
            return
        }
        (binding!! as FragmentTvBinding).layoutChannels.lvChannels.adapter = tvChannelAdapter
    }
}
