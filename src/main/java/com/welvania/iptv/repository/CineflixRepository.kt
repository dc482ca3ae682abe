package com.welvania.iptv.repository

import app.data.resource.Resource
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.api.models.cineflix.series.Data
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The cineflix catalogue. The Resource flows emit loading, then the answer or an error; the series
 * list and series details emit the answer alone.
 */
class CineflixRepository @Inject constructor(private val api: ApiService) {

    fun getLanguages(): Flow<Resource<List<CineflixLanguage>>> = resource { api.getCineflixLanguages() }

    fun getGenres(): Flow<Resource<List<CineflixGenreListItem>>> = resource { api.getCineflixGenres() }

    fun getCineflixMovieYears(): Flow<Resource<List<CineflixYear>>> = resource { api.getCineflixYears("movie") }

    fun getCineflixSeriesYears(): Flow<Resource<List<CineflixYear>>> = resource { api.getCineflixYears("series") }

    /** A page of movies filtered by [fieldMap] (e.g. page, genre, language, year). */
    fun movies(fieldMap: Map<String, String>): Flow<Resource<MovieList>> = resource { api.getCineflixMovies(fieldMap) }

    fun getCineflixMovieDetail(id: String): Flow<Resource<MovieList.Data>> = resource { api.getCineflixMovieDetail(id) }

    /** The series filtered by [fieldMap] (e.g. page, genre, language, year, query). */
    fun getSeries(fieldMap: Map<String, String>): Flow<List<Data>> = flow { emit(api.getCineflixSeries(fieldMap)) }

    fun getCineflixSeriesDetail(id: String): Flow<Data> = flow { emit(api.getCineflixSeriesDetail(id)) }

    private fun <T> resource(call: suspend () -> T): Flow<Resource<T>> = flow {
        emit(Resource.loading(null))
        emit(Resource.success(call()))
    }.catch {
        emit(Resource.error(it.message, null, it))
    }
}
