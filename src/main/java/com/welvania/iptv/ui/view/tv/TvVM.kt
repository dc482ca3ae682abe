/*
 * Backs the live TV screen: it loads the server's content index and channel list into LiveData
 * caches, turns the index into sorted filter options, and filters channels by language, country,
 * department, genre or name. downloadContent chains the two caches, so the channel list is fetched
 * only after the index holds data. Locks, EPG and playable URLs come from the repositories as cold
 * flows on the IO dispatcher. Favourites and last watched channels are read and written through
 * the local DAOs.
 */
package com.welvania.iptv.ui.view.tv

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.welvania.iptv.api.models.contentlist.ContentList
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.epg.Tv
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.base.BaseVM
import app.data.resource.Resource
import com.welvania.iptv.repository.RedIptvRepository
import com.welvania.iptv.repository.TvRepository
import com.welvania.iptv.repository.LocalRepository
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TvVM @Inject constructor(
    @ApplicationContext
    context: Context,
    private val redIptvRepository: RedIptvRepository,
    /** The channels, qualities and last watched channels kept on this device. */
    @JvmField val localRepository: LocalRepository,
    private val tvRepository: TvRepository

) : BaseVM() {
    /** The server calls the screen makes itself (the locked channels). */
    val repository: RedIptvRepository get() = redIptvRepository

    /** Keeps a last watched channel in the live_item_watched table, once: its earlier row goes first. */
    suspend fun saveLastWatchedChannel(item: LiveItemWatched) {
        // contentId must be non-null and numeric, or this throws before anything is written.
        // Deleting first means that saving channel "42" twice leaves a single row for 42.
        localRepository.liveItemWatchedDao.deleteByContentId(item.liveItem.contentId!!.toLong())
        localRepository.liveItemWatchedDao.insert(item)
    }

    /**
     * These two fields act as caches: getContentIndex and getContentList fetch only while their
     * value holds no data.
     */
    @JvmField
    val contentIndex =
        MutableLiveData<Resource<IndexLocal>>()
    @JvmField
    val contentList =
        MutableLiveData<Resource<ContentList>>()
    val channels = MutableLiveData<List<LiveItem>>()
    val selectedChannel = MutableLiveData<LiveItem>()
    val currentUrl = MutableLiveData<String>()
    val selectedPosition = MutableLiveData<Int>()

    val favoriteChannels = MutableLiveData<List<LiveItem>>()


    /**
     * Nothing is sent until the caller collects the returned flow.
     */
    fun addLock(contentId: String) = redIptvRepository.addLock(contentId).flowOn(Dispatchers.IO)

    fun delLock(contentId: String) = redIptvRepository.delLock(contentId).flowOn(Dispatchers.IO)

    /** Drops a channel from live_item (the favourites). */
    suspend fun delLiveItem(contentId: Long) = localRepository.liveItemDao.deleteByContentId(contentId)


    suspend fun clearContentIndex() {
        tvRepository.contentDao.deleteAll()
    }

    suspend fun clearLiveItems() {
        tvRepository.liveDao.deleteAllLiveItems()
    }


    /**
     * It waits for an index that has data, then switches to the channel-list LiveData.
     * flatMapLatest drops the previous list flow whenever a new index arrives. Errors are logged,
     * and the flow then ends without emitting.
     */
    fun downloadContent(): Flow<Resource<ContentList>> {
        return getContentIndex()
            .asFlow()
            .filter { it.data != null }
            .flatMapLatest {
                getContentList().asFlow()
            }
            .filter { it.data != null }
            .catch { cause -> Timber.e(cause) }

    }

    /**
     * Each call launches another collector in viewModelScope. Earlier collectors keep writing
     * favoriteChannels until the scope is cancelled.
     */
    fun getAllFavChannels(languageId: String) = viewModelScope.launch {
        tvRepository.liveDao
            .getAllByLanguage(languageId)
            .collect { favoriteChannels.value = it }
    }

    /**
     * An item is kept when genreId is "-21" and its category is not "3", or when its category
     * equals genreId. For example, with "-21" a category-"3" channel is dropped, while with
     * genreId "3" only those channels remain. The name test ignores case, and an empty text
     * matches every item.
     */
    fun filterChannels(genreId: String, text: String, channelList: List<LiveItem>): List<LiveItem> =
        channelList.filter { (it.categoryId != "3" && genreId == "-21") || it.categoryId == genreId }
            .filter { it.name!!.contains(text, true) }

    /**
     * The type codes match those made by buildFilterOptions: "1" is language, "2" is country, and
     * anything else is department. Results are sorted by name, with null names first, except on
     * "-21", where the list comes back unsorted.
     */
    fun filterByCategory(type: String?, value: String?, contentList: ContentList): List<LiveItem> {
        // "-21" stands for all channels
        if (value == "-21") return contentList.items
        val id = value!!
        return when (type) {
            "1" -> contentList.items.filter { lang -> lang.languageId == id }
                .sortedWith(compareBy { it.name })
            "2" -> contentList.items.filter { country -> country.countryId == id }
                .sortedWith(compareBy { it.name })
            else -> contentList.items.filter { dept -> dept.departmentId == id }
                .sortedWith(compareBy { it.name })
        }
    }

    /**
     * The same LiveData is always returned. A call made while its value still lacks data, for
     * example during loading, starts another request.
     */
    fun getContentIndex(): LiveData<Resource<IndexLocal>> = contentIndex.apply {
        if (value?.data == null) this@TvVM.apply {
            viewModelScope.launch {
                redIptvRepository.getContentIndex()
                    .flowOn(Dispatchers.IO)
                    .collect { contentIndex.value = it }
            }
        }

    }

    fun getContentList(): LiveData<Resource<ContentList>> = contentList.apply {
        if (value?.data == null) this@TvVM.apply {
            viewModelScope.launch {
                redIptvRepository.getContentList()
                    .flowOn(Dispatchers.IO)
                    .collect { contentList.value = it }
            }
        }
    }

    fun getEpg(url: String): Flow<Resource<Tv>> = tvRepository.getEpg(url).flowOn(Dispatchers.IO)

    /**
     * Each group entry, taken in order of value, is matched by id against countries (type 2),
     * languages (type 1) or departments (type 3). The match is turned into an option holding its
     * name, id, type code and the group's value. The final sort by name is stable, so options with
     * equal names keep that group order.
     */
    fun buildFilterOptions(indexLocal: IndexLocal?): List<IndexLocal.CountryAndLanguage> =
        arrayListOf<IndexLocal.CountryAndLanguage>().also { contentOptions ->
            val index = indexLocal!!.index!!
            val groups = index.groups!!
            groups.lives
                .sortedWith(compareBy { it?.value })
                .forEach { content ->
                    index.countries!!.forEach forEachCountry@{ country ->
                        if (content!!.type != 2) return@forEachCountry
                        if (country!!.id == content.id) contentOptions.add(
                            IndexLocal.CountryAndLanguage(
                                country.name, country.id.toString(), "2", content.value.toString()
                            )
                        )
                    }
                    index.languages!!.forEach forEachLang@{ language ->
                        if (content!!.type != 1) return@forEachLang
                        if (language!!.id == content.id) contentOptions.add(
                            IndexLocal.CountryAndLanguage(
                                language.name, language.id.toString(), "1", content.value.toString()
                            )
                        )
                    }
                    index.departments!!.forEach forEachDepartment@{ department ->
                        if (content!!.type != 3) return@forEachDepartment
                        if (department!!.id == content.id) contentOptions.add(
                            IndexLocal.CountryAndLanguage(
                                department.name, department.id.toString(), "3", content.value.toString()
                            )
                        )
                    }

                }
            // The ALL entry is left out for fourkpro and nasiyetv
            if ("iptv" != "fourkpro" && "iptv" != "nasiyetv")
                // The "-21" and "1" values send filterByCategory down its all-channels path.
                // Because of the outer sort, this option ends up placed by its name rather than
                // staying first.
                contentOptions.add(0, IndexLocal.CountryAndLanguage("ALL", "-21", "1", "0"))

        }.sortedWith(compareBy { it.name })

    fun getPlayableUrl(url: String): Flow<Resource<String>> =
        tvRepository.getPlayableUrl(url).flowOn(Dispatchers.IO)


}
