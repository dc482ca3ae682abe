/*
 * Fetches the index list for a user, emitting loading and then success with the response.
 */
package com.welvania.iptv.repository

import app.data.provider.ApiProvider
import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.IndexList
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<IndexList>>.collectIndexList(
    apiProvider: ApiProvider, username: String
) {
    emit(Resource.loading(null))
    // Only the username identifies the caller here; no password is sent.
    val response = apiProvider.api.getIndexList(
        deviceId = "PLUSIPTVSERIAL",
        appId = "PLUSIPTVMACX",
        username = username
    )
    emit(Resource.success(response))
}
