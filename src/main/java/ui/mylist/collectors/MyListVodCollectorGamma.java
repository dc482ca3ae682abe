/*
 * Collects Resource emissions for the my-list screen. On SUCCESS it adds resource.data to
 * MyListCache.ids, scans VodListCache.vods in order, and appends each vod whose id is listed to
 * the fragment's myListVods. Emissions with any other status change nothing, and Unit is always
 * returned.
 */
package ui.mylist.collectors;

import com.welvania.iptv.api.models.xcloudtv.VodListLocal;
import com.welvania.iptv.data.Status;
import app.data.resource.Resource;
import com.welvania.iptv.utils.VodListCache;
import com.welvania.iptv.utils.mylist.MyListCache;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class MyListVodCollectorGamma<T> implements FlowCollector {

    public final MyListFragment fragment;

    public MyListVodCollectorGamma(MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        if (resource.status == Status.SUCCESS) {
            // Adding before the scan matters: the filter below reads MyListCache.ids, so the newly
            // received ids must already be present there.
            MyListCache.ids.addAll((Collection) resource.data);
            Collection matches = new ArrayList();
            for (Object next : VodListCache.vods) {
                if (MyListCache.ids.contains(String.valueOf(((VodListLocal.Vod) next).id))) {
                    matches.add(next);
                }
            }
            // The matches are appended in VodListCache order after any vods already in myListVods,
            // since that list is never cleared here.
            fragment.myListVods.addAll(matches);
        }
        return Unit.INSTANCE;
    }
}
