package com.welvania.iptv.ui.view.myfilmsvod.series

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.resource.Resource
import com.welvania.iptv.api.models.myfilms.ContentList
import com.welvania.iptv.repository.MyFilmsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** The myfilms series: the list to search, and the signals the language and year dialogs post. */
@HiltViewModel
class SeriesVm4MyFilms @Inject constructor(@JvmField val repository: MyFilmsRepository) : ViewModel() {
    @JvmField
    val seriesLanguageSelected = MutableLiveData<Boolean>()
    @JvmField
    val yearChanged = MutableLiveData<Boolean>()

    fun getSeriesList(categoryId: String): Flow<Resource<ContentList>> = repository.getSeriesList("0", "0", categoryId)
}
