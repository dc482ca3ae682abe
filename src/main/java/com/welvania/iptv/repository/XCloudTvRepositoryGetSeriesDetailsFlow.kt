package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.SeriesDetailsLocal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits loading, then details for seriesId fetched with session credentials as success; failures
 * propagate uncaught.
 */
internal suspend fun FlowCollector<Resource<SeriesDetailsLocal>>.getSeriesDetailsFlow(service: ServiceSession, seriesId: Int) {
    emit(Resource.loading(null))
    emit(service.api.getSeriesDetails(seriesId,service.deviceInfo.username, service.deviceInfo.password, service.deviceInfo.serverId).let {
        Resource.success(it)
    })
}
