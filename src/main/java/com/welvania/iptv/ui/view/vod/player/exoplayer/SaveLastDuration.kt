package com.welvania.iptv.ui.view.vod.player.exoplayer

import android.util.Log
import app.data.db.vod.VodProgress

suspend fun saveLastDuration(fragment: ExoPlayerMoviesXCloudFragment) {
    // Past 95% the movie counts as watched and leaves the history, otherwise its position is stored
    if ((fragment.exoPlayer.currentPosition.toFloat() / fragment.exoPlayer.duration).toDouble() > 0.95) {
        Log.e("CTW", "DONE")
        fragment.vodVM.vodRepo.dao.deleteFromWatchHistory(fragment.movie.id!!.toLong())
    } else {
        fragment.vodVM.vodRepo.dao.insertWatchHistory(
            VodProgress(
                null, fragment.movie.id!!.toLong(),
                fragment.exoPlayer.currentPosition, fragment.exoPlayer.duration
            )
        )

    }
}
