package app.data.session

import com.welvania.iptv.api.models.access.AccessInfo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The xcloud back end and the account signed in on this device: deviceInfo is set by the device
 * sign-in (DeviceRepository.getRAuth) and read by the xcloud calls for its username, password,
 * server id and profile; before the sign-in reading it throws.
 */
@Singleton
class ServiceSession @Inject constructor(@JvmField val api: XCloudTvApi) {
    lateinit var deviceInfo: AccessInfo
}
