package app.data.db.series

/**
 * A row of series_watch_history: where a series was left, as season and episode positions and the
 * playback position in the episode (uid: autoincrement key).
 */
data class SeriesProgress(
    @JvmField val uid: Long?,
    @JvmField val seriesId: Long,
    @JvmField val seasonId: Int,
    @JvmField val episodeId: Int,
    @JvmField val position: Long,
    @JvmField val totalTime: Long,
)
