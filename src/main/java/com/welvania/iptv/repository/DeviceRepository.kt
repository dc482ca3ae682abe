package com.welvania.iptv.repository

import app.data.resource.Resource
import app.data.session.ServiceSession
import com.welvania.iptv.api.models.access.AccessInfo
import com.welvania.iptv.device.model.DeviceInfo
import com.welvania.iptv.network.ApiService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** Signs this device in with the back end. */
@Singleton
class DeviceRepository @Inject constructor(
    private val api: ApiService,
    private val deviceInfo: DeviceInfo,
    private val serviceSession: ServiceSession,
) {
    /**
     * The device sign-in: emits loading, then the account the back end gives this device (its
     * token, xcloud credentials, profile and expiry), which becomes the session's account; a
     * refused device gives an error.
     */
    fun getRAuth(): Flow<Resource<AccessInfo>> {
        return flow {
            emit(Resource.loading(null))
            val account = api.getRAuth(
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                deviceType = deviceInfo.deviceType
            )
            serviceSession.deviceInfo = account
            emit(Resource.success(account))
        }.catch {
            emit(Resource.error(it.message, null, it))
        }
    }
}
