package app.data.db.vod

/** A row of vod_fav: a favourite movie (uid: autoincrement key). */
data class VodFav(
    @JvmField val uid: Long?,
    @JvmField val vodId: Long,
)
