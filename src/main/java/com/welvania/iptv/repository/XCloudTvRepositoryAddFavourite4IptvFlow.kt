/*
 * Emits loading, then the body returned by addFavourite4Iptv for streamId, sent with the session's
 * username and password, as success; exceptions propagate uncaught.
 */
package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import okhttp3.ResponseBody
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<ResponseBody>>.addFavourite4IptvFlow(service: ServiceSession, streamId: String) {
    emit(Resource.loading(null))
    emit(service.api.addFavourite4Iptv(streamId, service.deviceInfo.username, service.deviceInfo.password, "1").let {
        Resource.success(it)
    })
}
