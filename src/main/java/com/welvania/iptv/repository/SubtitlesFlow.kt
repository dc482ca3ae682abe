/*
 * Fetches subtitles for one stream and emits loading, then success with the response.
 */
package com.welvania.iptv.repository

import app.data.provider.ApiProvider
import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.SubtitleList
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<SubtitleList>>.collectSubtitles(
    apiProvider: ApiProvider, username: String, password: String, streamId: String
) {
    // Emitted before the request suspends, so collectors always receive it first.
    emit(Resource.loading(null))
    val response = apiProvider.api.getSubtitles(
        username = username,
        password = password,
        deviceId = "PLUSIPTVSERIAL",
        appId = "PLUSIPTVMACX",
        streamId = streamId
    )
    // Not reached if the request throws.
    emit(Resource.success(response))
}
