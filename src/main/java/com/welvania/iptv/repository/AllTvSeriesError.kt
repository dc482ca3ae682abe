/*
 * Emits a single error state with no data when a TV-series request fails, keeping the throwable.
 */
package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentList
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<ContentList>>.handleAllTvSeriesError(error: Throwable) {
    // Needs a non-null message; !! throws otherwise.
    emit(
        Resource.error(
            msg = error.message!!,
            data = null,
            error = error
        )
    )
}
