/*
 * Settings page that sets the parental PIN and lists the locked channels. On a save click the code
 * checks the typed current PIN against savedPin, then checks that the new PIN is four digits, and
 * only then writes it. Every click clears both fields and shows the outcome as a toast. The locked
 * list is built once, in a coroutine, from the first finished answers of getLocks and
 * getContentList.
 */
package com.welvania.iptv.ui.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.data.prefs.AppPreferences
import com.rediflixlive.R
import com.welvania.iptv.data.Status
import com.welvania.iptv.repository.RedIptvRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer

/**
 * Content settings: the parental PIN that the live TV lock dialog checks ("adult_pin",
 * JSON-encoded; changing it asks for the current one), and the channels locked with it.
 */
@AndroidEntryPoint(Fragment::class)
class ContentSettingsFragment : Hilt_ContentSettingsFragment() {
    @Inject
    lateinit var repository: RedIptvRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.pageTitle).setText(R.string.parental_pin)
        view.findViewById<TextView>(R.id.pageText).setText(R.string.locked_channels)
        val current = view.findViewById<EditText>(R.id.currentPinInput)
        val new = view.findViewById<EditText>(R.id.newPinInput)
        val save = view.findViewById<Button>(R.id.pageButton)
        // The current-PIN field stays hidden until a PIN is saved, since the first save has
        // nothing to check against.
        current.visibility = if (savedPin() == null) View.GONE else View.VISIBLE
        new.visibility = View.VISIBLE
        save.visibility = View.VISIBLE
        save.setText(R.string.save_pin)
        save.setOnClickListener {
            val message = when {
                // The current PIN is checked before the new one, so a wrong current PIN is
                // reported first and nothing is written.
                savedPin() != null && current.text.toString() != savedPin() -> R.string.pin_wrong
                // matches needs the whole text to be exactly four digits: "1234" passes, while
                // "123" and "12345" fail.
                !new.text.matches(Regex("\\d{4}")) -> R.string.pin_four_digits
                else -> {
                    AppPreferences.getPreferences(requireContext()).edit()
                        .putString("adult_pin", AppPreferences.json.encodeToString(String.serializer(), new.text.toString())).apply()
                    // From now on, a change must give the current PIN.
                    current.visibility = View.VISIBLE
                    R.string.pin_saved
                }
            }
            // Both fields are cleared whatever the outcome.
            current.text.clear()
            new.text.clear()
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        lifecycleScope.launch {
            // first waits for the first answer that is not LOADING; when that answer has no data
            // the list is empty. Locks with a null lockKey are dropped.
            val locks = repository.getLocks().first { it.status != Status.LOADING }.data.orEmpty().mapNotNull { it.lockKey }
            val channels = repository.getContentList().first { it.status != Status.LOADING }.data?.items.orEmpty()
            // A lock whose key matches no channel's contentId is shown by its raw key.
            val names = locks.map { key -> channels.firstOrNull { it.contentId == key }?.title ?: key }
            view.findViewById<ListView>(R.id.pageList).adapter = ArrayAdapter(requireContext(), R.layout.text_row, names)
        }
    }

    /**
     * The PIN is stored as JSON text and decoded back to a plain string; the result is null when
     * no PIN is saved.
     */
    private fun savedPin(): String? = AppPreferences.getPreferences(requireContext()).getString("adult_pin", null)
        ?.let { AppPreferences.json.decodeFromString(String.serializer(), it) }
}
