package com.welvania.iptv.repository

import app.data.resource.Resource
import okhttp3.ResponseBody as g1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the error with the throwable's message, which is null for a bare exception.
 */
internal suspend fun FlowCollector<Resource<g1_2>>.delFavouriteError(throwable: Throwable) {
    emit(Resource.error(throwable.message,null,throwable))
}
