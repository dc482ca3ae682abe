/*
 * Holds movie-grid state as LiveData fields that are filled from the Cineflix and VOD repositories
 * by coroutines in viewModelScope. Each getter launches a collection of a repository flow and
 * hands every emission to a collector object built with this view model. The language and year
 * getters return their LiveData at once and start a request only while no data is cached.
 * getMovieList starts a favourite-ID collection before it loads movies and keeps its own coroutine
 * in movieListJob. Clearing favourites or watch history runs a callable on the VOD DAO inside a
 * Room transaction.
 */
package com.welvania.iptv.ui.view.vod.movie.grid_cineflix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom

import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.base.BaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.data.resource.Resource
import app.data.db.dao.ClearVodCallable
import app.data.db.dao.VodDaoImpl
import app.data.db.dao.VodFavDeleteAllCallable
import com.welvania.iptv.repository.CineflixRepository
import com.welvania.iptv.repository.VodRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@HiltViewModel
class MoviesGridVM @Inject constructor(private var cineflixRepository: CineflixRepository, private val vodRepo : VodRepository) :BaseVM(){

    val isLoading : MutableLiveData<Boolean> = MutableLiveData()
    val isRefreshing : MutableLiveData<Boolean> = MutableLiveData()
    val isLoadingMore : MutableLiveData<Boolean> = MutableLiveData()
    val genres : MutableLiveData<Resource<List<CineflixGenreListItem>>> = MutableLiveData()
    val languages : MutableLiveData<Resource<List<CineflixLanguage>>> = MutableLiveData()
    val years : MutableLiveData<Resource<List<CineflixYear>>> = MutableLiveData()
    val movieList : MutableLiveData<List<MovieList.Data>> = MutableLiveData()
    val movieDetail : MutableLiveData<Resource<MovieList.Data>> = MutableLiveData()
    var movies = arrayListOf<MovieList.Data>()
    val page : MutableLiveData<Int> = MutableLiveData()
    /**
     * Starts as a plain Job, so cancelling or checking it is valid before getMovieList has ever
     * run.
     */
    var movieListJob: Job = Job()
    val favVodIds : MutableLiveData<List<Long>> = MutableLiveData()
    /** Set by the language picker once a language is chosen (saved as lastVodLanguage). */
    val vodLanguageSelected : MutableLiveData<Boolean> = MutableLiveData()

    suspend fun clearFavorites() {
        // The cast requires vodRepo.dao to be a VodDaoImpl; any other type throws ClassCastException.
        val vodDao = vodRepo.dao as VodDaoImpl
        // The true argument runs the callable inside a database transaction, and the call suspends
        // until it finishes.
        CoroutinesRoom.execute(vodDao.database, true, VodFavDeleteAllCallable(vodDao))
    }

    suspend fun clearWatchHistory() {
        val vodDao = vodRepo.dao as VodDaoImpl
        CoroutinesRoom.execute(vodDao.database, true, ClearVodCallable(vodDao))
    }

    fun getLanguageList(): LiveData<Resource<List<CineflixLanguage>>> {
        // An unset value and a Resource whose data is null both count as not loaded; once data is
        // present, the cached LiveData is returned with no request.
        if (languages.value?.data == null) {
            this@MoviesGridVM.viewModelScope.launch {
                 cineflixRepository.getLanguages().collect(LanguageListCollector(this@MoviesGridVM))
            }
        }
        return languages
    }

    fun getMovieYearList(): MutableLiveData<Resource<List<CineflixYear>>> {
        if (years.value?.data == null) {
            this@MoviesGridVM.viewModelScope.launch {
                // flowOn moves only the upstream repository work to the IO dispatcher; collection
                // still runs on viewModelScope's dispatcher.
                cineflixRepository.getCineflixMovieYears().flowOn(Dispatchers.IO)
                    .collect(MovieYearListCollector(this@MoviesGridVM))
            }
        }
        return years
    }



    /**
     * There is no cache check here, so every call starts a new collection, and the method returns
     * nothing.
     */
    fun getGenreList() {
            this@MoviesGridVM.viewModelScope.launch {
                cineflixRepository.getGenres().collect(GenreListCollector(this@MoviesGridVM))
            }
    }

    fun getMovieDetail(movieId: String) {
            this@MoviesGridVM.viewModelScope.launch {
            cineflixRepository.getCineflixMovieDetail(movieId)
                    .flowOn(Dispatchers.IO)
                    .collect(MovieDetailCollector(this@MoviesGridVM))
            }
    }

    fun getFavVodIdsForFavIcon() {
        viewModelScope.launch {
            vodRepo.favVodIds().collect(FavVodIdsCollector(this@MoviesGridVM))
        }
    }

    fun getMovieList(fieldMap: Map<String, String>) {
        // Each call replaces movieListJob with the new coroutine; the earlier job is not cancelled
        // here.
        movieListJob = this@MoviesGridVM.viewModelScope.launch {
            // This launches in viewModelScope rather than in this coroutine and returns at once,
            // so favourite IDs load alongside the movie list and are not cancelled with
            // movieListJob.
            getFavVodIdsForFavIcon()
            cineflixRepository.movies(fieldMap).collect(MovieListCollector(this@MoviesGridVM))
        }
    }

}
