package com.welvania.iptv.ui.view.settings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.data.prefs.AppPreferences
import com.rediflixlive.R
import com.welvania.iptv.repository.LocalRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer

/**
 * General settings: the stream quality that live TV plays ("channelQuality", JSON-encoded). A pick
 * saves it and drops the qualities chosen per channel, so every channel follows it; the list then
 * shows the new choice.
 */
@AndroidEntryPoint(Fragment::class)
class GeneralSettingsFragment : Hilt_GeneralSettingsFragment() {
    @Inject
    lateinit var localRepository: LocalRepository
    private lateinit var qualityList: ListView
    private var selectedQuality = QUALITIES[DEFAULT_VALUE]

    /** The quality picked last: saving follows it (saveQuality), then the list (refresh). */
    val qualityChanged = MutableLiveData<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.pageTitle).setText(R.string.stream_quality)
        qualityList = view.findViewById(R.id.pageList)
        qualityList.setOnItemClickListener { _, _, position, _ ->
            selectedQuality = QUALITIES[position]
            qualityChanged.value = selectedQuality
        }
        qualityChanged.observe(viewLifecycleOwner) { saveQuality() }
        qualityChanged.observe(viewLifecycleOwner) { refresh() }
        refresh()
    }

    /** Saves the picked quality for live TV and drops the per-channel choices. */
    fun saveQuality() {
        val quality = selectedQuality
        lifecycleScope.launch {
            AppPreferences.getPreferences(requireContext()).edit()
                .putString("channelQuality", AppPreferences.json.encodeToString(String.serializer(), quality)).apply()
            localRepository.liveItemQualityDao.deleteAll()
        }
    }

    /** Shows the qualities, the saved one marked. */
    fun refresh() {
        val saved = AppPreferences.getPreferences(requireContext()).getString("channelQuality", null)
        val current = saved?.let { AppPreferences.json.decodeFromString(String.serializer(), it) } ?: selectedQuality
        qualityList.adapter = object : ArrayAdapter<String>(requireContext(), R.layout.text_row, QUALITIES) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                super.getView(position, convertView, parent).apply {
                    setBackgroundColor(if (QUALITIES[position] == current) Color.DKGRAY else Color.TRANSPARENT)
                }
        }
    }

    companion object {
        /** The quality shown before any is saved: the first, the best. */
        @JvmField
        val DEFAULT_VALUE = 0
        val QUALITIES = listOf("FHD", "HD", "SD")
    }
}
