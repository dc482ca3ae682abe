/*
 * Holds the state of a series grid screen and loads it from two repositories. Each loader launches
 * a coroutine in viewModelScope that collects a repository flow and posts every emission into its
 * LiveData, which the screen observes. The language list is fetched only while it has no data.
 * Series requests replace one another through seriesJob, and each one also refreshes the favourite
 * ids used for the favourite icons.
 */
package com.welvania.iptv.ui.view.vod.series.grid_cineflix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.series.Data
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.repository.CineflixRepository
import com.welvania.iptv.repository.SeriesRepository
import app.data.resource.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SeriesVM @Inject constructor(private var cineflixRepository: CineflixRepository,
                                   val seriesRepository: SeriesRepository
) : BaseVM() {
    val loading = MutableLiveData<Boolean>()

    val refreshing = MutableLiveData<Boolean>()

    /**
     * The JvmName getters keep these properties' generated getGenreList and getLanguageList
     * accessors from clashing with the methods of the same names.
     */
    @get:JvmName("genreListLiveData") val genreList = MutableLiveData<Resource<List<CineflixGenreListItem>>>()
    @get:JvmName("languageListLiveData") val languageList = MutableLiveData<Resource<List<CineflixLanguage>>>()
    val yearList = MutableLiveData<Resource<List<CineflixYear>>>()

    val seriesList = MutableLiveData<List<Data>>()

    //detail live data
    val seriesDetail = MutableLiveData<Data>()

    //for load more
    var loadedSeries: ArrayList<Data> = arrayListOf()
    val currentPage = MutableLiveData<Int>()
    /**
     * Starts as a fresh Job, so the first cancel in getSeriesList has something to act on and
     * stops nothing.
     */
    var seriesJob: Job = Job()

    val favSeriesIds = MutableLiveData<List<Long>>()

    /** The choices of the language, year and search pickers, read by the series slide screen. */
    var language: CineflixLanguage? = null
    /**
     * "All" is the default year, used until a year is picked.
     */
    var year: String = "All"
    var seriesModel: Any? = null

    suspend fun deleteFavSeries() = seriesRepository.deleteSeriesFavourites()

    suspend fun fetchSeriesFavourites() = seriesRepository.currentFavSeriesIds()

    fun getLanguageList(): LiveData<Resource<List<CineflixLanguage>>> {
        // Cached data skips the request; a null value or a Resource without data starts one.
        if (languageList.value?.data == null) {
            viewModelScope.launch {
                cineflixRepository.getLanguages().collect {
                    languageList.postValue(it)
                }
            }

        }
        return languageList
    }
    //get series list
    fun getSeriesList(fieldMap: Map<String, String>){
        // Keeps the latest launch so it can be cancelled. Each call cancels the previous job, so
        // an older request can't post its list after a newer one.
        seriesJob.cancel()
        seriesJob = viewModelScope.launch {
            // This starts its own coroutine in viewModelScope, so cancelling seriesJob does not
            // stop the favourite-id collection.
            getFavSeriesIdsForFavIcon()
            // The request map is logged only when a Timber tree is planted.
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "series request -> $fieldMap")
            cineflixRepository.getSeries(fieldMap).collect {
                seriesList.postValue(it)
            }
        }
    }

    fun getGenreList() {
        viewModelScope.launch {
            cineflixRepository.getGenres().collect {
                genreList.postValue(it)
            }
        }
    }

    fun getSeriesDetail(seriesId: String) {
        viewModelScope.launch {
            // flowOn moves only the upstream work to the IO dispatcher. The collector stays on
            // viewModelScope's dispatcher, and postValue may be called from any thread.
            cineflixRepository.getCineflixSeriesDetail(seriesId)
                .flowOn(Dispatchers.IO)
                .collect { detail ->
                    seriesDetail.postValue(detail)
                }
        }
    }

    fun getSeriesYearList() {
        viewModelScope.launch {
            cineflixRepository.getCineflixSeriesYears()
                .flowOn(Dispatchers.IO)
                .collect { response ->
                    yearList.postValue(response)
                }
        }
    }

    fun getFavSeriesIdsForFavIcon() {
        viewModelScope.launch {
            // Every emission of the favourite ids flow replaces the posted list, for as long as
            // the flow keeps emitting.
            seriesRepository.getFavSeriesIds().collect {
                favSeriesIds.postValue(it)
            }
        }
    }
}
