package app.tv.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.player.Stream;
import app.prefs.Prefs;
import app.tv.listeners.adapters.GenreAdapter;
import app.tv.listeners.adapters.LastChannelAdapter;
import app.ui.adapter.ChannelAdapter;
import app.ui.binding.EpgInfoBinding;
import app.ui.binding.LivePlayerBinding;
import app.util.PrefsHelper;

import com.welvania.iptv.api.models.contentlist.Live;
import com.welvania.iptv.api.models.contentlist.LiveItemWatched;
import com.welvania.iptv.api.models.contentlist.Streams;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

/**
 * Plays a channel picked from the last-watched list. It also restores that channel's quality,
 * genre and language into preferences and the bound views, and resets the EPG state.
 */
public final class LastChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final TvFragment tvFragment;

    public LastChannelItemClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int clickPosition, long l) {
        TvFragment tvFragment = this.tvFragment;
        int i = TvFragment.CHANNEL_LIMIT;
        Intrinsics.checkNotNullParameter(tvFragment, "this$0");
        ViewDataBinding viewDataBinding = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        // Clicking the row that is already selected, while the list has focus, only calls
        // onSelectedItemClicked and ends here.
        if (((LivePlayerBinding) viewDataBinding).channelList.hasFocus()) {
            ChannelAdapter channelAdapter = tvFragment.channelAdapter;
            if (channelAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
                throw null;
            } else if (channelAdapter.selectedPosition == clickPosition) {
                ViewDataBinding viewDataBinding2 = tvFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding2);
                tvFragment.onSelectedItemClicked(((LivePlayerBinding) viewDataBinding2).channelList);
                return;
            }
        }
        // Both positions start as the clicked row. channelPosition is overwritten later with the
        // channel's own index.
        tvFragment.channelPosition = clickPosition;
        tvFragment.currentChannelPosition = clickPosition;
        ChannelAdapter channelAdapter2 = tvFragment.channelAdapter;
        if (channelAdapter2 != null) {
            LiveItemWatched selectedLastWatchedChannel = (LiveItemWatched) channelAdapter2.items.get(clickPosition);
            Streams streams = selectedLastWatchedChannel.liveItem.streams;
            Intrinsics.checkNotNull(streams);
            Iterable lives = streams.lives;
            Intrinsics.checkNotNull(lives);
            // Only lives with status "1" count. The first one's quality becomes the stored
            // channelQuality. A channel with no such live makes get(0) throw
            // IndexOutOfBoundsException.
            ArrayList activeLives = new ArrayList<>();
            for (Object element : lives) {
                Live live = (Live) element;
                Intrinsics.checkNotNull(live);
                if (Intrinsics.areEqual(live.status, "1")) {
                    activeLives.add(element);
                }
            }
            Object obj = activeLives.get(0);
            Intrinsics.checkNotNull(obj);
            String bitrate = ((Live) obj).quality;
            Intrinsics.checkNotNull(bitrate);
            Context requireContext = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            SharedPreferences prefs = Prefs.of(requireContext);
            j1.b.l.b json = Prefs.json;
            // The quality is written and then read back through preferences. apply() updates the
            // in-memory copy at once, so the read sees the new value and the "FHD" default applies
            // only if the key is absent.
            String encodedBitrate = PrefsHelper.encode(String.class, json.b_3.k, json, bitrate);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("channelQuality", encodedBitrate);
            editor.apply();
            Context requireContext2 = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            String storedBitrate = Prefs.of(requireContext2).getString("channelQuality", "FHD");
            Intrinsics.checkNotNull(storedBitrate);
            String bitrateName = (String) PrefsHelper.decode(String.class, json.b_3.k, json, storedBitrate);
            Streams streams2 = selectedLastWatchedChannel.liveItem.streams;
            Intrinsics.checkNotNull(streams2);
            // This stream is used below only for its url, which goes into currentProgrammeName.
            Stream selectedLastWatchedFavouriteChannelLink = d1.e.e.o.a.l.l(bitrateName, streams2);
            ChannelAdapter channelAdapter3 = tvFragment.channelAdapter;
            if (channelAdapter3 != null) {
                // The item is fetched again through getItem at currentChannelPosition, which
                // equals clickPosition here. Its quality is stored the same way, and its stream is
                // the one actually played.
                LiveItemWatched selectedChannel = (LiveItemWatched) channelAdapter3.getItem(tvFragment.currentChannelPosition);
                Streams streams3 = selectedChannel.liveItem.streams;
                Intrinsics.checkNotNull(streams3);
                Iterable lives2 = streams3.lives;
                Intrinsics.checkNotNull(lives2);
                ArrayList activeLives2 = new ArrayList<>();
                for (Object element2 : lives2) {
                    Live live2 = (Live) element2;
                    Intrinsics.checkNotNull(live2);
                    if (Intrinsics.areEqual(live2.status, "1")) {
                        activeLives2.add(element2);
                    }
                }
                Object obj2 = activeLives2.get(0);
                Intrinsics.checkNotNull(obj2);
                String bitrate2 = ((Live) obj2).quality;
                Intrinsics.checkNotNull(bitrate2);
                Context requireContext3 = tvFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                SharedPreferences prefs2 = Prefs.of(requireContext3);
                j1.b.l.b json2 = Prefs.json;
                String encodedBitrate2 = PrefsHelper.encode(String.class, json2.b_3.k, json2, bitrate2);
                SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.putString("channelQuality", encodedBitrate2);
                editor2.apply();
                Context requireContext4 = tvFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                String storedBitrate2 = Prefs.of(requireContext4).getString("channelQuality", "FHD");
                Intrinsics.checkNotNull(storedBitrate2);
                String bitrateName2 = (String) PrefsHelper.decode(String.class, json2.b_3.k, json2, storedBitrate2);
                Streams streams4 = selectedChannel.liveItem.streams;
                Intrinsics.checkNotNull(streams4);
                Stream channelLink = d1.e.e.o.a.l.l(bitrateName2, streams4);
                Context requireContext5 = tvFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                // The genre position is first reset to 0. A channel without genrePosition
                // therefore ends with position 0 and the name of genre item 0.
                Integer defaultGenrePosition = 0;
                SharedPreferences genrePrefs = Prefs.of(requireContext5);
                j1.b.m.a module = json2.b_3.k;
                Class<Integer> intClass = int.class;
                PrefsHelper.put(genrePrefs, "lastTvGenrePosition", PrefsHelper.encodeInt(intClass, module, json2, defaultGenrePosition));
                Integer genrePosition = selectedChannel.genrePosition;
                String channelTemplate = "";
                // With a genre position, the genre's name is stored, the adapters'
                // selectedPosition is set and the position is saved. Each adapter that is missing
                // throws.
                if (genrePosition != null) {
                    ChannelAdapter channelAdapter4 = tvFragment.genreAdapter;
                    if (channelAdapter4 != null) {
                        Intrinsics.checkNotNull(genrePosition);
                        IndexLocal.Index.Genres genre = (IndexLocal.Index.Genres) channelAdapter4.getItem(genrePosition);
                        PrefsHelper.put(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvGenreName",
                                PrefsHelper.encodeValue(IndexLocal.Index.Genres.class, json2.b_3.k, json2, genre));
                        ChannelAdapter channelAdapter5 = tvFragment.genreAdapter;
                        if (channelAdapter5 != null) {
                            Integer num = selectedChannel.genrePosition;
                            Intrinsics.checkNotNull(num);
                            channelAdapter5.selectedPosition = num;
                            Integer num1 = selectedChannel.genrePosition;
                            Intrinsics.checkNotNull(num1);
                            int selectedChannelGenrePosition = num1;
                            Context requireContext6 = tvFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
                            Integer boxedGenrePosition = selectedChannelGenrePosition;
                            PrefsHelper.put(Prefs.of(requireContext6), "lastTvGenrePosition",
                                    PrefsHelper.encodeInt(intClass, json2.b_3.k, json2, boxedGenrePosition));
                            GenreAdapter genreAdapter = tvFragment.genreAdapter;
                            if (genreAdapter != null) {
                                Integer num2 = selectedChannel.genrePosition;
                                Intrinsics.checkNotNull(num2);
                                genreAdapter.selectedPosition = num2;
                                genreAdapter.notifyDataSetChanged();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                        throw null;
                    }
                } else {
                    // No genre position: only the name of the first genre is stored, and the
                    // position stays at the 0 written above.
                    ChannelAdapter channelAdapter7 = tvFragment.genreAdapter;
                    if (channelAdapter7 != null) {
                        IndexLocal.Index.Genres genre2 = (IndexLocal.Index.Genres) channelAdapter7.getItem(0);
                        PrefsHelper.put(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvGenreName",
                                PrefsHelper.encodeValue(IndexLocal.Index.Genres.class, json2.b_3.k, json2, genre2));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                        throw null;
                    }
                }
                ViewDataBinding viewDataBinding3 = tvFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding3);
                LivePlayerBinding livePlayerBinding = (LivePlayerBinding) viewDataBinding3;
                Class<IndexLocal.Index.Genres> genresClass = IndexLocal.Index.Genres.class;
                // The genre shown in the view is read back from preferences, not taken from the
                // genre object directly.
                String lastPlayedChannelGenreName = PrefsHelper.readString(tvFragment, "requireContext()", "lastTvGenreName", "");
                livePlayerBinding.setGenre((IndexLocal.Index.Genres) PrefsHelper.decode(genresClass, json2.b_3.k, json2, lastPlayedChannelGenreName));
                ChannelAdapter channelAdapter8 = tvFragment.languageAdapter;
                if (channelAdapter8 != null) {
                    // Entries match by type. Type "2" matches languageCode, type "1" matches
                    // countryCode and type "3" matches regionCode. Every match overwrites the
                    // stored language id, type and name and calls showChannelMenu, so the last
                    // match in list order decides the stored values.
                    for (Iterator iterator = channelAdapter8.items.iterator(); iterator.hasNext(); ) {
                        IndexLocal.CountryAndLanguage language = (IndexLocal.CountryAndLanguage) iterator.next();
                        if (Intrinsics.areEqual(language.type, "2") && Intrinsics.areEqual(language.code, selectedChannel.liveItem.languageCode)) {
                            // lastTvLanguageId and lastTvLanguageName both receive language.name.
                            String channelCountryLanguageId = String.valueOf(language.name);
                            SharedPreferences languagePrefs = PrefsHelper.prefsOf(tvFragment, "requireContext()");
                            j1.b.l.b json3 = Prefs.json;
                            PrefsHelper.put(languagePrefs, "lastTvLanguageId", PrefsHelper.encode(String.class, json3.b_3.k, json3, channelCountryLanguageId));
                            String itemType = language.type.toString();
                            PrefsHelper.put(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvItemType", PrefsHelper.encode(String.class, json3.b_3.k, json3, itemType));
                            String channelLanguageCountryId = String.valueOf(language.name);
                            PrefsHelper.put(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvLanguageName", PrefsHelper.encode(String.class, json3.b_3.k, json3, channelLanguageCountryId));
                            ViewDataBinding viewDataBinding4 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding4);
                            LivePlayerBinding livePlayerBinding2 = (LivePlayerBinding) viewDataBinding4;
                            String lastPlayedChannelLanguageName = PrefsHelper.readString(tvFragment, "requireContext()", "lastTvLanguageName", "");
                            livePlayerBinding2.setLanguage((String) PrefsHelper.decode(String.class, json3.b_3.k, json3, lastPlayedChannelLanguageName));
                        } else if ((Intrinsics.areEqual(language.type, "1") && Intrinsics.areEqual(language.code, selectedChannel.liveItem.countryCode))
                                || (Intrinsics.areEqual(language.type, "3") && Intrinsics.areEqual(language.code, selectedChannel.liveItem.regionCode))) {
                            String channelCountryLanguageId2 = String.valueOf(language.name);
                            SharedPreferences languagePrefs2 = PrefsHelper.prefsOf(tvFragment, "requireContext()");
                            j1.b.l.b json4 = Prefs.json;
                            PrefsHelper.put(languagePrefs2, "lastTvLanguageId", PrefsHelper.encode(String.class, json4.b_3.k, json4, channelCountryLanguageId2));
                            String itemType2 = language.type.toString();
                            PrefsHelper.put(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvItemType", PrefsHelper.encode(String.class, json4.b_3.k, json4, itemType2));
                            String channelLanguageCountryId2 = String.valueOf(language.name);
                            PrefsHelper.put(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvLanguageName", PrefsHelper.encode(String.class, json4.b_3.k, json4, channelLanguageCountryId2));
                            ViewDataBinding viewDataBinding5 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding5);
                            LivePlayerBinding livePlayerBinding2 = (LivePlayerBinding) viewDataBinding5;
                            String lastPlayedChannelLanguageName2 = PrefsHelper.readString(tvFragment, "requireContext()", "lastTvLanguageName", "");
                            livePlayerBinding2.setLanguage((String) PrefsHelper.decode(String.class, json4.b_3.k, json4, lastPlayedChannelLanguageName2));
                        } else {
                            // Entries that match nothing skip showChannelMenu.
                            continue;
                        }
                        tvFragment.showChannelMenu(language, selectedChannel.liveItem);
                    }
                    // Playback starts only after preferences and labels reflect the new channel.
                    tvFragment.currentStream = channelLink;
                    tvFragment.playStream(channelLink);
                    ViewDataBinding viewDataBinding6 = tvFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding6);
                    View dialogInfoRoot = ((LivePlayerBinding) viewDataBinding6).dialogInfo.getRoot();
                    Intrinsics.checkNotNullExpressionValue(dialogInfoRoot, "binding.dialogInfo.root");
                    d1.e.e.o.a.l.s(dialogInfoRoot);
                    ViewDataBinding viewDataBinding7 = tvFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding7);
                    LivePlayerBinding livePlayerBinding3 = (LivePlayerBinding) viewDataBinding7;
                    ViewDataBinding viewDataBinding8 = tvFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding8);
                    Objects.requireNonNull((EpgInfoBinding) ((LivePlayerBinding) viewDataBinding8).epgInfo);
                    ViewDataBinding viewDataBinding9 = tvFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding9);
                    ((LivePlayerBinding) viewDataBinding9).channelList.setSelection(tvFragment.channelPosition);
                    tvFragment.currentProgrammeName = selectedLastWatchedFavouriteChannelLink.url;
                    // Any exception thrown in this block is caught and passed to p1.a.b.a, so the
                    // selection, EPG and panel steps below still run. That includes a
                    // NumberFormatException from channelIndex and the missing-adapter exception.
                    try {
                        ViewDataBinding viewDataBinding10 = tvFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding10);
                        LivePlayerBinding livePlayerBinding4 = (LivePlayerBinding) viewDataBinding10;
                        ChannelAdapter channelAdapterForItem = tvFragment.channelAdapter;
                        if (channelAdapterForItem != null) {
                            livePlayerBinding4.setChannel(((LiveItemWatched) channelAdapterForItem.getItem(tvFragment.channelPosition)).liveItem);
                            ViewDataBinding viewDataBinding11 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding11);
                            LivePlayerBinding livePlayerBinding5 = (LivePlayerBinding) viewDataBinding11;
                            ChannelAdapter channelAdapter9 = tvFragment.channelAdapter;
                            if (channelAdapter9 != null) {
                                String str = ((LiveItemWatched) channelAdapter9.getItem(tvFragment.channelPosition)).channelIndex;
                                Intrinsics.checkNotNull(str);
                                // channelIndex is zero-based and the shown number adds one. For
                                // example, "4" is displayed as 5.
                                livePlayerBinding5.setChannelNumber(Integer.parseInt(str) + 1);
                                ChannelAdapter channelAdapter10 = tvFragment.channelAdapter;
                                if (channelAdapter10 != null) {
                                    String str2 = ((LiveItemWatched) channelAdapter10.getItem(tvFragment.channelPosition)).channelIndex;
                                    Intrinsics.checkNotNull(str2);
                                    // From here, channelPosition holds the channel's index from
                                    // channelIndex rather than its row in this list.
                                    tvFragment.channelPosition = Integer.parseInt(str2);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
                            throw null;
                        }
                    } catch (Exception ex) {
                        p1.a.b.a(ex);
                    }
                    // The selection highlight stays on the clicked row, independent of
                    // channelIndex.
                    LastChannelAdapter lastChannelAdapter = tvFragment.channelAdapter;
                    if (lastChannelAdapter != null) {
                        lastChannelAdapter.selectedPosition = clickPosition;
                        lastChannelAdapter.notifyDataSetChanged();
                        ChannelAdapter channelAdapter11 = tvFragment.channelAdapter;
                        if (channelAdapter11 != null) {
                            channelAdapter11.selectedPosition = clickPosition;
                            Streams streams5 = selectedLastWatchedChannel.liveItem.streams;
                            if (streams5 != null) {
                                String urlTemplate = streams5.url;
                                // "{time}" becomes "%s" for later String.format use. Without
                                // streams or a template, currentChannelName keeps its initial
                                // value.
                                if (urlTemplate != null) {
                                    // "{time}" becomes a format placeholder
                                    channelTemplate = urlTemplate.replace("{time}", "%s");
                                }
                            }
                            tvFragment.currentChannelName = channelTemplate;
                            // EPG data is cleared and the play start time is reset to now.
                            // LastWatchedClickListener uses that start time to pick the current
                            // programme.
                            tvFragment.epgProgrammes.clear();
                            LocalDateTime now = LocalDateTime.now();
                            Intrinsics.checkNotNullExpressionValue(now, "now()");
                            tvFragment.onPlayLocalTime = now;
                            ViewDataBinding viewDataBinding12 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding12);
                            ((LivePlayerBinding) viewDataBinding12).epgInfo.progressView.setProgress(tvFragment.defaultProgress);
                            ViewDataBinding viewDataBinding13 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding13);
                            ((LivePlayerBinding) viewDataBinding13).epgInfo.progressView.setCurrentTime(tvFragment.getPlayLocalMillis());
                            tvFragment.lastChannelIndex = tvFragment.defaultProgress;
                            ViewDataBinding viewDataBinding14 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding14);
                            ConstraintLayout constraintLayout2 = ((LivePlayerBinding) viewDataBinding14).rootLayout;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.clLastWatchedChannels");
                            // The last-watched panel is hidden only after the new channel is fully
                            // set up.
                            d1.e.e.o.a.l.s(constraintLayout2);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
        throw null;
    }
}
