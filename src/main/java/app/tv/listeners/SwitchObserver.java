/*
 * Routes each value passed to one callback into one of eight handlers, chosen by an integer kind.
 * Each handler acts on the object held as target, which must be the type that branch casts it to.
 * Kind 0 forwards the value to a SendChannel, kind 1 stores an index id on a MenuFragment, and kinds
 * 2 and 3 react to quality changes on a GeneralSettingsFragment. Kinds 4 to 7 drive a TvFragment's
 * quality list, channel reselection, video playback and language list. These share state through
 * the fragment's fields and through JSON-encoded strings in AppPreferences.
 */
package app.tv.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.main.core.adapter.ChannelAdapter;
import app.main.core.config.FeatureFlags;
import app.ui.binding.LivePlayerBinding;
import app.main.core.device.info.DeviceInfo;
import app.main.core.network.AuthInterceptor;
import app.main.core.prefs.AppPreferences;
import app.data.resource.Resource;
import app.main.core.ui.view.tv.language.LanguageAdapter;

import com.welvania.iptv.api.models.contentlist.ContentList;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.contentlist.LiveItemQuality;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.repository.DeviceRepository;
import com.welvania.iptv.ui.view.menu.MenuFragment;
import com.welvania.iptv.ui.view.settings.GeneralSettingsFragment;
import com.welvania.iptv.ui.view.tv.TvFragment;
import com.welvania.iptv.ui.view.tv.TvFragment$changeQualityLocalObserver$1$1;
import com.welvania.iptv.ui.view.tv.TvFragment$changeQualityObserver$1$1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

import timber.log.Timber;

/**
 * One class stands in for many small callbacks: kind picks the behaviour and target carries the
 * object it works on, so a wrong pairing of kind and target fails with a ClassCastException on the
 * first cast.
 */
