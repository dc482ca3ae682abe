/*
 * Emits one error state without data when the content-stream request fails.
 */
package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentStream
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<ContentStream>>.handleContentStreamError(error: Throwable) {
    // The message is null for a bare exception; the error state still goes out.
    emit(
        Resource.error(
            msg = error.message,
            data = null,
            error = error
        )
    )
}
