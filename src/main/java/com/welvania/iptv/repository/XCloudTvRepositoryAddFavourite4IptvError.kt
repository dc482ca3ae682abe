package com.welvania.iptv.repository

import app.data.resource.Resource
import okhttp3.ResponseBody as g1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable must carry a non-null message, otherwise the !! throws instead of emitting an
 * error.
 */
internal suspend fun FlowCollector<Resource<g1_2>>.addFavourite4IptvError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
