package com.welvania.iptv.repository

import app.data.db.AppDatabase
import app.data.db.dao.VodDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** The movies kept on this device: favourites and watch history (dao). */
class VodRepository @Inject constructor(database: AppDatabase) {
    @JvmField
    val dao: VodDao = database.vodDao()

    /** The ids of the favourite movies, again on every change. */
    fun favVodIds(): Flow<List<Long>> = dao.favVodIds()
}
