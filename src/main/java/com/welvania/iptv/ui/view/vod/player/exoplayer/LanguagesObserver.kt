package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.welvania.iptv.api.models.xcloudtv.IndexLocal

/** Lists the languages of the movies ("ALL" first) in the player's audio language list. */
class LanguagesObserver(private val fragment: ExoPlayerMoviesXCloudFragment) : Observer<Set<IndexLocal.Index.Languages>> {
    override fun onChanged(value: Set<IndexLocal.Index.Languages>) {
        fragment.audioLanguageListView.adapter = ArrayAdapter(
            fragment.requireContext(), android.R.layout.simple_list_item_1, value.map { it.name.orEmpty() }
        )
    }
}
