/*
 * Collects Resource emissions for the my-list screen. On SUCCESS the received ids join
 * MyListCache.ids, and every vod in VodListCache.vods whose id appears there is appended to the
 * fragment's myListVods. Only the SUCCESS status has an effect, and the method returns Unit in
 * every case.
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

public final class MyListVodCollectorBeta<T> implements FlowCollector {

    public final MyListFragment fragment;

    public MyListVodCollectorBeta(MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        if (resource.status == Status.SUCCESS) {
            // The ids go into a shared cache, so they persist beyond this collector. Ids from
            // every earlier emission still count during filtering.
            MyListCache.ids.addAll((Collection) resource.data);
            Collection matches = new ArrayList();
            for (Object next : VodListCache.vods) {
                // The lookup uses String.valueOf on the vod id. For example, id 15 matches only
                // the entry "15" in ids.
                if (MyListCache.ids.contains(String.valueOf(((VodListLocal.Vod) next).id))) {
                    matches.add(next);
                }
            }
            fragment.myListVods.addAll(matches);
        }
        return Unit.INSTANCE;
    }
}
