package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import kotlinx.coroutines.flow.FlowCollector

/**
 * A null throwable message makes the !! throw rather than emit an error resource.
 */
internal suspend fun FlowCollector<Resource<SeriesListLocal>>.getSeriesListLocalError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
