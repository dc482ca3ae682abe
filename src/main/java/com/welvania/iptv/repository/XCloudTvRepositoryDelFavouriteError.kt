package com.welvania.iptv.repository

import app.data.resource.Resource
import okhttp3.ResponseBody as g1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * A throwable with a null message makes the !! throw rather than emit an error.
 */
internal suspend fun FlowCollector<Resource<g1_2>>.delFavouriteError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
