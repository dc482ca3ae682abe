package app.data.db.dao

import com.welvania.iptv.api.models.contentlist.LiveItemQuality

/** The quality chosen per channel, in live_item_quality (implemented by LiveQualityDao). */
interface LiveItemQualityDao {
    /** Stores the choice; it replaces the channel's earlier one. */
    suspend fun insert(quality: LiveItemQuality)

    suspend fun deleteAll()

    suspend fun getAll(): List<LiveItemQuality>
}
