package app.data.base.ui.view.vod.movie.leanback

import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.ui.view.vod.movie.leanback.VodVMLocale
import kotlinx.coroutines.flow.FlowCollector

/** Publishes each content-index result in the view model's contentIndexLiveData. */
class IndexCollector(private val vm: VodVMLocale) : FlowCollector<Resource<IndexLocal>> {
    override suspend fun emit(value: Resource<IndexLocal>) {
        vm.contentIndexLiveData.value = value
    }
}
