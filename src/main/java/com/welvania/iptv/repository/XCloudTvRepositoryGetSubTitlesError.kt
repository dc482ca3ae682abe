package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the error with the throwable's message, which is null for a bare exception.
 */
internal suspend fun FlowCollector<Resource<SubTitleListLocal>>.getSubTitlesError(throwable: Throwable) {
    emit(Resource.error(throwable.message,null,throwable))
}
