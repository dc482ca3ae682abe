package app.data.iptv.ui.view.splash

import app.data.resource.Resource
import com.welvania.iptv.data.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** The device sign-in's finished results (success or error), without the loading steps. */
class AccessInfoFlow<T>(upstream: Flow<Resource<T>>) :
    Flow<Resource<T>> by upstream.filter({ it.status != Status.LOADING })
