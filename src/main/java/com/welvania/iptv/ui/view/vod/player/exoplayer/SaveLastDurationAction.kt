/*
 * Saves the current episode's playback progress as a SeriesProgress row through the series DAO,
 * reading ids and positions from the fragment's public fields at call time.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import app.data.db.series.SeriesProgress

class SaveLastDurationAction(
    private val fragment: ExoPlayerSeriesXCloudFragment
) {
    suspend operator fun invoke() {
       fragment.seriesVM.seriesLocalRepository.seriesDao.run {
           insertWatchSeriesEpisode(
               SeriesProgress(
                   null,
                   seriesId = fragment.movieDetail.id?.toLong()
                       ?: throw NullPointerException(),
                   seasonId = fragment.seasonPosition,
                   episodeId = fragment.episodePosition,
                   position = fragment.exoPlayer.currentPosition,
                   totalTime = fragment.exoPlayer.duration,
               )
           )
       }
    }
}
