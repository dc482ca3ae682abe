package com.welvania.iptv.ui.view.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.data.prefs.AppPreferences
import com.rediflixlive.R
import com.welvania.iptv.api.models.contentlist.Live
import kotlinx.serialization.encodeToString

/**
 * The playing channel's stream qualities ("quality": its lives). The pick goes back to live TV on its
 * back stack entry: with "isLocal" the stream's position for this channel alone, otherwise the quality
 * for every channel, saved first as "channelQuality".
 */
class QualityDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val lives = requireArguments().getSerializable("quality") as List<Live>
        val isLocal = requireArguments().getBoolean("isLocal")
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), R.layout.text_row, lives.map { it.quality })
            setOnItemClickListener { _, _, position, _ ->
                val results = NavHostFragment.findNavController(this@QualityDialogFragment).previousBackStackEntry!!.savedStateHandle
                if (isLocal) {
                    results[LOCAL] = position
                } else {
                    AppPreferences.getPreferences(requireContext()).edit()
                        .putString("channelQuality", AppPreferences.json.encodeToString(lives[position].quality!!)).apply()
                    results[GLOBAL] = lives[position].quality!!
                }
                dismiss()
            }
        }
    }

    companion object {
        /** The result keys: a stream position for the playing channel, a quality for every channel. */
        const val LOCAL = "localQuality"
        const val GLOBAL = "channelQuality"
    }
}
