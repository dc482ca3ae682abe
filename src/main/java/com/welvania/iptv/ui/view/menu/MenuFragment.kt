package com.welvania.iptv.ui.view.menu

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.data.events.AppEvent
import app.data.prefs.AppPreferences
import app.ui.binding.FragmentMenuBinding
import com.rediflixlive.R
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.data.Status
import com.welvania.iptv.ui.view.tv.TvVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The main menu the splash opens: live TV, movies, series, kids, my list and settings. The item
 * last opened ("lastMenuPosition", reset to 0 by the splash) has the focus when the menu shows.
 */
@AndroidEntryPoint(BaseFragment::class)
class MenuFragment : Hilt_MenuFragment<FragmentMenuBinding>(R.layout.fragment_menu) {

    /** Id of the content index the app works on (set from the index, SwitchObserver kind 1). */
    @JvmField
    var indexId: String = ""

    private val tvViewModel: TvVM by navGraphViewModels(R.id.old_nav_graph) { defaultViewModelProviderFactory }

    private val actions = intArrayOf(
        R.id.action_menuFragment_to_tvFragment,
        R.id.action_menuFragment_to_vodFragment,
        R.id.action_menuFragment_to_seriesFragment,
        R.id.action_menuFragment_to_kidsFragment,
        R.id.action_menuFragment_to_myListFragment,
        R.id.action_menuFragment_to_settingsFragment,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = listOf(binding.menuTv, binding.menuMovies, binding.menuSeries, binding.menuKids,
            binding.menuMyList, binding.menuSettings)
        items.forEachIndexed { position, item -> item.setOnClickListener { open(position) } }
        tvViewModel.getContentIndex().observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) indexId = it.data!!.index!!.info?.id.toString()
        }
        val prefs = AppPreferences.getPreferences(requireContext())
        val last = prefs.getString("lastMenuPosition", null)?.let { AppPreferences.json.decodeFromString<Int>(it) } ?: 0
        view.post { items[last.coerceIn(items.indices)].requestFocus() }
    }

    private fun open(position: Int) {
        AppPreferences.getPreferences(requireContext()).edit()
            .putString("lastMenuPosition", AppPreferences.json.encodeToString(position))
            .apply()
        findNavController().navigate(actions[position])
    }

    // The remote's own keys for TV, movies and series open those sections directly.
    override fun onNavigationEvent(event: AppEvent) {
        if (event.keyEvent?.action == KeyEvent.ACTION_UP) return
        when (event.keyCode) {
            KeyEvent.KEYCODE_TV -> open(0)
            10010 -> open(1)
            10000 -> open(2)
        }
    }
}
