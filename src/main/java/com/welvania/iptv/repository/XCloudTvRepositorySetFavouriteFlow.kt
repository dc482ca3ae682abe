package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.access.AccessInfo
import k1.g1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loading is emitted before the assertion below throws, so collectors see loading but never a
 * success here.
 */
internal suspend fun FlowCollector<Resource<g1_2>>.setFavouriteFlow(service: ServiceSession, streamId:String) {
    emit(Resource.loading(null))
    // no profile is set here, so the non-null assertion below always throws
    val profileId:AccessInfo.Profiles? = null
    emit(service.api.setFavourite(streamId,null,profileId!!.profileId.toString(),"1").let {
        Resource.success(it)
    })
}
