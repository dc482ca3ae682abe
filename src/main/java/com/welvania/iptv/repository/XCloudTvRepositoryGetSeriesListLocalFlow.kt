/*
 * Emits loading, then getSeriesListLocal's result for categoryId and indexOff, fetched with the
 * session's username, password and server id, as success; exceptions propagate uncaught, so no
 * success follows.
 */
package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<SeriesListLocal>>.getSeriesListLocalFlow(service: ServiceSession, categoryId: Int, indexOff: Int) {
    emit(Resource.loading(null))
    emit(service.api.getSeriesListLocal(categoryId,indexOff,service.deviceInfo.username,service.deviceInfo.password,service.deviceInfo.serverId).let {
        Resource.success(it)
    })
}
