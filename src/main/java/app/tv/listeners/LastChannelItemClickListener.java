/*
 * Handles a tap on a row of the last-watched channel list. While the channel list has focus, a
 * second tap on the row already selected goes to onSelectedItemClicked. Any other tap switches
 * playback to that row's channel. The switch saves the first active stream's quality, builds the
 * channel link, and saves and shows the channel's genre and its matching language, country or
 * department entry. It then plays the link, updates the info bar, resets the play start time and
 * progress, and hides the last-watched panel.
 */
package app.tv.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.data.adapter.ChannelAdapter;
import app.data.prefs.AppPreferences;
import app.helpers.PrefsHelper;
import app.ui.binding.LivePlayerBinding;
import com.welvania.iptv.model.ChannelLink;
import com.welvania.iptv.ui.util.ViewUtils;
import com.welvania.iptv.ui.view.tv.adapter.GenreAdapter;
import com.welvania.iptv.ui.view.tv.adapter.LastChannelAdapter;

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

import timber.log.Timber;

/**
 * Keeps no state of its own; each click reads and writes the fragment's adapters, binding,
 * preferences and position fields directly.
 */
public final class LastChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final TvFragment tvFragment;

    public LastChannelItemClickListener(TvFragment tvFragment) {
        this.tvFragment = tvFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int clickPosition, long id) {
        // The binding must be non-null here and at every later read, or Intrinsics.checkNotNull
        // throws NullPointerException.
        TvFragment tvFragment = this.tvFragment;
        ViewDataBinding viewDataBinding = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        if (((LivePlayerBinding) viewDataBinding).channelList.hasFocus()) {
            ChannelAdapter channelAdapter = tvFragment.tvLastChannelAdapter;
            if (channelAdapter == null) {
                // Kotlin's throwUninitializedPropertyAccessException always throws, so the throw
                // null after it is never reached; the same pair follows every missing-adapter
                // check below.
                Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
                throw null;
            } else if (channelAdapter.selectedPosition == clickPosition) {
                ViewDataBinding viewDataBinding2 = tvFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding2);
                tvFragment.onSelectedItemClicked(((LivePlayerBinding) viewDataBinding2).channelList);
                return;
            }
        }
        // Both positions take the tapped row. Inside the try block further down, channelPosition
        // is overwritten from channelIndex, while currentChannelPosition keeps the row.
        tvFragment.channelPosition = clickPosition;
        tvFragment.currentChannelPosition = clickPosition;
        ChannelAdapter channelAdapter2 = tvFragment.tvLastChannelAdapter;
        if (channelAdapter2 != null) {
            // Reads items directly, so a clickPosition outside the list throws
            // IndexOutOfBoundsException.
            LiveItemWatched selectedLastWatchedChannel = (LiveItemWatched) channelAdapter2.items.get(clickPosition);
            Streams streams = selectedLastWatchedChannel.liveItem.streams;
            Intrinsics.checkNotNull(streams);
            Iterable lives = streams.lives;
            Intrinsics.checkNotNull(lives);
            // Only lives whose status equals the string "1" are kept, in their original order. A
            // null entry in lives makes the check throw NullPointerException.
            ArrayList activeLives = new ArrayList<>();
            for (Object element : lives) {
                Live live = (Live) element;
                Intrinsics.checkNotNull(live);
                if (Intrinsics.areEqual(live.status, "1")) {
                    activeLives.add(element);
                }
            }
            // Takes the first active live. If no live has status "1" the list is empty and get(0)
            // throws IndexOutOfBoundsException before any preference is written.
            Object obj = activeLives.get(0);
            Intrinsics.checkNotNull(obj);
            String bitrate = ((Live) obj).quality;
            Intrinsics.checkNotNull(bitrate);
            Context requireContext = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            SharedPreferences prefs = AppPreferences.getPreferences(requireContext);
            kotlinx.serialization.json.Json json = AppPreferences.json;
            // The quality is JSON-encoded with the shared AppPreferences Json instance before it
            // is stored, so every read of channelQuality decodes it with that same instance.
            String encodedBitrate = PrefsHelper.encode(String.class, json.getSerializersModule(), json, bitrate);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("channelQuality", encodedBitrate);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // read just below already sees this value. The "FHD" default is used only when the key
            // holds nothing.
            editor.apply();
            Context requireContext2 = tvFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            String storedBitrate = AppPreferences.getPreferences(requireContext2).getString("channelQuality", "FHD");
            Intrinsics.checkNotNull(storedBitrate);
            String bitrateName = (String) PrefsHelper.decode(String.class, json.getSerializersModule(), json, storedBitrate);
            Streams streams2 = selectedLastWatchedChannel.liveItem.streams;
            Intrinsics.checkNotNull(streams2);
            // This link, built from the tapped row, is used only to set currentProgrammeName
            // further down. The link that is played is built again below.
            ChannelLink selectedLastWatchedFavouriteChannelLink = ViewUtils.createChannelLink(bitrateName, streams2);
            ChannelAdapter channelAdapter3 = tvFragment.tvLastChannelAdapter;
            if (channelAdapter3 != null) {
                // currentChannelPosition was just set to clickPosition, so this fetches the row at
                // that position and repeats the quality save and link build for it.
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
                SharedPreferences prefs2 = AppPreferences.getPreferences(requireContext3);
                kotlinx.serialization.json.Json json2 = AppPreferences.json;
                String encodedBitrate2 = PrefsHelper.encode(String.class, json2.getSerializersModule(), json2, bitrate2);
                SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.putString("channelQuality", encodedBitrate2);
                editor2.apply();
                Context requireContext4 = tvFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                String storedBitrate2 = AppPreferences.getPreferences(requireContext4).getString("channelQuality", "FHD");
                Intrinsics.checkNotNull(storedBitrate2);
                String bitrateName2 = (String) PrefsHelper.decode(String.class, json2.getSerializersModule(), json2, storedBitrate2);
                Streams streams4 = selectedChannel.liveItem.streams;
                Intrinsics.checkNotNull(streams4);
                // This is the link stored as currentStream and passed to playChannel.
                ChannelLink channelLink = ViewUtils.createChannelLink(bitrateName2, streams4);
                Context requireContext5 = tvFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                // lastTvGenrePosition is first stored as 0. Only a non-null genrePosition on the
                // channel replaces it, so a channel without one leaves the stored position at 0.
                Integer defaultGenrePosition = 0;
                SharedPreferences genrePrefs = AppPreferences.getPreferences(requireContext5);
                kotlinx.serialization.modules.SerializersModule module = json2.getSerializersModule();
                Class<Integer> intClass = int.class;
                PrefsHelper.putString(genrePrefs, "lastTvGenrePosition", PrefsHelper.encode(intClass, module, json2, defaultGenrePosition));
                Integer genrePosition = selectedChannel.genrePosition;
                // Stays empty unless the tapped row's stream URL template is found near the end.
                // Its final value becomes catchUpUrlTemplate.
                String channelTemplate = "";
                if (genrePosition != null) {
                    ChannelAdapter channelAdapter4 = tvFragment.genreAdapter;
                    if (channelAdapter4 != null) {
                        Intrinsics.checkNotNull(genrePosition);
                        // The genre at the channel's saved genrePosition is looked up in the genre
                        // adapter and stored JSON-encoded under lastTvGenreName.
                        IndexLocal.Index.Genres genre = (IndexLocal.Index.Genres) channelAdapter4.getItem(genrePosition);
                        PrefsHelper.putString(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvGenreName",
                                PrefsHelper.encodeValue(IndexLocal.Index.Genres.class, json2.getSerializersModule(), json2, genre));
                        ChannelAdapter channelAdapter5 = tvFragment.genreAdapter;
                        if (channelAdapter5 != null) {
                            Integer num = selectedChannel.genrePosition;
                            Intrinsics.checkNotNull(num);
                            // The genre adapter's selection is set here and again through the
                            // GenreAdapter reference below, and notifyDataSetChanged then redraws
                            // the genre list.
                            channelAdapter5.selectedPosition = num;
                            Integer num1 = selectedChannel.genrePosition;
                            Intrinsics.checkNotNull(num1);
                            int selectedChannelGenrePosition = num1;
                            Context requireContext6 = tvFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
                            Integer boxedGenrePosition = selectedChannelGenrePosition;
                            // Example: a genrePosition of 2 stores the encoded 2 under
                            // lastTvGenrePosition, replacing the 0 written above.
                            PrefsHelper.putString(AppPreferences.getPreferences(requireContext6), "lastTvGenrePosition",
                                    PrefsHelper.encode(intClass, json2.getSerializersModule(), json2, boxedGenrePosition));
                            GenreAdapter genreAdapter = tvFragment.genreAdapter;
                            if (genreAdapter != null) {
                                Integer num2 = selectedChannel.genrePosition;
                                Intrinsics.checkNotNull(num2);
                                genreAdapter.selectedPosition = num2;
                                genreAdapter.notifyDataSetChanged();
                            } else {
                                // The exception message uses the name tvGenreAdapter for the
                                // genreAdapter field, as do the two throws below.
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
                    ChannelAdapter channelAdapter7 = tvFragment.genreAdapter;
                    if (channelAdapter7 != null) {
                        // Without a saved genre position, the first genre in the adapter is stored
                        // as the genre name, and lastTvGenrePosition keeps the 0 written above.
                        IndexLocal.Index.Genres genre2 = (IndexLocal.Index.Genres) channelAdapter7.getItem(0);
                        PrefsHelper.putString(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvGenreName",
                                PrefsHelper.encodeValue(IndexLocal.Index.Genres.class, json2.getSerializersModule(), json2, genre2));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvGenreAdapter");
                        throw null;
                    }
                }
                ViewDataBinding viewDataBinding3 = tvFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding3);
                LivePlayerBinding livePlayerBinding = (LivePlayerBinding) viewDataBinding3;
                Class<IndexLocal.Index.Genres> genresClass = IndexLocal.Index.Genres.class;
                // The displayed genre is read back from lastTvGenreName rather than taken from a
                // local variable, so it shows whichever genre the branch above stored, decoded
                // with the same Json instance.
                String lastPlayedChannelGenreName = PrefsHelper.readStringPref(tvFragment, "requireContext()", "lastTvGenreName", "");
                livePlayerBinding.setGenres((IndexLocal.Index.Genres) PrefsHelper.decode(genresClass, json2.getSerializersModule(), json2, lastPlayedChannelGenreName));
                ChannelAdapter channelAdapter8 = tvFragment.languageAdapter;
                if (channelAdapter8 != null) {
                    // Entries match by type. Type "1" matches the channel's languageId, type "2"
                    // its countryId and type "3" its departmentId. Every match overwrites the
                    // stored language id, type and name and calls showChannelMenu, so the last
                    // match in list order decides the stored values.
                    for (Iterator iterator = channelAdapter8.items.iterator(); iterator.hasNext(); ) {
                        IndexLocal.CountryAndLanguage language = (IndexLocal.CountryAndLanguage) iterator.next();
                        // Intrinsics.areEqual treats two nulls as equal, so an entry whose id is
                        // null matches a channel whose languageId is null.
                        if (Intrinsics.areEqual(language.type, "1") && Intrinsics.areEqual(language.id, selectedChannel.liveItem.languageId)) {
                            // lastTvLanguageId receives language.id, lastTvLanguageName its name.
                            String channelCountryLanguageId = String.valueOf(language.id);
                            SharedPreferences languagePrefs = PrefsHelper.prefsOf(tvFragment, "requireContext()");
                            kotlinx.serialization.json.Json json3 = AppPreferences.json;
                            PrefsHelper.putString(languagePrefs, "lastTvLanguageId", PrefsHelper.encode(String.class, json3.getSerializersModule(), json3, channelCountryLanguageId));
                            // language.type is non-null here because it just compared equal to
                            // "1", so toString cannot throw.
                            String itemType = language.type.toString();
                            PrefsHelper.putString(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvItemType", PrefsHelper.encode(String.class, json3.getSerializersModule(), json3, itemType));
                            String channelLanguageCountryId = String.valueOf(language.name);
                            PrefsHelper.putString(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvLanguageName", PrefsHelper.encode(String.class, json3.getSerializersModule(), json3, channelLanguageCountryId));
                            ViewDataBinding viewDataBinding4 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding4);
                            LivePlayerBinding livePlayerBinding2 = (LivePlayerBinding) viewDataBinding4;
                            String lastPlayedChannelLanguageName = PrefsHelper.readStringPref(tvFragment, "requireContext()", "lastTvLanguageName", "");
                            // The category shown is the name just stored, read back through
                            // preferences and decoded.
                            livePlayerBinding2.setCategory((String) PrefsHelper.decode(String.class, json3.getSerializersModule(), json3, lastPlayedChannelLanguageName));
                        } else if ((Intrinsics.areEqual(language.type, "2") && Intrinsics.areEqual(language.id, selectedChannel.liveItem.countryId))
                                || (Intrinsics.areEqual(language.type, "3") && Intrinsics.areEqual(language.id, selectedChannel.liveItem.departmentId))) {
                            // Types "2" and "3" run the same saving and display steps as type "1".
                            // They compare the entry id with the channel's countryId or
                            // departmentId instead of its languageId.
                            String channelCountryLanguageId2 = String.valueOf(language.id);
                            SharedPreferences languagePrefs2 = PrefsHelper.prefsOf(tvFragment, "requireContext()");
                            kotlinx.serialization.json.Json json4 = AppPreferences.json;
                            PrefsHelper.putString(languagePrefs2, "lastTvLanguageId", PrefsHelper.encode(String.class, json4.getSerializersModule(), json4, channelCountryLanguageId2));
                            String itemType2 = language.type.toString();
                            PrefsHelper.putString(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvItemType", PrefsHelper.encode(String.class, json4.getSerializersModule(), json4, itemType2));
                            String channelLanguageCountryId2 = String.valueOf(language.name);
                            PrefsHelper.putString(PrefsHelper.prefsOf(tvFragment, "requireContext()"), "lastTvLanguageName", PrefsHelper.encode(String.class, json4.getSerializersModule(), json4, channelLanguageCountryId2));
                            ViewDataBinding viewDataBinding5 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding5);
                            LivePlayerBinding livePlayerBinding2 = (LivePlayerBinding) viewDataBinding5;
                            String lastPlayedChannelLanguageName2 = PrefsHelper.readStringPref(tvFragment, "requireContext()", "lastTvLanguageName", "");
                            livePlayerBinding2.setCategory((String) PrefsHelper.decode(String.class, json4.getSerializersModule(), json4, lastPlayedChannelLanguageName2));
                        } else {
                            // Entries that match none of the three cases skip changeGroup.
                            continue;
                        }
                        // Runs once for each matching entry, with that entry and the channel's
                        // liveItem, so several matches call it several times.
                        tvFragment.changeGroup(language, selectedChannel.liveItem);
                    }
                    // Playback starts only after the quality, genre and language preferences have
                    // been saved, using the link built from the row at currentChannelPosition.
                    tvFragment.currentStream = channelLink;
                    tvFragment.playChannel(channelLink);
                    ViewDataBinding viewDataBinding6 = tvFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding6);
                    View dialogInfoRoot = ((LivePlayerBinding) viewDataBinding6).dialogInfo.getRoot();
                    Intrinsics.checkNotNullExpressionValue(dialogInfoRoot, "binding.dialogInfo.root");
                    // The programme info dialog is hidden whenever the channel is switched from
                    // this list.
                    ViewUtils.hide(dialogInfoRoot);
                    ViewDataBinding viewDataBinding7 = tvFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding7);
                    LivePlayerBinding livePlayerBinding3 = (LivePlayerBinding) viewDataBinding7;
                    ViewDataBinding viewDataBinding8 = tvFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding8);
                    // Only checks that the binding has an infoBarChannel, throwing
                    // NullPointerException if not. The value itself is not used.
                    Objects.requireNonNull(((LivePlayerBinding) viewDataBinding8).infoBarChannel);
                    // channelPosition still equals clickPosition at this point, so the list
                    // selection stays on the tapped row.
                    ViewDataBinding viewDataBinding9 = tvFragment.binding;
                    Intrinsics.checkNotNull(viewDataBinding9);
                    ((LivePlayerBinding) viewDataBinding9).channelList.setSelection(tvFragment.channelPosition);
                    // currentProgrammeName receives the url of the link built from the tapped row,
                    // not a programme title.
                    tvFragment.currentProgrammeName = selectedLastWatchedFavouriteChannelLink.url;
                    // Any exception thrown in this block is caught and passed to Timber.e, so the
                    // selection, EPG and panel steps below still run. That includes a
                    // NumberFormatException from channelIndex and the missing-adapter exception.
                    try {
                        ViewDataBinding viewDataBinding10 = tvFragment.binding;
                        Intrinsics.checkNotNull(viewDataBinding10);
                        LivePlayerBinding livePlayerBinding4 = (LivePlayerBinding) viewDataBinding10;
                        ChannelAdapter channelAdapterForItem = tvFragment.tvLastChannelAdapter;
                        if (channelAdapterForItem != null) {
                            // All three reads in this block use channelPosition before it is
                            // replaced. setFiveState, setIndex and the second parse therefore all
                            // see the tapped row.
                            livePlayerBinding4.setFiveState(((LiveItemWatched) channelAdapterForItem.getItem(tvFragment.channelPosition)).liveItem);
                            ViewDataBinding viewDataBinding11 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding11);
                            LivePlayerBinding livePlayerBinding5 = (LivePlayerBinding) viewDataBinding11;
                            ChannelAdapter channelAdapter9 = tvFragment.tvLastChannelAdapter;
                            if (channelAdapter9 != null) {
                                String str = ((LiveItemWatched) channelAdapter9.getItem(tvFragment.channelPosition)).channelIndex;
                                Intrinsics.checkNotNull(str);
                                // The displayed index is channelIndex plus one. Example: "4" shows
                                // 5, and the next step sets channelPosition to 4, so
                                // channelPosition then holds the channel's index rather than the
                                // last-watched row.
                                livePlayerBinding5.setIndex(Integer.parseInt(str) + 1);
                                ChannelAdapter channelAdapter10 = tvFragment.tvLastChannelAdapter;
                                if (channelAdapter10 != null) {
                                    String str2 = ((LiveItemWatched) channelAdapter10.getItem(tvFragment.channelPosition)).channelIndex;
                                    Intrinsics.checkNotNull(str2);
                                    // This assignment is the last step of the try block. If the
                                    // parse above fails, channelPosition keeps clickPosition.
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
                        // The exception is only logged; the method goes on with the selection,
                        // time and panel steps below.
                        Timber.e(ex);
                    }
                    LastChannelAdapter lastChannelAdapter = tvFragment.tvLastChannelAdapter;
                    if (lastChannelAdapter != null) {
                        // selectedPosition is what the focus check at the top compares, so the
                        // next tap on this same row goes to onSelectedItemClicked instead of
                        // replaying the channel.
                        lastChannelAdapter.selectedPosition = clickPosition;
                        lastChannelAdapter.notifyDataSetChanged();
                        ChannelAdapter channelAdapter11 = tvFragment.tvLastChannelAdapter;
                        if (channelAdapter11 != null) {
                            channelAdapter11.selectedPosition = clickPosition;
                            Streams streams5 = selectedLastWatchedChannel.liveItem.streams;
                            if (streams5 != null) {
                                String urlTemplate = streams5.url;
                                // "{time}" becomes "%s" for later String.format use. Without
                                // streams or a template, catchUpUrlTemplate keeps its initial
                                // value.
                                if (urlTemplate != null) {
                                    // "{time}" becomes a format placeholder
                                    channelTemplate = urlTemplate.replace("{time}", "%s");
                                }
                            }
                            // Set on every switch, so a channel without streams or a URL template
                            // replaces the previous channel's template with an empty string.
                            tvFragment.catchUpUrlTemplate = channelTemplate;
                            // The play start time is reset to now. ProgrammeInfoClickListener uses
                            // that start time to pick the current programme.
                            LocalDateTime now = LocalDateTime.now();
                            Intrinsics.checkNotNullExpressionValue(now, "now()");
                            tvFragment.onPlayLocalTime = now;
                            // The progress bar and seekPosition both restart at defaultProgress.
                            // currentTime comes from getPlayLocalSeconds after onPlayLocalTime was
                            // reset just above.
                            ViewDataBinding viewDataBinding12 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding12);
                            ((LivePlayerBinding) viewDataBinding12).infoBarChannel.progressBar.setProgress(tvFragment.defaultProgress);
                            ViewDataBinding viewDataBinding13 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding13);
                            ((LivePlayerBinding) viewDataBinding13).infoBarChannel.currentTime = tvFragment.getPlayLocalSeconds();
                            tvFragment.seekPosition = tvFragment.defaultProgress;
                            ViewDataBinding viewDataBinding14 = tvFragment.binding;
                            Intrinsics.checkNotNull(viewDataBinding14);
                            ConstraintLayout constraintLayout2 = ((LivePlayerBinding) viewDataBinding14).clLastWatchedChannels;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.clLastWatchedChannels");
                            // Hiding the last-watched panel is the final step of a successful
                            // switch, and the return skips the missing-adapter throws below.
                            ViewUtils.hide(constraintLayout2);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
                    throw null;
                }
                // Reached when languageAdapter is null. By then the quality and genre preferences
                // have already been written and the genre is shown, but nothing has been played.
                Intrinsics.throwUninitializedPropertyAccessException("tvLanguageAdapter");
                throw null;
            }
            // Reached when tvLastChannelAdapter is null at the second lookup, after channelQuality
            // was already stored once.
            Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
            throw null;
        }
        // Reached when tvLastChannelAdapter is null at the first lookup, after both position
        // fields were set to clickPosition.
        Intrinsics.throwUninitializedPropertyAccessException("tvLastChannelAdapter");
        throw null;
    }
}
