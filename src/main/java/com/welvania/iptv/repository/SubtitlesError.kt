/*
 * Emits one error state, with no data, for a failed subtitle request.
 */
package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.SubtitleList
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<SubtitleList>>.handleSubtitlesError(error: Throwable) {
    // error.message must be non-null; !! throws otherwise, emitting nothing.
    emit(
        Resource.error(
            msg = error.message!!,
            data = null,
            error = error
        )
    )
}
