/*
 * Requests all movies in one category and emits a loading state, then a success state holding the
 * response.
 */
package com.welvania.iptv.repository

import app.data.provider.ApiProvider
import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentList
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<ContentList>>.collectAllMovies(
    apiProvider: ApiProvider, username: String, password: String, categoryId: String
) {
    emit(Resource.loading(null))
    val response = apiProvider.api.getAllMovies(
        username = username,
        password = password,
        deviceId = "PLUSIPTVSERIAL",
        appId = "PLUSIPTVMACX",
        categoryId = categoryId
    )
    // Skipped if the request throws; the exception then propagates to the caller.
    emit(Resource.success(response))
}
