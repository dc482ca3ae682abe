package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.access.AccessInfo
import okhttp3.ResponseBody as g1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors receive the loading state first, then the answer for the signed-in account's profile;
 * without a profile the assertion below throws.
 */
internal suspend fun FlowCollector<Resource<g1_2>>.delFavouriteFlow(service: ServiceSession, streamId: String) {
    emit(Resource.loading(null))
    // the profile of the account signed in on this device
    val profileId:AccessInfo.Profiles? = service.deviceInfo.profiles
    emit(service.api.delFavourite(streamId, null,profileId!!.profileId.toString(), "1").let {
        Resource.success(it)
    })
}
