/*
 * Runs one update check per view model instance, launched from init, and publishes the loading
 * state, then success or error, through updateResult.
 */
package com.welvania.iptv.ui.view.update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.resource.Resource
import com.welvania.iptv.api.models.update.UpdateApp
import com.welvania.iptv.device.model.DeviceInfo
import com.welvania.iptv.network.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Asks the server for its update record once the activity starts and publishes it to MainActivity. */
@HiltViewModel
class UpdateVM @Inject constructor(api: ApiService, deviceInfo: DeviceInfo) : ViewModel() {
    /**
     * Observers must distinguish the loading value from the final one, since both are set in
     * sequence.
     */
    val updateResult = MutableLiveData<Resource<UpdateApp>>()

    init {
        viewModelScope.launch {
            // setValue works here because viewModelScope runs on the main dispatcher.
            updateResult.value = Resource.loading(null)
            updateResult.value = try {
                Resource.success(api.checkUpdate(deviceInfo.deviceId))
            } catch (e: Exception) {
                // An exception without a message falls back to its toString.
                Resource.error(e.message ?: e.toString(), null, e)
            }
        }
    }
}
