package com.welvania.iptv.ui.view.vod.series.leanback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.base.repository.XCloudTvRepository
import app.data.resource.Resource
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.api.models.xcloudtv.SeriesDetailsLocal
import com.welvania.iptv.api.models.xcloudtv.SeriesListLocal
import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.repository.CineflixRepository
import com.welvania.iptv.repository.LocalRepository
import com.welvania.iptv.repository.SeriesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Holds the series state shared across the nav graph: the content index, the account's series,
 * the genres, the favourite series and the chosen series' details (seasons and episodes) that the
 * episode player reads.
 */
@HiltViewModel
class SeriesVMLocale @Inject constructor(
    val xCloudTvRepository: XCloudTvRepository,
    val seriesRepository: SeriesRepository,
    val seriesLocalRepository: LocalRepository,
    private val cineflixRepository: CineflixRepository,
) : BaseVM() {
    @get:JvmName("contentIndexLiveData") val contentIndex = MutableLiveData<Resource<IndexLocal>>()
    @get:JvmName("seriesListLiveData") val seriesList = MutableLiveData<Resource<SeriesListLocal>>()
    val genres = MutableLiveData<Resource<List<CineflixGenreListItem>>>()
    val favSeriesIds = MutableLiveData<List<Long>>()

    /** The details of the series chosen last (SeriesDetailsLocal), read by the episode player. */
    val detailLiveData = MutableLiveData<SeriesDetailsLocal>()
    val episodeListLiveData = MutableLiveData<List<SeriesDetailsLocal.Episodes>>()

    fun getContentIndex() = viewModelScope.launch {
        xCloudTvRepository.fetchContentIndex().collect { contentIndex.value = it }
    }

    /** The account's series, all categories. */
    fun getSeriesList() = viewModelScope.launch {
        xCloudTvRepository.getSeriesListLocal(0, 0).collect { seriesList.value = it }
    }

    /** The series genres. */
    fun getGenreList() = viewModelScope.launch {
        cineflixRepository.getGenres().collect { genres.value = it }
    }

    fun getFavSeriesIdsForFavIcon() = viewModelScope.launch {
        seriesLocalRepository.getFavSeriesIds().collect { favSeriesIds.value = it }
    }

    /** Loads the series' seasons and episodes into detailLiveData and episodeListLiveData. */
    fun getSeriesDetail(seriesId: Int) = viewModelScope.launch {
        xCloudTvRepository.getSeriesDetails(seriesId).collect { result ->
            result.data?.let {
                episodeListLiveData.value = it.episodes
                detailLiveData.value = it
            }
        }
    }
}
