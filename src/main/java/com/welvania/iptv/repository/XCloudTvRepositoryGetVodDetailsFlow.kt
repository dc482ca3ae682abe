/*
 * Emits loading, then details for vodId fetched with the session's username, password and server
 * id as success; an exception propagates and no success is emitted.
 */
package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.VodDetailLocal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<VodDetailLocal>>.getVodDetailsFlow(service: ServiceSession, vodId: Int) {
    emit(Resource.loading(null))
    emit(service.api.getVodDetails(vodId,service.deviceInfo.username, service.deviceInfo.password, service.deviceInfo.serverId).let {
        Resource.success(it)
    })
}
