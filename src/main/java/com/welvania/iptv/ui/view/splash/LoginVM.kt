/*
 * Wraps the repository's access-code lookup in a flow that also records each emission in
 * loginState.
 */
package com.welvania.iptv.ui.view.splash

import androidx.lifecycle.MutableLiveData
import app.data.resource.Resource
import com.welvania.iptv.api.models.access.AccessInfo
import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.repository.RedIptvRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/** Signs the account in with an access code; the latest result stays in [loginState]. */
@HiltViewModel
class LoginVM @Inject constructor(private val redIptvRepository: RedIptvRepository) : BaseVM() {
    /**
     * Holds the latest emission for observers that do not collect the flow.
     */
    val loginState = MutableLiveData<Resource<AccessInfo>>()

    /**
     * postValue is needed because flowOn runs the upstream, onEach included, on the IO dispatcher.
     * Nothing runs until the flow is collected.
     */
    fun login(code: String): Flow<Resource<AccessInfo>> =
        redIptvRepository.getAccessInfo(code).onEach { loginState.postValue(it) }.flowOn(Dispatchers.IO)
}
