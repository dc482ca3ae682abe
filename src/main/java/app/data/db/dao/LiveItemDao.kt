package app.data.db.dao

import com.welvania.iptv.api.models.contentlist.LiveItem
import kotlinx.coroutines.flow.Flow

/** The channels stored in live_item (implemented by LiveItemDaoImpl). */
interface LiveItemDao {
    suspend fun insert(item: LiveItem)

    /** Deletes the channels whose content_id is contentId. */
    suspend fun deleteByContentId(contentId: Long)

    suspend fun deleteAllLiveItems()

    /** The channels of a language, emitted again on every change of live_item. */
    fun getAllByLanguage(languageId: String): Flow<List<LiveItem>>

    /** The channels whose is_fav is isFav (1: the favourites). */
    suspend fun getByFavorite(isFav: Int): List<LiveItem>
}
