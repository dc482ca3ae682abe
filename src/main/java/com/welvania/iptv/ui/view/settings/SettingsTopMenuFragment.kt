/*
 * Hosts the settings area, a menu of section titles above a container whose child fragment is
 * swapped when a title is chosen. Titles are read in onCreate and handed to the adapter in
 * onViewCreated. The selection callback maps the chosen text back to a fragment, and every swap
 * goes through replaceFragment, which records a back stack entry.
 */
package com.welvania.iptv.ui.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentSettings2Binding
import app.iptv.core.ui.view.menu.adapter.SettingsTopMenuAdapter
import app.iptv.core.ui.view.settings.BackPressedHandler
import com.welvania.iptv.ui.view.login.TransferDialogFragment
import com.rediflixlive.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SettingsTopMenuFragment : Hilt_SettingsTopMenuFragment() {

    lateinit var binding: FragmentSettings2Binding
    lateinit var settingsAdapter: SettingsTopMenuAdapter
    /**
     * Filled in onCreate, which runs before onViewCreated, so the adapter is never built from the
     * empty initial list.
     */
    private var sectionTitles = ArrayList<String>()

    fun replaceFragment(someFragment: Fragment?) {
        val transaction = requireFragmentManager().beginTransaction()
        if (someFragment != null) {
            transaction.replace(R.id.container1, someFragment)
        }
        // Each call pushes one back stack entry, so back returns to the section shown before.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment as lifecycle owner, so the callback is removed when the fragment
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressedHandler(this))
        // This order is the menu order, and these texts must equal the ones compared in
        // onItemSelected, because sections are matched by text, not by position.
        sectionTitles = arrayListOf(
            getString(R.string.user_settings_),
            getString(R.string.general_settings),
            getString(R.string.mobile),
            getString(R.string.transfer),
            getString(R.string.content_settings)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_settings2, container, false)
        binding = FragmentSettings2Binding.bind(v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shows user settings first each time the view is created, before any menu item is chosen.
        replaceFragment(UserSettingsFragment())
        settingsAdapter = SettingsTopMenuAdapter(requireContext(), sectionTitles)
        binding.hgvSettingsButtons.adapter = settingsAdapter

        settingsAdapter.onItemSelected =
            { str ->
                when {
                    str == getString(R.string.user_settings_) -> replaceFragment(UserSettingsFragment())
                    str == getString(R.string.general_settings) -> replaceFragment(
                        GeneralSettingsFragment()
                    )
                    str == getString(R.string.about) -> replaceFragment(AboutFragment())
                    str == getString(R.string.mobile) -> replaceFragment(MobileFragment())
                    str == getString(R.string.transfer) -> replaceFragment(TransferDialogFragment())
                    str == getString(R.string.content_settings) -> replaceFragment(
                        ContentSettingsFragment()
                    )
                }
            }
    }
}
