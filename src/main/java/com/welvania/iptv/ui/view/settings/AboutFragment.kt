/*
 * Fills the shared settings_page layout with the app name as its title and the installed version
 * as its text.
 */
package com.welvania.iptv.ui.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rediflixlive.R

/** The app's name and version. */
class AboutFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_page, container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // Reads the versionName of this app's own package; flag 0 asks for no extra package info.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        view.findViewById<TextView>(R.id.pageTitle).setText(R.string.app_name)
        // The version is placed into the version string resource.
        view.findViewById<TextView>(R.id.pageText).text = getString(R.string.version, version)
    }
}
