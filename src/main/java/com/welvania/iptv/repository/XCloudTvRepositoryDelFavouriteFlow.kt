package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import okhttp3.ResponseBody
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors receive the loading state first, then the answer for the signed-in account's profile;
 * without a profile the assertion below throws.
 */
internal suspend fun FlowCollector<Resource<ResponseBody>>.delFavouriteFlow(service: ServiceSession, streamId: String) {
    emit(Resource.loading(null))
    emit(service.api.delFavourite(streamId, null,service.deviceInfo.profiles!!.profileId.toString(), "1").let {
        Resource.success(it)
    })
}
