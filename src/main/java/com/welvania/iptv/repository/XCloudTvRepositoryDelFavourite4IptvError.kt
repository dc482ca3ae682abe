package com.welvania.iptv.repository

import app.data.resource.Resource
import okhttp3.ResponseBody as g1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requires a non-null throwable message; the !! throws otherwise, so no error resource is emitted.
 */
internal suspend fun FlowCollector<Resource<g1_2>>.delFavourite4IptvError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
