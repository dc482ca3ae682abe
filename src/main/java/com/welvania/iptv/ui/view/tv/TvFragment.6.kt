/*
 * Rebuilds the live TV genre menu for a country and language filter, restores saved genre and
 * channel positions, and plays a chosen stream quality. changeGroup derives genre ids from the
 * filtered channels, matches them against the content index, and installs a new TvGenreAdapter. It
 * then calls filterChannels, after which it reads tvChannelAdapter, so that adapter must be
 * initialized by then. Saved positions live in preferences as JSON strings and are reset to 0 when
 * out of range, then applied again after a 200 ms pause. onQualitySelected fills channelLinks from
 * AppCache when it is empty, then plays the link at the given position.
 */
package com.welvania.iptv.ui.view.tv

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.common.adapter.LanguageAdapter
import com.welvania.iptv.device.DeviceInfo
import com.welvania.iptv.extensions.createChannelLink
import com.welvania.iptv.extensions.gone
import com.welvania.iptv.extensions.hide
import com.welvania.iptv.extensions.restoreSelection
import com.welvania.iptv.extensions.show
import com.welvania.iptv.model.ChannelLink
import com.welvania.iptv.storage.AppCache
import com.welvania.iptv.storage.PrefsHelper
import com.welvania.iptv.ui.view.tv.adapter.TvChannelAdapter
import com.welvania.iptv.ui.view.tv.adapter.TvGenreAdapter
import com.welvania.iptv.ui.view.tv.controller.TvController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.threeten.bp.LocalDateTime

@AndroidEntryPoint
class TvFragment : Hilt_TvFragment() {

    /**
     * Stays true only until the first changeGroup call, which ignores the saved genre name and
     * starts on the first genre id.
     */
    var isInitialGenreSelection = true
    var onPlayLocalTime: LocalDateTime? = null
    var currentSeconds: Long = 0L
    var currentStream: ChannelLink? = null
    lateinit var tvController: TvController
    lateinit var deviceInfo: DeviceInfo
    lateinit var tvGenreAdapter: TvGenreAdapter
    lateinit var languageAdapter: LanguageAdapter
    var channelListPosition = 0
    lateinit var tvChannelAdapter: TvChannelAdapter

    /**
     * Holds one link per quality, in the order of AppCache live streams when onQualitySelected
     * fills it, so a quality position indexes both.
     */
    var channelLinks: ArrayList<ChannelLink> = arrayListOf()
    /**
     * In changeGroup, whether the first channel's id is in this list decides between focusing the
     * list and restoring a saved position.
     */
    var lockedChannelIds: ArrayList<String> = arrayListOf()
    var currentChannelPosition = 0
    var currentChannelUrl: String? = null
    val channelPosition: Int

    val genreItemClickListener: AdapterView.OnItemClickListener
    val genreFocusListener: View.OnFocusChangeListener
    val menuFocusListener: View.OnFocusChangeListener

