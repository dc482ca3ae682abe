/*
 * Emits loading, then the subtitle list for seriesId, seasonId and episodeId, requested with the
 * session's username, password and server id; when the call throws, nothing follows loading.
 */
package com.welvania.iptv.repository

import app.data.session.ServiceSession
import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<SubTitleListLocal>>.getSubTitlesFlow(service: ServiceSession, seriesId: Int, seasonId: Int, episodeId:Int) {
    emit(Resource.loading(null))
    emit(service.api.getSubTitles(seriesId,seasonId,episodeId,service.deviceInfo.username,service.deviceInfo.password,service.deviceInfo.serverId).let {
        Resource.success(it)
    })
}
