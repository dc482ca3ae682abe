/*
 * Wraps each ApiService call in a cold Flow that first emits a loading Resource, then a success
 * Resource holding the call's result, and turns any exception thrown inside the flow block into an
 * error Resource rather than passing it to the collector. Every request sends the same deviceId,
 * deviceName and deviceType taken from the injected DeviceInfo. Nothing is requested until a flow
 * is collected, and each new collection repeats the request. The content index call also reshapes
 * the remote ContentIndex into an IndexLocal before emitting it.
 */
package com.welvania.iptv.repository

import com.welvania.iptv.api.models.access.AccessInfo
import com.welvania.iptv.api.models.activation.Activation
import com.welvania.iptv.api.models.contentindex.ContentIndex
import com.welvania.iptv.api.models.contentlist.ContentList
import com.welvania.iptv.api.models.locks.Lock
import com.welvania.iptv.api.models.mobilesettings.DeleteMobileDeviceResponse
import com.welvania.iptv.api.models.mobilesettings.MobileDeviceInfo
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.device.model.DeviceInfo
import com.welvania.iptv.network.ApiService
import app.data.resource.Resource
import okhttp3.ResponseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Holds only the API service and the device identity and keeps no mutable state, so the flows it
 * returns share nothing else and can be collected independently.
 */
