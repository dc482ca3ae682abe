package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.SeriesDetailsLocal
import kotlinx.coroutines.flow.FlowCollector

/**
 * The throwable must have a non-null message, or the !! throws before emitting.
 */
internal suspend fun FlowCollector<Resource<SeriesDetailsLocal>>.getSeriesDetailsError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
