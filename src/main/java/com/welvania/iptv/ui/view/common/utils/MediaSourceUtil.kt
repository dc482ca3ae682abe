/*
 * Builds a progressive (single-file) media source that reads the media item through the given HTTP
 * data-source factory.
 */
package com.welvania.iptv.ui.view.common.utils

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.HttpDataSource

/** The players' media source: [mediaItem] (at [url]) read through [factory]. */
object MediaSourceUtil {
    /**
     * A fresh ProgressiveMediaSource.Factory is made on every call.
     */
    @JvmStatic
    fun build(url: String, mediaItem: MediaItem, factory: HttpDataSource.Factory): MediaSource =
        ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)
}
