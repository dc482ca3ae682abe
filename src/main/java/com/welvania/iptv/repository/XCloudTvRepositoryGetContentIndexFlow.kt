/*
 * Emits loading, then the content index fetched with the session's username, password and server
 * id as success; if the call throws, nothing follows loading.
 */
package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<IndexLocal>>.getContentIndexFlow(service: ServiceSession) {
    emit(Resource.loading(null))
    emit(service.api.getContentIndex(service.deviceInfo.username, service.deviceInfo.password, service.deviceInfo.serverId).let {
        Resource.success(it)
    })
}
