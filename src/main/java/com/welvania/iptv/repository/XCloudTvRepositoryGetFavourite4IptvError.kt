package com.welvania.iptv.repository

import app.data.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requires a non-null throwable message; otherwise the !! throws and no error is emitted.
 */
internal suspend fun FlowCollector<Resource<List<String>>>.getFavourite4IptvError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
