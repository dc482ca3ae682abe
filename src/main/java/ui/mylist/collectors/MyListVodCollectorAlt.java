/*
 * Collects Resource emissions for the my-list screen. On SUCCESS it merges resource.data into the
 * shared MyListCache.ids, filters VodListCache.vods down to the entries whose id is in that set,
 * and appends them to the fragment's myListVods. Other statuses leave both lists untouched, and
 * Unit is returned either way.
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

public final class MyListVodCollectorAlt<T> implements FlowCollector {

    public final MyListFragment fragment;

    public MyListVodCollectorAlt(MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        if (resource.status == Status.SUCCESS) {
            // resource.data is cast to a Collection, so a SUCCESS emission must carry one. Its
            // elements need to be strings for the later contains check to find them.
            MyListCache.ids.addAll((Collection) resource.data);
            Collection matches = new ArrayList();
            for (Object next : VodListCache.vods) {
                // Each vod id is turned into a String before lookup. Example: ids holding "7"
                // keeps the vod with id 7.
                if (MyListCache.ids.contains(String.valueOf(((VodListLocal.Vod) next).id))) {
                    matches.add(next);
                }
            }
            fragment.myListVods.addAll(matches);
        }
        return Unit.INSTANCE;
    }
}
