/*
 * Looks up the stream details for one stream id and emits loading, then success with the response.
 */
package com.welvania.iptv.repository

import app.data.provider.ApiProvider
import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentStream
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<ContentStream>>.collectContentStream(
    apiProvider: ApiProvider, username: String, streamId: String
) {
    emit(Resource.loading(null))
    // Unlike the list requests, this call sends no password.
    val response = apiProvider.api.getContentStream(
        username = username,
        deviceId = "PLUSIPTVSERIAL",
        appId = "PLUSIPTVMACX",
        streamId = streamId
    )
    emit(Resource.success(response))
}
