package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.access.AccessInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loading reaches collectors first; the assertion below then throws, so this flow never emits a
 * success.
 */
internal suspend fun FlowCollector<Resource<List<*>>>.getFavouriteFlow(service: ServiceSession) {
    emit(Resource.loading(null))
    // no profile is set here, so the non-null assertion below always throws
    val profileId:AccessInfo.Profiles? = null
    emit(service.api.getFavourite(null, profileId!!.profileId.toString(), "1").let {
        Resource.success(it)
    })
}
