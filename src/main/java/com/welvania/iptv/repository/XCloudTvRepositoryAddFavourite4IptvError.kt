package com.welvania.iptv.repository

import app.data.resource.Resource
import okhttp3.ResponseBody
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the error with the throwable's message, which is null for a bare exception.
 */
internal suspend fun FlowCollector<Resource<ResponseBody>>.addFavourite4IptvError(throwable: Throwable) {
    emit(Resource.error(throwable.message,null,throwable))
}
