/*
 * Emits loading, then the strings getFavourite4Iptv returns for the session's username and
 * password, as success; exceptions propagate uncaught.
 */
package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<List<String>>>.getFavourite4IptvFlow(service: ServiceSession) {
    emit(Resource.loading(null))
    emit(service.api.getFavourite4Iptv(service.deviceInfo.username, service.deviceInfo.password, "1").let {
        Resource.success(it)
    })
}
