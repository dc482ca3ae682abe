package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.VodDetailLocal
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable's message must be non-null, otherwise the !! throws before emitting an error.
 */
internal suspend fun FlowCollector<Resource<VodDetailLocal>>.getVodDetailsError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
