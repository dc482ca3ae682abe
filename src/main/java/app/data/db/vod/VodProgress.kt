package app.data.db.vod

/** A row of vod_watch_history: where a movie was left (uid: autoincrement key). */
data class VodProgress(
    @JvmField val uid: Long?,
    @JvmField val vodId: Long,
    @JvmField val position: Long,
    @JvmField val totalTime: Long,
)
