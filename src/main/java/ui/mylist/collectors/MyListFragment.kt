package ui.mylist.collectors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.data.base.repository.XCloudTvRepository
import com.rediflixlive.R
import com.welvania.iptv.api.models.xcloudtv.VodListLocal
import com.welvania.iptv.data.Status
import com.welvania.iptv.utils.VodListCache
import com.welvania.iptv.utils.mylist.MyListCache
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** My list: the account's favourite movies, found in the movie list; BACK returns to the menu. */
@AndroidEntryPoint(Fragment::class)
class MyListFragment : Hilt_MyListFragment() {
    @Inject
    lateinit var xCloudTvRepository: XCloudTvRepository
    @JvmField
    val myListVods = ArrayList<VodListLocal.Vod>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, MyListBackCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.pageTitle).setText(R.string.my_list)
        lifecycleScope.launch {
            if (VodListCache.vods.isEmpty()) {
                xCloudTvRepository.fetchLocalVod().first { it.status != Status.LOADING }.data?.let { VodListCache.vods.addAll(it.vods) }
            }
            myListVods.clear()
            MyListCache.ids.clear()
            xCloudTvRepository.getFavourite4Iptv().collect(MyListVodCollector<Any>(this@MyListFragment))
            view.findViewById<TextView>(R.id.pageText).text = if (myListVods.isEmpty()) getString(R.string.my_list_empty) else ""
            view.findViewById<ListView>(R.id.pageList).adapter =
                ArrayAdapter(requireContext(), R.layout.text_row, myListVods.map { it.name })
        }
    }
}
