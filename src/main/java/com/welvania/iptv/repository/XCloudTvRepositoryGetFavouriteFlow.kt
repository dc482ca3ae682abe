package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loading reaches collectors first, then the favourites of the signed-in account's profile; without
 * a profile the assertion below throws.
 */
internal suspend fun FlowCollector<Resource<List<*>>>.getFavouriteFlow(service: ServiceSession) {
    emit(Resource.loading(null))
    emit(service.api.getFavourite(null, service.deviceInfo.profiles!!.profileId.toString(), "1").let {
        Resource.success(it)
    })
}
