package app.data.base.ui.view.vod.movie.leanback

import app.data.base.locale.Language
import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.ui.view.vod.movie.leanback.VodVMLocale
import kotlinx.coroutines.flow.FlowCollector

/** Keeps the content index in contentIndexLiveData; a received index also gives the app its languages. */
class IndexCollector(private val vm: VodVMLocale) : FlowCollector<Resource<IndexLocal>> {
    override suspend fun emit(value: Resource<IndexLocal>) {
        value.data?.index?.languages?.let { Language.indexLanguages = Language.IndexLanguages(it) }
        vm.contentIndexLiveData.value = value
    }
}