class RedIptvRepository(
    private val api: ApiService,
    private val deviceInfo: DeviceInfo
) {

    /**
     * Emits loading, then the content list. It is the only method here whose error path also
     * prints the stack trace before emitting the error.
     */
    fun getContentList(): Flow<Resource<ContentList>> {
        return flow {
            emit(Resource.loading(null))

            val contentList = api.getContentList(
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType
            )
            emit(Resource.success(contentList))
        }.catch {
            it.printStackTrace()
            // The error Resource carries the exception's message, which may be null, no data, and
            // the throwable itself.
            emit(Resource.error(it.message, null, it))
        }
    }

    fun getAccessInfo(accessToken: String): Flow<Resource<AccessInfo>> {
        return flow {
            emit(Resource.loading(null))

            // The access token is the only argument added to the usual device fields; the result
            // is emitted as is.
            val initialRoute = api.getAccessInfo(
                accessToken = accessToken,
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType
            )
            emit(Resource.success(initialRoute))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }

    /**
     * Fetches the remote index and converts it section by section into an IndexLocal. Any
     * exception thrown during the conversion ends the flow with an error Resource instead of a
     * partial index.
     */
    fun getContentIndex(): Flow<Resource<IndexLocal>> {
        return flow {
            emit(Resource.loading(null))

            val indexRemote: ContentIndex = api.getContentIndex(
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType
            )
            // Fresh lists are built on every collection, so repeated collections never accumulate
            // entries from earlier runs.
            val groups = mutableListOf<IndexLocal.Index.Live>()
            val genres = mutableListOf<IndexLocal.Index.Genres>()
            val languages = mutableListOf<IndexLocal.Index.Languages>()
            val countries = mutableListOf<IndexLocal.Index.Countries>()
            val departments = mutableListOf<IndexLocal.Index.Departments>()

            // A missing index or genres section throws at the `!!` and becomes an error. Each
            // entry is read null-safely, so a null entry still adds a Genres whose fields are all
            // null rather than being skipped.
            indexRemote.index!!.genres!!.forEach {
                genres.add(
                    IndexLocal.Index.Genres(
                        id = it?.id?.toInt(),
                        name = it?.title,
                        slug = it?.slug
                    )
                )
            }
            // Missing optional sections leave their lists empty
            indexRemote.index.languages?.forEach {
                languages.add(
                    IndexLocal.Index.Languages(
                        id = it?.id?.toInt(),
                        name = it?.name,
                        code = it?.code,
                        order = it?.order?.toInt(),
                    )
                )
            }
            // As with languages, each entry is read null-safely, so a null entry still adds a
            // Countries whose fields are all null.
            indexRemote.index.countries?.forEach {
                countries.add(
                    IndexLocal.Index.Countries(
                        id = it?.id?.toInt(),
                        name = it?.name,
                        code = it?.code,
                    )
                )
            }
            // Departments follow the same null-safe mapping as countries.
            indexRemote.index.departments?.forEach {
                departments.add(
                    IndexLocal.Index.Departments(
                        id = it?.id?.toInt(),
                        name = it?.name,
                        code = it?.code,
                    )
                )
            }
            // Groups are strict: a missing section, a null entry or a null id, parentId, sortOrder
            // or count throws and fails the whole index. parentId is stored as type and sortOrder
            // as value, so an entry with id 5, parentId 2, sortOrder 10 and count 30 becomes
            // Live(id=5, type=2, value=10, count=30).
            indexRemote.index.groups!!.forEach {
                groups.add(
                    IndexLocal.Index.Live(
                        id = it!!.id!!.toInt(),
                        type = it.parentId!!.toInt(),
                        value = it.sortOrder!!.toInt(),
                        count = it.count!!.toInt()
                    )
                )
            }

            // contentTypes and vod are passed through unconverted, home keeps only its link, and
            // epg_data is always left null here.
            val indexLocal = IndexLocal(
                index = IndexLocal.Index(
                    contentTypes = indexRemote.index!!.contentTypes,
                    groups = IndexLocal.Index.Groups(
                        lives = groups,
                        epg_data = null
                    ),
                    genres = genres,
                    languages = languages,
                    countries = countries,
                    departments = departments,
                    vod = indexRemote.index.vod,
                    home = IndexLocal.Index.Home(
                        link = indexRemote.index.home.link
                    )
                )
            )
            // Reached only after every section has converted, so a success Resource always holds a
            // complete IndexLocal.
            emit(Resource.success(indexLocal))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }

    /**
     * Sends the activation code with the device fields and emits the resulting Activation.
     */
    fun doActivation(activationCode: String): Flow<Resource<Activation>> {
        return flow {
            emit(Resource.loading(null))
            val activation = api.activate(
                activationCode = activationCode,
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType
            )
            emit(Resource.success(activation))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }

    /**
     * The raw ResponseBody is emitted unread, so reading and closing it is left to whoever
     * collects the success Resource.
     */
    fun doTransfer(transferKey: String): Flow<Resource<ResponseBody>> {
        return flow {
            emit(Resource.loading(null))
            val transfer = api.transfer(
                transferKey = transferKey,
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType
            )
            emit(Resource.success(transfer))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }

    /**
     * The locks arrive as an ArrayList and are emitted without filtering or copying.
     */
    fun getLocks(): Flow<Resource<ArrayList<Lock>>> {
        return flow {
            emit(Resource.loading(null))
            val locks = api.getLocks(
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType
            )
            emit(Resource.success(locks))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }

    /**
     * Like doTransfer, this emits the raw ResponseBody, and delLock does the same for the deletion
     * request.
     */
    fun addLock(lockKey: String): Flow<Resource<ResponseBody>> {
        return flow {
            emit(Resource.loading(null))
            val lock = api.addLock(
                lockKey = lockKey,
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType,
            )
            emit(Resource.success(lock))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }

    fun delLock(lockKey: String): Flow<Resource<ResponseBody>> {
        return flow {
            emit(Resource.loading(null))
            val lock = api.deleteLock(
                lockKey = lockKey,
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType,
            )
            emit(Resource.success(lock))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }

    /**
     * Only the device fields identify the request; no token or key is sent.
     */
    fun getMobileDeviceInfo(): Flow<Resource<MobileDeviceInfo>> {
        return flow {
            emit(Resource.loading(null))
            val mobileDeviceInfo = api.getMobileDeviceInfo(
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType
            )
            emit(Resource.success(mobileDeviceInfo))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }

    /**
     * The device fields identify the device to remove, and the parsed DeleteMobileDeviceResponse
     * is emitted as the success value.
     */
    fun deleteMobileDevice(): Flow<Resource<DeleteMobileDeviceResponse>> {
        return flow {
            emit(Resource.loading(null))
            val response = api.deleteMobileDevice(
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType
            )
            emit(Resource.success(response))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }
}
