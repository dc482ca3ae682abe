package app.data.base.ui.view.vod.movie.leanback

import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import com.welvania.iptv.ui.view.vod.movie.leanback.VodVMLocale
import kotlinx.coroutines.flow.FlowCollector

/** Appends a fetched subtitle list after "OFF" and publishes the whole list. */
class SubtitlesCollector(private val vm: VodVMLocale) : FlowCollector<Resource<SubTitleListLocal>> {
    override suspend fun emit(value: Resource<SubTitleListLocal>) {
        value.data?.let {
            vm.subtitles.addAll(it.subtitles)
            vm.subtitlesLiveData.value = vm.subtitles
        }
    }
}
