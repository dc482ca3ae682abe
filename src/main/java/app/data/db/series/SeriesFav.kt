package app.data.db.series

/** A row of series_fav: a favourite series (uid: autoincrement key). */
data class SeriesFav(
    @JvmField val uid: Long?,
    @JvmField val seriesId: Long,
)
