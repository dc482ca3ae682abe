package com.welvania.iptv.ui.view.myfilmsvod.movies

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentList
import com.welvania.iptv.api.models.myfilms.IndexList
import com.welvania.iptv.repository.MyFilmsRepository
import com.welvania.iptv.repository.VodRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The myfilms movies (and the kids screen, which shows them): the index with its genres and
 * languages, the film list, the saved favourite ids, and the signals the language and year dialogs
 * post.
 */
@HiltViewModel
class VodVm4MyFilms @Inject constructor(
    @JvmField val repository: MyFilmsRepository,
    private val vodRepository: VodRepository,
) : ViewModel() {
    @JvmField
    val vodLanguageSelected = MutableLiveData<Boolean>()
    @JvmField
    val kidsLanguageSelected = MutableLiveData<Boolean>()
    @JvmField
    val yearChanged = MutableLiveData<Boolean>()

    /** The last film list answer, set by whoever collects [getVodList]. */
    val vodResult = MutableLiveData<Resource<ContentList>>()

    /** The myfilms index: its genres and languages. */
    fun getGenres(): Flow<Resource<IndexList>> = repository.getIndexList("0")

    /** The favourite movie ids saved on this device, again on every change. */
    fun getSavedIds(): Flow<List<Long>> = vodRepository.favVodIds()

    fun getVodList(username: String, password: String, categoryId: String): Flow<Resource<ContentList>> =
        repository.getAllMovies(username, password, categoryId)
}
