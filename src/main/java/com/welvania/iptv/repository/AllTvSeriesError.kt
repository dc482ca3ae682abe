/*
 * Emits a single error state with no data when a TV-series request fails, keeping the throwable.
 */
package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentList
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<ContentList>>.handleAllTvSeriesError(error: Throwable) {
    // The message is null for a bare exception; the error state still goes out.
    emit(
        Resource.error(
            msg = error.message,
            data = null,
            error = error
        )
    )
}
