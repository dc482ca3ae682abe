package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable's message must be non-null, or the !! throws before the error is emitted.
 */
internal suspend fun FlowCollector<Resource<IndexLocal>>.getContentIndexError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