public final class SwitchObserver<T> implements Observer<T> {
    /**
     * Chosen at construction and never changed; 0 to 7 have branches, and any other value makes
     * every call throw.
     */
    public final int kind;
    /**
     * Cast on each call to the type its kind expects: SendChannel for 0, MenuFragment for 1,
     * GeneralSettingsFragment for 2 and 3, and TvFragment for 4 to 7.
     */
    public final Object target;

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0: {
                ((SendChannel) this.target).offer(t);
                return;
            }
            case 1: {
                Resource resource = (Resource) t;
                MenuFragment menuFragment = (MenuFragment) this.target;
                Object obj = resource.data;
                Intrinsics.checkNotNull(obj);
                IndexLocal.Index index = ((IndexLocal) obj).index;
                Intrinsics.checkNotNull(index);
                // The numeric id is turned into text, so an id of 42 is stored on the fragment as
                // "42".
                String indexId = String.valueOf(index.info.id);
                Objects.requireNonNull(menuFragment);
                Intrinsics.checkNotNullParameter(indexId, "<set-?>");
                menuFragment.indexId = indexId;
                Object obj2 = resource.data;
                Intrinsics.checkNotNull(obj2);
                Intrinsics.checkNotNull(((IndexLocal) obj2).index);
                return;
            }
            case 2: {
                String s2 = (String) t;
                // The incoming string is not read; the value only serves as a signal for the
                // fragment to save the picked quality in its lifecycle scope.
                ((GeneralSettingsFragment) this.target).saveQuality();
                return;
            }
            case 3: {
                String it = (String) t;
                GeneralSettingsFragment fragment = (GeneralSettingsFragment) this.target;
                // The value is ignored here too; every signal simply makes the settings fragment
                // call refresh.
                fragment.refresh();
                return;
            }
            case 4: {
                // The value arrives as a Number and is narrowed with intValue, so the same quality
                // code is used for the view, the stored record and the job below.
                int qualityPosition = ((Number) t).intValue();
                TvFragment fragment2 = (TvFragment) this.target;
                ViewDataBinding viewDataBinding = fragment2.binding;
                Intrinsics.checkNotNull(viewDataBinding);
                LinearLayout selectQualityLayout = ((LivePlayerBinding) viewDataBinding).infoBarChannel.ibSelectQuality;
                Intrinsics.checkNotNullExpressionValue(selectQualityLayout, "binding.infoBarChannel.ibSelectQuality");
                // The quality button in the info panel is redrawn for the new value before the
                // record is built.
                fragment2.updateQualityView(qualityPosition, selectQualityLayout);
                TvFragment fragment3 = (TvFragment) this.target;
                ArrayList<LiveItemQuality> qualities = fragment3.qualities;
                LiveItem channel = fragment3.channelLiveData.getValue();
                String channelId = channel == null ? null : channel.id;
                Intrinsics.checkNotNull(channelId);
                Context context = ((TvFragment) this.target).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Preference values are stored JSON-encoded
                String storedQuality = AppPreferences.getPreferences(context).getString("channelQuality", "FHD");
                Json json = AppPreferences.json;
                Intrinsics.checkNotNull(storedQuality);
                // The saved channelQuality string, or "FHD" when the key is absent, is passed
                // through AppPreferences.json with a String type descriptor to get the quality
                // name.
                String quality = (String) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(String.class)), storedQuality);
                // Each call appends a new record of current channel id, quality name and value; an
                // earlier record for the same channel stays in the list.
                qualities.add(new LiveItemQuality(channelId, quality, qualityPosition));
                // The same integer is passed into the local quality job, so the job sees the value
                // just recorded.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((TvFragment) this.target), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TvFragment$changeQualityLocalObserver$1$1((TvFragment) this.target, qualityPosition, null));
                return;
            }
            case 5: {
                String it3 = (String) t;
                // The quality job is started first, so it runs even when the reselection below
                // fails.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((TvFragment) this.target), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TvFragment$changeQualityObserver$1$1((TvFragment) this.target, null));
                // Re-selecting the current channel is best effort; any failure is ignored
                try {
                    TvFragment fragment4 = (TvFragment) this.target;
                    ChannelAdapter channelAdapter = fragment4.tvChannelAdapter;
                    if (channelAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvChannelAdapter");
                        throw null;
                    }
                    // The adapter's selected position is set before the click so that its
                    // highlighted row matches the channel being clicked.
                    channelAdapter.selectedPosition = fragment4.channelPosition;
                    ViewDataBinding viewDataBinding2 = fragment4.binding;
                    Intrinsics.checkNotNull(viewDataBinding2);
                    ListView listView = ((LivePlayerBinding) viewDataBinding2).channelMenuLayout.channelList;
                    TvFragment fragment5 = (TvFragment) this.target;
                    ViewDataBinding viewDataBinding3 = fragment5.binding;
                    Intrinsics.checkNotNull(viewDataBinding3);
                    ListAdapter adapter = ((LivePlayerBinding) viewDataBinding3).channelMenuLayout.channelList.getAdapter();
                    TvFragment fragment6 = (TvFragment) this.target;
                    // A new row view is built from the adapter with no recycled view and no
                    // parent, only to have a view to pass to performItemClick.
                    View view = adapter.getView(fragment6.channelPosition, null, null);
                    TvFragment fragment7 = (TvFragment) this.target;
                    // The row id passed is the position widened to long, so position 7 is clicked
                    // with id 7L.
                    listView.performItemClick(view, fragment7.channelPosition, (long) fragment7.channelPosition);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 6: {
                Resource resource2 = (Resource) t;
                // Only status ordinal 0 starts playback; ordinal 1 and every other status return
                // without touching the player.
                int ordinal = resource2.status.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        TvFragment fragment8 = (TvFragment) this.target;
                        Objects.requireNonNull(fragment8);
                        return;
                    }
                    return;
                }
                TvFragment fragment9 = (TvFragment) this.target;
                Objects.requireNonNull(fragment9);
                Context context = ((TvFragment) this.target).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ViewDataBinding viewDataBinding4 = ((TvFragment) this.target).binding;
                Intrinsics.checkNotNull(viewDataBinding4);
                VideoView videoView = ((LivePlayerBinding) viewDataBinding4).videoView;
                Intrinsics.checkNotNullExpressionValue(videoView, "binding.channelVideoView");
                Object obj3 = resource2.data;
                Intrinsics.checkNotNull(obj3);
                String url = (String) obj3;
                DeviceRepository deviceRepository = ((TvFragment) this.target).getDeviceRepository();
                DeviceInfo deviceInfo = ((TvFragment) this.target).getDeviceInfo();
                AuthInterceptor authInterceptor = ((TvFragment) this.target).getRAuthInterceptor();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(videoView, "videoView");
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
                Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
                Intrinsics.checkNotNullParameter(authInterceptor, "rAuthInterceptor");
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The stream is opened with an empty header map; a failure while parsing or
                    // setting the URI is passed to Timber.e and the call returns.
                    videoView.setVideoURI(Uri.parse(url), hashMap);
                    return;
                } catch (Exception e2) {
                    Timber.e(e2);
                    return;
                }
            }
            case 7: {
                Resource resource3 = (Resource) t;
                TvFragment fragment10 = (TvFragment) this.target;
                // The current content list must already be loaded, as its items are marked as
                // favorites before the language list is built.
                Resource contentListResource = fragment10.getViewModel().contentListData.getValue();
                ContentList contentList = contentListResource == null ? null : (ContentList) contentListResource.data;
                Intrinsics.checkNotNull(contentList);
                TvFragment.markFavorites(fragment10, contentList.items);
                List<IndexLocal.CountryAndLanguage> languages = ((TvFragment) this.target).getViewModel().getCountryAndLanguages((IndexLocal) resource3.data);
                TvFragment fragment11 = (TvFragment) this.target;
                Objects.requireNonNull(FeatureFlags.Companion);
                LanguageAdapter languageAdapter;
                // With showAll set, the adapter gets the full list; otherwise it gets only the
                // filtered copy built below.
                if (FeatureFlags.showAll) {
                    Context context = ((TvFragment) this.target).requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    languageAdapter = new LanguageAdapter(context, languages);
                } else {
                    // Entries named "other" are left out
                    ArrayList<IndexLocal.CountryAndLanguage> shownLanguages = new ArrayList<>();
                    Iterator<IndexLocal.CountryAndLanguage> iterator = languages.iterator();
                    while (iterator.hasNext()) {
                        IndexLocal.CountryAndLanguage next = iterator.next();
                        if (!StringsKt.equals(next.name, "other", true)) {
                            shownLanguages.add(next);
                        }
                    }
                    Context context = ((TvFragment) this.target).requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    languageAdapter = new LanguageAdapter(context, shownLanguages);
                    // The saved language is looked up in the list the adapter shows.
                    languages = shownLanguages;
                }
                // Stored on the fragment because the steps below read the adapter back from this
                // field.
                fragment11.tvLanguageAdapter = languageAdapter;
                // Searches the adapter's list for the first entry whose languageId and itemType
                // both equal the saved lastTvLanguageId and lastTvItemType; for example, a match at
                // index 1 of three entries stores position 1 and stops.
                int size = languages.size() - 1;
                if (size >= 0) {
                    int index = 0;
                    while (true) {
                        int nextIndex = index + 1;
                        String languageId = languages.get(index).languageId;
                        Context idContext = ((TvFragment) this.target).requireContext();
                        Intrinsics.checkNotNullExpressionValue(idContext, "requireContext()");
                        String lastLanguageId = AppPreferences.getPreferences(idContext).getString("lastTvLanguageId", "");
                        Json json = AppPreferences.json;
                        Intrinsics.checkNotNull(lastLanguageId);
                        if (Intrinsics.areEqual(languageId, (String) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(String.class)), lastLanguageId))) {
                            String itemType = languages.get(index).itemType;
                            Context typeContext = ((TvFragment) this.target).requireContext();
                            Intrinsics.checkNotNullExpressionValue(typeContext, "requireContext()");
                            String lastItemType = AppPreferences.getPreferences(typeContext).getString("lastTvItemType", "");
                            Intrinsics.checkNotNull(lastItemType);
                            if (Intrinsics.areEqual(itemType, (String) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(String.class)), lastItemType))) {
                                Context positionContext = ((TvFragment) this.target).requireContext();
                                Intrinsics.checkNotNullExpressionValue(positionContext, "requireContext()");
                                // The loop index becomes the saved position, counted in the
                                // adapter's list.
                                Integer position = index;
                                SharedPreferences preferences = AppPreferences.getPreferences(positionContext);
                                String encodedPosition = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(int.class)), position);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("lastTvLanguagePosition", encodedPosition);
                                // SharedPreferences.apply updates the in-memory values at once, so
                                // the reads of lastTvLanguagePosition below already see this
                                // position.
                                editor.apply();
                                break;
                            }
                        }
                        // With no match after the last index, the loop ends and the saved position
                        // keeps its previous value.
                        if (nextIndex > size) {
                            break;
                        }
                        index = nextIndex;
                    }
                }
                ViewDataBinding viewDataBinding5 = ((TvFragment) this.target).binding;
                Intrinsics.checkNotNull(viewDataBinding5);
                ListView listView2 = ((LivePlayerBinding) viewDataBinding5).channelMenuLayout.languageList;
                LanguageAdapter tvLanguageAdapter = ((TvFragment) this.target).tvLanguageAdapter;
                if (tvLanguageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
                    throw null;
                }
                listView2.setAdapter(tvLanguageAdapter);
                Context context = ((TvFragment) this.target).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String positionJson = AppPreferences.getPreferences(context).getString("lastTvLanguagePosition", "");
                Json json = AppPreferences.json;
                Intrinsics.checkNotNull(positionJson);
                Class<Integer> intType = int.class;
                // The saved position is decoded as an int before the range check below uses it.
                int savedPosition = (Integer) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(intType)), positionJson);
                ViewDataBinding viewDataBinding6 = ((TvFragment) this.target).binding;
                Intrinsics.checkNotNull(viewDataBinding6);
                // Guards the position against the list's current size: a saved 5 with only 3 rows
                // is reset to 0 before any later step uses it.
                if (savedPosition >= ((LivePlayerBinding) viewDataBinding6).channelMenuLayout.languageList.getCount()) {
                    Context resetContext = ((TvFragment) this.target).requireContext();
                    Intrinsics.checkNotNullExpressionValue(resetContext, "requireContext()");
                    Integer firstPosition = 0;
                    SharedPreferences preferences = AppPreferences.getPreferences(resetContext);
                    String encodedPosition = json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(intType)), firstPosition);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("lastTvLanguagePosition", encodedPosition);
                    editor.apply();
                }
                TvFragment fragment12 = (TvFragment) this.target;
                LanguageAdapter languageAdapter2 = fragment12.tvLanguageAdapter;
                if (languageAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
                    throw null;
                }
                Context context10 = fragment12.requireContext();
                Intrinsics.checkNotNullExpressionValue(context10, "requireContext()");
                String selectedPositionJson = AppPreferences.getPreferences(context10).getString("lastTvLanguagePosition", "");
                Intrinsics.checkNotNull(selectedPositionJson);
                // The adapter is given the possibly reset position and told to redraw, so the
                // right row is highlighted.
                languageAdapter2.selectedPosition = (Integer) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(intType)), selectedPositionJson);
                languageAdapter2.notifyDataSetChanged();
                ViewDataBinding viewDataBinding7 = ((TvFragment) this.target).binding;
                Intrinsics.checkNotNull(viewDataBinding7);
                ListView listView3 = ((LivePlayerBinding) viewDataBinding7).channelMenuLayout.languageList;
                Context context11 = ((TvFragment) this.target).requireContext();
                Intrinsics.checkNotNullExpressionValue(context11, "requireContext()");
                String scrollPositionJson = AppPreferences.getPreferences(context11).getString("lastTvLanguagePosition", "");
                Intrinsics.checkNotNull(scrollPositionJson);
                // Scrolls the list so that the selected row sits 200 pixels below the list's top
                // edge.
                listView3.setSelectionFromTop((Integer) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(intType)), scrollPositionJson), 200);
                TvFragment fragment13 = (TvFragment) this.target;
                Context context12 = fragment13.requireContext();
                Intrinsics.checkNotNullExpressionValue(context12, "requireContext()");
                String languagePositionJson = AppPreferences.getPreferences(context12).getString("lastTvLanguagePosition", "");
                Intrinsics.checkNotNull(languagePositionJson);
                // The same saved position picks the entry from the full language list, which is
                // passed to selectLanguage with null as the second argument.
                fragment13.selectLanguage(languages.get((Integer) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(intType)), languagePositionJson)), null);
                return;
            }
            default:
                // throw null raises a NullPointerException, so a kind outside 0 to 7 fails on its
                // first value.
                throw null;
        }
    }

    /**
     * Only stores the pair; the target's type is not checked until a value arrives.
     */
    public SwitchObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
