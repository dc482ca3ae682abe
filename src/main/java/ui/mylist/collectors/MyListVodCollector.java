/*
 * Collects Resource emissions for the my-list screen. On SUCCESS it adds the received ids to the
 * shared MyListCache.ids. It then keeps the entries of VodListCache.vods whose id is among those
 * ids and appends them to the fragment's myListVods. Any other status is ignored, and Unit is
 * always returned.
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

public final class MyListVodCollector<T> implements FlowCollector {

    public final MyListFragment fragment;

    public MyListVodCollector(MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        if (resource.status == Status.SUCCESS) {
            MyListCache.ids.addAll((Collection) resource.data);
            Collection matches = new ArrayList();
            for (Object next : VodListCache.vods) {
                // Ids are compared as strings, so a vod with id 42 matches only when ids holds
                // "42". Ids added by earlier emissions also count.
                if (MyListCache.ids.contains(String.valueOf(((VodListLocal.Vod) next).id))) {
                    matches.add(next);
                }
            }
            // Matches are appended after whatever myListVods already holds, because nothing is
            // cleared first.
            fragment.myListVods.addAll(matches);
        }
        return Unit.INSTANCE;
    }
}
