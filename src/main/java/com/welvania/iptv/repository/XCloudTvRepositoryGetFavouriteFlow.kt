package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.access.AccessInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loading reaches collectors first, then the favourites of the signed-in account's profile; without
 * a profile the assertion below throws.
 */
internal suspend fun FlowCollector<Resource<List<*>>>.getFavouriteFlow(service: ServiceSession) {
    emit(Resource.loading(null))
    // the profile of the account signed in on this device
    val profileId:AccessInfo.Profiles? = service.deviceInfo.profiles
    emit(service.api.getFavourite(null, profileId!!.profileId.toString(), "1").let {
        Resource.success(it)
    })
}
