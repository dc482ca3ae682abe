/*
 * Emits one data-less error state for a failed index-list request.
 */
package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.IndexList
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<IndexList>>.handleIndexListError(error: Throwable) {
    // The message is null for a bare exception; the error state still goes out.
    emit(
        Resource.error(
            msg = error.message,
            data = null,
            error = error
        )
    )
}
