package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.access.AccessInfo
import k1.g1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors still receive the loading state before the assertion below throws, so success is
 * never emitted from here.
 */
internal suspend fun FlowCollector<Resource<g1_2>>.delFavouriteFlow(service: ServiceSession, streamId: String) {
    emit(Resource.loading(null))
    // no profile is set here, so the non-null assertion below always throws
    val profileId:AccessInfo.Profiles? = null
    emit(service.api.delFavourite(streamId, null,profileId!!.profileId.toString(), "1").let {
        Resource.success(it)
    })
}
