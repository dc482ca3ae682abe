/*
 * Saves the current episode's playback progress as a SeriesProgress row through the series DAO,
 * reading ids and positions from the fragment's public fields at call time.
 */
package com.welvania.iptv.ui.view.vod.player.exoplayer

import com.welvania.iptv.data.local.entity.SeriesProgress

class SaveLastDurationAction(
    private val fragment: ExoPlayerSeriesXCloudFragment
) {
    suspend operator fun invoke() {
       fragment.seriesVM.seriesLocalRepository.seriesDao.run {
           insertWatchSeriesEpisode(
               SeriesProgress(
                   null,
                   seriesId = fragment.movieDetail.p?.toLong()
                       ?: throw NullPointerException(),
                   seasonId = fragment.seasonPosition,
                   episodeId = fragment.episodePosition,
                   kana = fragment.exoPlayer.currentPosition,
                   dur = fragment.exoPlayer.duration,
               )
           )
       }
    }
}
