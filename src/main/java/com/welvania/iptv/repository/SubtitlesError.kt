/*
 * Emits one error state, with no data, for a failed subtitle request.
 */
package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.SubtitleList
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<SubtitleList>>.handleSubtitlesError(error: Throwable) {
    // The message is null for a bare exception; the error state still goes out.
    emit(
        Resource.error(
            msg = error.message,
            data = null,
            error = error
        )
    )
}
