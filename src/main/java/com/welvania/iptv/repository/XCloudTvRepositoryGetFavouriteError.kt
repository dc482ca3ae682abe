package com.welvania.iptv.repository

import app.data.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * A null throwable message makes the !! throw instead of emitting an error resource.
 */
internal suspend fun FlowCollector<Resource<List<*>>>.getFavouriteError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
