package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requires a non-null throwable message; the !! throws otherwise, so nothing is emitted.
 */
internal suspend fun FlowCollector<Resource<SubTitleListLocal>>.getSubTitlesError(throwable: Throwable) {
    emit(Resource.error(throwable.message!!,null,throwable))
}
