/*
 * Holds the movie state for the leanback screens: the local movie list, the chosen movie's detail,
 * the content index and subtitles, all fed from XCloudTvRepository flows. getContentIndex launches
 * a fetch in viewModelScope only while no index data is held, and an IndexCollector given this
 * view model handles the results. getSubtitles resets the list to an "OFF" entry before a
 * SubtitlesCollector handles the fetched subtitles. loadLocalIndex and loadLocalVod hand the
 * repository flows to callers, who collect them.
 */
package com.welvania.iptv.ui.view.vod.movie.leanback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvania.iptv.repository.VodRepository
import app.data.base.repository.XCloudTvRepository
import app.data.resource.Resource
import app.data.base.ui.view.vod.movie.leanback.IndexCollector
import app.data.base.ui.view.vod.movie.leanback.SubtitlesCollector
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import com.welvania.iptv.api.models.xcloudtv.VodDetailLocal
import com.welvania.iptv.api.models.xcloudtv.VodListLocal
import com.welvania.iptv.base.BaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class VodVMLocale @Inject constructor(
    var xCloudTvRepository: XCloudTvRepository,
    val vodRepo: VodRepository,
) : BaseVM() {

    val isLoading = MutableLiveData<Boolean>()
    /**
     * Replaced by the fragment on each local movie emission.
     */
    var vodList: List<VodListLocal.Vod> = arrayListOf()
    /**
     * Receives every detail emission from the fragment's openMovie, not just successful ones.
     */
    val vodDetail = MutableLiveData<Resource<VodDetailLocal>>()
    var yearsLiveData = MutableLiveData<MutableSet<CineflixYear>>()
    val languagesLiveData = MutableLiveData<MutableSet<IndexLocal.Index.Languages>>()
    val contentIndexLiveData = MutableLiveData<Resource<IndexLocal>>()
    var subtitles: MutableList<SubTitleListLocal.Subtitles> = arrayListOf()
    val subtitlesLiveData = MutableLiveData<List<SubTitleListLocal.Subtitles>>()

    /**
     * triggers fetch content index when no index is loaded yet,
     * returns contentIndexLiveData
     */
    fun getContentIndex(): LiveData<Resource<IndexLocal>> {
        // A missing value and a resource whose data is null are treated alike, so each call in
        // either state launches another fetch.
        if (contentIndexLiveData.value?.data == null) {
            viewModelScope.launch {
                xCloudTvRepository.fetchContentIndex().collect(IndexCollector(this@VodVMLocale))
            }
        }
        return contentIndexLiveData
    }

    /**
     * Returns the flow unstarted, so nothing is read until a caller collects it.
     */
    fun loadLocalIndex() = xCloudTvRepository.fetchLocalIndex()

    fun loadLocalVod() = xCloudTvRepository.fetchLocalVod()

    /** The subtitles of a movie (contentType 2) or episode stream, "OFF" first, into subtitlesLiveData. */
    fun loadSubtitles(contentType: Int, id: Int, streamId: Int) = getSubtitles(contentType, id, streamId)

    fun getSubtitles(contentType: Int, id: Int, streamId: Int) {
        // A new list each call keeps a previous stream's entries from carrying over, and "OFF"
        // with an empty second field is put in first.
        subtitles = arrayListOf()
        subtitles.add(SubTitleListLocal.Subtitles("OFF", ""))

        // Runs in viewModelScope, so it ends when the view model is cleared, and an earlier fetch
        // is not cancelled by a new call.
        viewModelScope.launch {
            xCloudTvRepository.fetchSubtitles(contentType, id, streamId).apply {
                collect(SubtitlesCollector(this@VodVMLocale))
            }
        }
    }
}
