/*
 * Requests all TV series in one category and emits a loading state, then a success state holding
 * the response.
 */
package com.welvania.iptv.repository

import app.data.provider.ApiProvider
import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentList
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<ContentList>>.collectAllTvSeries(
    apiProvider: ApiProvider, username: String, password: String, categoryId: String
) {
    emit(Resource.loading(null))
    val response = apiProvider.api.getAllTvSeries(
        username = username,
        password = password,
        deviceId = "PLUSIPTVSERIAL",
        appId = "PLUSIPTVMACX",
        categoryId = categoryId
    )
    // Not reached if the request throws, so loading is the last state emitted here.
    emit(Resource.success(response))
}