    /**
     * Rebuilds the genre menu for the given filter, restores the saved genre and channel
     * positions and, when [liveItem] is given, moves to that channel afterwards.
     */
    fun changeGroup(selectedFilter: IndexLocal.CountryAndLanguage, liveItem: LiveItem?) {
        binding!!.channelMenuLayout.liveChannelMenu.llSort.show()
        binding!!.channelMenuLayout.liveChannelMenu.llSortDefault.hide()

        // contentList must already hold data, because the !! throws otherwise.
        val channelList = tvVM.filterByCategory(
            selectedFilter.language,
            selectedFilter.country,
            tvVM.contentList.value?.data!!
        )

        // "-21" (all) and "-20" (favourites) always lead the genre ids
        val genreIdSet = LinkedHashSet<String>()
        genreIdSet.add("-21")
        genreIdSet.add("-20")
        for (item in channelList) {
            // genreIds is a comma-separated string and must not be null; for example "5,12" and
            // "12,7" give the set -21, -20, 5, 12, 7.
            genreIdSet.addAll(item.genreIds!!.split(","))
        }
        // Sorts numerically, so the example becomes -21, -20, 5, 7, 12; an id that is not an
        // integer throws here.
        val genreIds = genreIdSet.sortedBy { it.toInt() }.toSet()

        val contentIndex = tvVM.contentIndex.value?.data!!

        val matchedGenres = ArrayList<IndexLocal.Index.Genres>()
        for (id in genreIds) {
            // If the index has no genre list, every id is skipped and matchedGenres stays empty.
            val genres = contentIndex.index?.genres ?: continue
            for (genre in genres) {
                // Ids with no index entry are dropped, and an index genre is added once for each
                // id equal to its id.
                if (genre != null && genre.id == id.toInt()) {
                    matchedGenres.add(genre)
                }
            }
        }

        val menuGenres = ArrayList<IndexLocal.Index.Genres>()
        // A null id sorts as 0.
        menuGenres.addAll(matchedGenres.sortedBy { it.id ?: 0 })
        // genre 3 is left out of the menu
        if (menuGenres.size > 0) {
            // Only the first genre with id 3 is removed; a null id throws at the !!.
            for (i in 0 until menuGenres.size) {
                if (menuGenres[i].id!! == 3) {
                    menuGenres.removeAt(i)
                    break
                }
            }
        }
        menuGenres.add(
            0,
            IndexLocal.Index.Genres(-21, getString(R.string.ALL))
        )
        menuGenres.add(
            1,
            IndexLocal.Index.Genres(-20, getString(R.string.favourites))
        )

        tvGenreAdapter = TvGenreAdapter(requireContext(), menuGenres.toList())
        binding!!.channelMenuLayout.tvGenreList.adapter = tvGenreAdapter
        binding!!.channelMenuLayout.tvGenreList.adapter = tvGenreAdapter

        val json = PrefsHelper.json
        val savedGenrePosition = PrefsHelper.preferences(requireContext())
            .getString("lastTvGenrePosition", "")
        // The bound is genreIds.size, which counts the two fixed ids, not the size of the menu
        // list; the stored value must be a JSON integer.
        if (json.decodeFromString<Int>(savedGenrePosition!!) >= genreIds.size) {
            PrefsHelper.preferences(requireContext()).edit()
                .putString("lastTvGenrePosition", json.encodeToString(0))
                .apply()
        }

        binding!!.channelMenuLayout.tvChannelList.setSelection(currentChannelPosition)

        // The saved genre is stored as JSON for a Genres object and is decoded again for each id
        // until one id equals its id.
        var savedGenreId = genreIds.firstOrNull { genreId ->
            val savedGenre = PrefsHelper.preferences(requireContext())
                .getString("lastTvGenreName", "")
            genreId == json.decodeFromString<IndexLocal.Index.Genres>(savedGenre!!).id.toString()
        }

        // Clearing the match on the first call makes the else branch pick genreIds.elementAt(0).
        if (isInitialGenreSelection) {
            isInitialGenreSelection = false
            savedGenreId = null
        }

        if (!savedGenreId.isNullOrEmpty()) {
            filterChannels(selectedFilter, savedGenreId!!, "", false)
        } else {
            // The lowest id comes first, so this is -21 unless a channel lists a lower id.
            filterChannels(selectedFilter, genreIds.elementAt(0), "", false)
        }

        val savedChannelPosition = PrefsHelper.preferences(requireContext())
            .getString("lastTvChannelPosition", "")
        // This reads the adapter that filterChannels left in place; with 0 channels, any saved
        // value of 0 or more is reset to 0.
        if (json.decodeFromString<Int>(savedChannelPosition!!) >= tvChannelAdapter.count) {
            PrefsHelper.preferences(requireContext()).edit()
                .putString("lastTvChannelPosition", json.encodeToString(0))
                .apply()
        }

        // The coroutine is bound to the fragment's lifecycle, so it stops when that lifecycle is
        // destroyed.
        lifecycleScope.launch {
            // The first channel's id is read before the pause and is later matched against
            // lockedChannelIds.
            val firstChannelId =
                if (tvChannelAdapter.count > 0) (tvChannelAdapter.getItem(0) as LiveItem).id else null
            delay(200)

            // Applies the channel selection again once the pause is over, using the same position
            // as before filterChannels.
            binding!!.channelMenuLayout.tvChannelList.setSelection(currentChannelPosition)
            val adapter = tvChannelAdapter
            val highlightedPosition = PrefsHelper.preferences(requireContext())
                .getString("lastTvChannelPosition", "")
            // The saved position was reset to 0 above if it was not below the adapter count, so
            // the highlight falls within the list.
            adapter.selectedPosition = json.decodeFromString<Int>(highlightedPosition!!)
            adapter.notifyDataSetChanged()

            // With no target channel, focus or the saved position is restored; the list is visible
            // and first channel locked is the only case that requests focus.
            if (liveItem == null) {
                val channelListView = binding!!.channelMenuLayout.tvChannelList
                if (channelListView.visibility == View.VISIBLE) {
                    // The list is focused only when that first id is in lockedChannelIds. Otherwise
                    // the saved position is restored.
                    if (lockedChannelIds.indexOf(firstChannelId) != -1) {
                        binding!!.channelMenuLayout.tvChannelList.requestFocus()
                    } else {
                        val listView = binding!!.channelMenuLayout.tvChannelList
                        val savedPosition = PrefsHelper.preferences(requireContext())
                            .getString("lastTvChannelPosition", "")
                        listView.restoreSelection(
                            tvChannelAdapter,
                            json.decodeFromString<Int>(savedPosition!!)
                        )
                    }
                } else {
                    val listView = binding!!.channelMenuLayout.tvChannelList
                    val savedPosition = PrefsHelper.preferences(requireContext())
                        .getString("lastTvChannelPosition", "")
                    listView.restoreSelection(
                        tvChannelAdapter,
                        json.decodeFromString<Int>(savedPosition!!)
                    )
                }
            } else {
                // Scans the adapter for the channel with liveItem's id and selects the first
                // match; if none matches, the selection set above stays.
                lifecycleScope.launch {
                    for (i in 0 until tvChannelAdapter.count) {
                        if ((tvChannelAdapter.getItem(i) as LiveItem).id == liveItem.id) {
                            binding!!.channelMenuLayout.tvChannelList.setSelection(i)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays the quality at position and hides the channel menu. position must index
     * channelLinks.
     */
    fun onQualitySelected(position: Int, view: View) {
        // True only when channelLinks was non-empty on entry, and only then is the info bar
        // toggled at the end.
        var hadQualities = false
        if (channelLinks.isNullOrEmpty()) {
            if (AppCache.data.streams != null) {
                val json = PrefsHelper.json
                val firstLogin = PrefsHelper.preferences(requireContext())
                    .getString("firstLogin", "")
                // The links are rebuilt only when the stored firstLogin value decodes to false.
                if (!json.decodeFromString<Boolean>(firstLogin!!)) {
                    channelLinks.clear()
                    for (i in 0 until AppCache.data.streams!!.live.size) {
                        val quality = AppCache.data.streams!!.live[i]!!.quality!!
                        // Each live stream entry's quality must be non-null, and each one becomes
                        // one link.
                        channelLinks.add(createChannelLink(quality, AppCache.data.streams!!))
                    }
                    val channelQuality = PrefsHelper.preferences(requireContext())
                        .getString("channelQuality", "FHD")
                    val qualityText = json.decodeFromString<String>(channelQuality!!)
                    // The player first gets the link for the saved preferred quality; the line
                    // that sets channelLinks[position] below replaces it.
                    val link = createChannelLink(qualityText, AppCache.data.streams!!)
                    binding!!.playerView.setChannelLink(link)
                }
            }
        } else {
            hadQualities = true
        }

        binding!!.channelMenuLayout.root.gone()
        // The same link is set on the player, stored as currentStream, and passed to playChannel,
        // so these three stay in step.
        binding!!.playerView.setChannelLink(channelLinks[position])
        currentStream = channelLinks[position]
        playChannel(channelLinks[position])
        if (hadQualities) {
            toggleInfoBar(view)
        }
    }
}
