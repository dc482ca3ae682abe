/*
 * Bridges repository flows to MoviesGridVM's LiveData. Every collector forwards each emission with
 * postValue, so it may be collected on any dispatcher. Five pass values through unchanged;
 * MovieListCollector also tracks loading and accumulates pages into vm.movies.
 */
package com.welvania.iptv.ui.view.vod.movie.grid_cineflix

import app.data.resource.Resource
import com.welvania.iptv.api.models.cineflix.genrelist.CineflixGenreListItem
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage
import com.welvania.iptv.api.models.cineflix.movies.MovieList
import com.welvania.iptv.api.models.cineflix.year.CineflixYear
import com.welvania.iptv.data.Status
import kotlinx.coroutines.flow.FlowCollector

/** The collectors of MoviesGridVM: each puts what a repository call emits into the named LiveData. */
class LanguageListCollector(private val vm: MoviesGridVM) : FlowCollector<Resource<List<CineflixLanguage>>> {
    override suspend fun emit(value: Resource<List<CineflixLanguage>>) = vm.languages.postValue(value)
}

class MovieYearListCollector(private val vm: MoviesGridVM) : FlowCollector<Resource<List<CineflixYear>>> {
    override suspend fun emit(value: Resource<List<CineflixYear>>) = vm.years.postValue(value)
}

class GenreListCollector(private val vm: MoviesGridVM) : FlowCollector<Resource<List<CineflixGenreListItem>>> {
    override suspend fun emit(value: Resource<List<CineflixGenreListItem>>) = vm.genres.postValue(value)
}

class MovieDetailCollector(private val vm: MoviesGridVM) : FlowCollector<Resource<MovieList.Data>> {
    override suspend fun emit(value: Resource<MovieList.Data>) = vm.movieDetail.postValue(value)
}

class FavVodIdsCollector(private val vm: MoviesGridVM) : FlowCollector<List<Long>> {
    override suspend fun emit(value: List<Long>) = vm.favVodIds.postValue(value)
}

/** Page 1 starts the list again; later pages are added to it. */
class MovieListCollector(private val vm: MoviesGridVM) : FlowCollector<Resource<MovieList>> {
    override suspend fun emit(value: Resource<MovieList>) {
        // Set for every emission, including those without data, before the early return below.
        vm.isLoading.postValue(value.status == Status.LOADING)
        // Loading or error emissions without data stop here, leaving the accumulated movies and
        // the page unchanged.
        val list = value.data ?: return
        // Page 1 or lower swaps in a new list instead of clearing the old one. For example, pages
        // 1, 2 and 3 of 20 movies each give 20, 40 and 60 items.
        if (list.page <= 1) vm.movies = arrayListOf()
        vm.movies.addAll(list.data)
        // After page 1, the same list instance is posted again, grown in place.
        vm.movieList.postValue(vm.movies)
        vm.page.postValue(list.page)
    }
}
