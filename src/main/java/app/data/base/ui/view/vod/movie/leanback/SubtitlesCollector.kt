package app.data.base.ui.view.vod.movie.leanback

import app.data.resource.Resource
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal
import com.welvania.iptv.ui.view.vod.movie.leanback.VodVMLocale
import kotlinx.coroutines.flow.FlowCollector

/** Adds the received subtitles after "OFF" and publishes the list. */
class SubtitlesCollector(private val vm: VodVMLocale) : FlowCollector<Resource<SubTitleListLocal>> {
    override suspend fun emit(value: Resource<SubTitleListLocal>) {
        val received = value.data?.subtitles ?: return
        vm.subtitles.addAll(received)
        vm.subtitlesLiveData.value = vm.subtitles
    }
}
