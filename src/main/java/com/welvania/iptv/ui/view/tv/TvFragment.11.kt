/*
 * A live TV screen fragment that keeps the player, the list adapters and a set of selection
 * positions, which AdapterView listeners update as the user moves through the lists. Most click
 * and focus handling is passed to listener objects built with this fragment, so they can reach its
 * state. The EPG callback compares a programme with the play start time and turns that distance
 * into a seek in minutes. The view lifecycle ties the rest together: the local index is observed
 * against the view's lifecycle, and the info bar timer is cancelled when the view is destroyed.
 */
package com.welvania.iptv.ui.view.tv

import android.os.CountDownTimer
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.navGraphViewModels
import com.google.android.exoplayer2.SimpleExoPlayer
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemQuality
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.api.models.epg.Programme
import com.welvania.iptv.channel.ChannelLink
import com.welvania.iptv.device.model.DeviceInfo
import com.welvania.iptv.epg.ProgrammeFilter
import com.welvania.iptv.network.RAuthInterceptor
import com.welvania.iptv.repository.DeviceRepository
import com.welvania.iptv.ui.view.tv.adapters.ChannelAdapter
import com.welvania.iptv.ui.view.tv.adapters.GenreAdapter
import com.welvania.iptv.ui.view.tv.adapters.TvChannelAdapter
import com.welvania.iptv.ui.view.tv.player.CustomExoPlayer
import com.welvania.iptv.ui.view.tv.player.SelectPlayer
import java.util.ArrayList
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import app.tv.listeners.SwitchObserver

class TvFragment : Hilt_TvFragment(R.layout.fragment_tv) {

    @Inject
    lateinit var customExoPlayer: CustomExoPlayer

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var rAuthInterceptor: RAuthInterceptor

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    lateinit var exoPlayer: SimpleExoPlayer
    lateinit var genreAdapter: GenreAdapter
    lateinit var deviceInfo: DeviceInfo
    lateinit var tvChannelAdapter: TvChannelAdapter
    lateinit var channelAdapter: ChannelAdapter
    /**
     * This timer must be assigned before onDestroyView runs, because that method cancels it
     * without a check.
     */
    lateinit var infoBarTimer: CountDownTimer

    /**
     * The view model is scoped to old_nav_graph, so every destination in that graph shares it, and
     * it lives as long as the graph stays on the back stack.
     */
    private val tvVM: TvVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    private var channelLinks = ArrayList<ChannelLink>()
    private var lockedChannelIds = ArrayList<String>()
    private var channelInputBuffer = ""
    private var languageName = ""
    /**
     * Each position field starts at -1, meaning nothing is selected yet.
     */
    private var channelPosition = -1
    /**
     * Starts with a null value, so observers must handle a null LiveItem.
     */
    private var channelLiveData: MutableLiveData<LiveItem?> = MutableLiveData(null)
    private var channelPosition2 = -1
    private var selectedCountryPosition = -1
    private var pageTargetPosition = -1
    private var genrePosition = -1
    private var languagePosition = -1
    private val epgProgrammes = ArrayList<Programme>()
    private var favouriteChannels = ArrayList<LiveItem>()

    private lateinit var onPlayLocalTime: org.threeten.bp.LocalDateTime
    private var watchedChannels = ArrayList<LiveItemWatched>()
    var seekPosition = -1
    /**
     * 24 * 60 gives 1440, the number of minutes in a day.
     */
    private var defaultProgress = (24 * 60).toInt()
    private var catchUpUrlTemplate = ""
    private var currentProgrammeName = ""
    private var isFirstPlay = true

    /**
     * Starts at SelectPlayer.NULL, meaning no player is chosen.
     */
    private var selectedPlayer: SelectPlayer = SelectPlayer.NULL
    private val isLive = true
    private var currentChannelUrl = ""
    private var isInfoBarVisible = true
    private var channelChangePending = true
    private var isFirstLoad = true
    private var qualities = ArrayList<LiveItemQuality>()
    /**
     * 10000 + 10 = 10010, ten above seriesKeyCode.
     */
    private val vodKeyCode = 10000 + 10

    private val seriesKeyCode = 10000
    /**
     * Like the other listener objects here, it is given this fragment so it can read and change
     * the fragment's state.
     */
    private val channelFocusListener2: View.OnFocusChangeListener = LastWatchedFocusListener(this)
    private var allowedQualities = ArrayList<String>()

    private val channelItemClickListener = ChannelItemClickListener(this)

    private val genreItemClickListener = GenreItemClickListener(this)
    /**
     * Whenever a genre item is selected, its position is stored in channelPosition2.
     */
    private val genreItemSelected = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            channelPosition2 = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }


    /**
     * This writes the same channelPosition2 field as genreItemSelected, so the field holds
     * whichever list reported a selection last.
     */
    private val countryItemSelected = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            channelPosition2 = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    private val genreFocusListener =
        ChannelListFocusListener(this)


    private val channelFocusListener: View.OnFocusChangeListener = EmptyFocusListener(this)

    /**
     * Despite its name, this listener stores the selected position in genrePosition.
     */
    private val channelFocusHandler = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            genrePosition = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }

    private val menuFocusListener: View.OnFocusChangeListener = GenreFocusChangeListener(this)

    /**
     * The selected language index is kept in languagePosition, and languageName is left unchanged
     * here.
     */
    private val languageItemSelected = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            languagePosition = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    private val languageFocusListener: View.OnFocusChangeListener = LanguageFocusChangeListener(this)
    private val languageItemClickListener: AdapterView.OnItemClickListener = LanguageItemClickListener(
        this
    )

    /**
     * Public, so code outside this fragment can attach it to the EPG list.
     */
    val epgItemClick = EpgItemClickListener(this)
    /**
     * Every path seeks by -distance, so a distance of -30 seeks +30 minutes and 45 seeks -45.
     * onPlayLocalTime is lateinit, so this callback throws if it runs before the play time is
     * assigned.
     */
    private val epgCallback: (Programme) -> Unit = { programme ->
        val distance = ProgrammeFilter.distanceTo(
            programme,
            onPlayLocalTime
        )
        // Seek in the opposite direction of the programme's distance
        seekByMinutes(if (distance < 0) Math.abs(distance) else -distance)
    }


    /**
     * Cancelling the timer stops its onTick and onFinish callbacks, so they cannot run against a
     * view that has been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        infoBarTimer.cancel()
    }

    /**
     * Using viewLifecycleOwner removes the observer when the view is destroyed. Each call adds a
     * new SwitchObserver, built with 7 and this fragment.
     */
    private fun observeIndexLocal() {
        tvVM.loadIndexLocal()
            .observe(
                viewLifecycleOwner,
                SwitchObserver(7, this)
            )
    }

}
