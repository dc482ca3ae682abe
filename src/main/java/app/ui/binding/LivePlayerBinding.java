package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rediflixlive.R;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;

/**
 * Binding of layout live_player, the live TV screen: the three player surfaces, the channel menu,
 * the info bar, the PIN and programme dialogs, the last watched panel, the typed channel number and
 * the search field. category, favourite, genres, index, title and fiveState are the binding
 * variables; their setters write the header and the info bar at once.
 */
public class LivePlayerBinding extends ViewHolderBinding {

    public final ListView channelList;

    /** Clears the last watched list (above it in clLastWatchedChannels). */
    public final View clearWatched;

    public final DialogInfoBinding dialogInfo;

    public final FrameLayout epgContainer;

    public final Guideline guidelineTestBox;

    public final InfoBarBinding infoBarChannel;

    public final LiveChannelBindingBase channelMenuLayout;

    public final LockPinDialogBinding lockPinDialog;

    public final PlayerView playerView;

    public String category;

    public Boolean favourite;

    public IndexLocal.Index.Genres genres;

    public int index;

    public final ConstraintLayout clLastWatchedChannels;

    public final ConstraintLayout playerLayout;

    public final ConstraintLayout playerTopLayout;

    public final ConstraintLayout playerBotLayout;

    public final ConstraintLayout playerBotBotLayout;

    public final ConstraintLayout playerEndLayout;

    public final SurfaceView surfaceView;

    public final AppCompatEditText searchTvText;

    public String title;

    public final AppCompatTextView channelTypeInto;

    public final TextView channelHeader;

    public final View focusView;

    /** Over the picture: a touch on it keeps the info bar up. */
    public final View touchLayer;

    public LiveItem fiveState;

    public final VideoView videoView;

    public Boolean isInfoBarVisible;

    public LivePlayerBinding(View root) {
        super(root);
        channelList = find(R.id.channelList);
        clearWatched = find(R.id.clear_watched);
        dialogInfo = new DialogInfoBinding(find(R.id.dialogInfo));
        epgContainer = find(R.id.epg_container);
        guidelineTestBox = find(R.id.guidelineTestBox);
        infoBarChannel = new EpgInfoBinding(null, find(R.id.infoBarChannel));
        channelMenuLayout = new LiveChannelBindingBase(find(R.id.channelMenuLayout));
        lockPinDialog = new LockPinDialogBinding(find(R.id.lockPinDialog));
        playerView = find(R.id.playerView);
        clLastWatchedChannels = find(R.id.clLastWatchedChannels);
        playerLayout = find(R.id.playerLayout);
        playerTopLayout = find(R.id.playerTopLayout);
        playerBotLayout = find(R.id.playerBotLayout);
        playerBotBotLayout = find(R.id.playerBotBotLayout);
        playerEndLayout = find(R.id.playerEndLayout);
        surfaceView = find(R.id.surfaceView);
        searchTvText = find(R.id.searchTvText);
        channelTypeInto = find(R.id.channelTypeInto);
        channelHeader = find(R.id.channelHeader);
        focusView = find(R.id.focusView);
        touchLayer = find(R.id.touchLayer);
        videoView = find(R.id.channelVideoView);
        setRootTag(root);
    }

    public void setCategory(final String category) {
        this.category = category;
        channelHeader.setText(category + " | " + (genres == null ? null : genres.name));
    }

    /** The playing channel: shown on the info bar with the number set by setIndex. */
    public void setFiveState(final LiveItem fiveState) {
        this.fiveState = fiveState;
        infoBarChannel.setLiveItem(fiveState);
    }

    public void setGenres(final IndexLocal.Index.Genres genres) {
        this.genres = genres;
        setCategory(category);
    }

    public void setIndex(final int index) {
        this.index = index;
        infoBarChannel.setIndex(index);
    }

    /** The channel number typed so far. */
    public void setChannelNumber(final String number) {
        channelTypeInto.setText(number);
    }

    public void setIsInfoBarVisible(final Boolean visible) {
        this.isInfoBarVisible = visible;
        infoBarChannel.infoLayout.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }
}
