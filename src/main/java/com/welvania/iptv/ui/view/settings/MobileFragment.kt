/*
 * Settings page that shows the paired mobile device and lets it be removed. loadDevice collects
 * getMobileDeviceInfo and updates the page text and the button. The remove button collects
 * deleteMobileDevice and toasts each finished answer. After a successful removal it calls
 * loadDevice again to refresh the page.
 */
package com.welvania.iptv.ui.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.rediflixlive.R
import com.welvania.iptv.data.Status
import com.welvania.iptv.repository.RedIptvRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The mobile device linked to this account, and its removal. */
@AndroidEntryPoint(Fragment::class)
class MobileFragment : Hilt_MobileFragment() {
    @Inject
    lateinit var repository: RedIptvRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.pageTitle).setText(R.string.mobile)
        val button = view.findViewById<Button>(R.id.pageButton)
        button.setText(R.string.remove_mobile_device)
        button.setOnClickListener {
            lifecycleScope.launch {
                repository.deleteMobileDevice().collect {
                    // The toast prefers the server's message in data and falls back to the
                    // resource's own message.
                    if (it.status != Status.LOADING) Toast.makeText(requireContext(), it.data?.message ?: it.message, Toast.LENGTH_SHORT).show()
                    // The page is reloaded only when both the call and the server's answer report
                    // success.
                    if (it.status == Status.SUCCESS && it.data!!.success) loadDevice(view)
                }
            }
        }
        loadDevice(view)
    }

    private fun loadDevice(view: View) {
        lifecycleScope.launch {
            repository.getMobileDeviceInfo().collect {
                // Loading and error answers leave the page as it is.
                if (it.status != Status.SUCCESS) return@collect
                val device = it.data!!
                view.findViewById<TextView>(R.id.pageText).text =
                    if (device.paired) getString(R.string.mobile_device, device.mobileDeviceName) else getString(R.string.no_mobile_device)
                // The remove button shows only while a device is paired.
                view.findViewById<Button>(R.id.pageButton).visibility = if (device.paired) View.VISIBLE else View.GONE
            }
        }
    }
}
