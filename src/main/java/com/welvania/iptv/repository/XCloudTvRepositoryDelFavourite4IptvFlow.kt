/*
 * Emits loading, then the body returned by delFavourite4Iptv for streamId, sent with the session's
 * username and password, as success; exceptions propagate uncaught.
 */
package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import okhttp3.ResponseBody
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<ResponseBody>>.delFavourite4IptvFlow(service: ServiceSession, streamId: String) {
    emit(Resource.loading(null))
    emit(service.api.delFavourite4Iptv(streamId, service.deviceInfo.username, service.deviceInfo.password, "1").let {
        Resource.success(it)
    })
}
