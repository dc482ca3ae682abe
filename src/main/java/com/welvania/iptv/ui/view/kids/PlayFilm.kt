package com.welvania.iptv.ui.view.kids

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.common.util.view.ext.ViewUtils
import com.rediflixlive.R
import com.welvania.iptv.api.models.myfilms.MyFilmsItems
import com.welvania.iptv.api.models.xcloudtv.VodDetailLocal
import com.welvania.iptv.data.Status
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Plays [film]: asks for its stream, keeps it in the kids' watch history (the saved ids that
 * CONTINUE TO WATCH shows) and opens the movie player on it.
 */
internal fun KidsFragment.playFilm(film: MyFilmsItems) {
    lifecycleScope.launch {
        val stream = vodViewModel.repository.getContentStream("0", film.id.toString()).first { it.status != Status.LOADING }
        if (stream.status != Status.SUCCESS) return@launch
        val streamId = stream.data!!.streamId!!
        vodViewModel.repository.saveWatched(KIDS_HISTORY, film.id, streamId)
        val movie = VodDetailLocal.Detail(film.id, streamId, film.title, film.plot, film.year, stream.data.url)
        ViewUtils.navigate(
            this@playFilm,
            R.id.exoPlayerMoviesXCloudFragment,
            bundleOf("movieItem" to movie, "currentUrl" to stream.data.url, "subtitle" to "", "isTrailer" to false),
        )
    }
}

/** The watch history the kids screen keeps and reads back (repository.getSavedIds(21)). */
internal const val KIDS_HISTORY = 21
