package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rediflixlive.R;
import com.welvania.iptv.api.models.contentlist.Live;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.epg.Programme;
import com.welvania.iptv.model.ChannelLink;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.List;

/**
 * The live TV info bar (part infoBarChannel of live_player), bound by EpgInfoBinding from its
 * variables: the playing channel (liveItem), its number (mChannelIndex), the played link and the
 * current and next programme. Its views come in the order EpgInfoBinding hands them on; the names
 * after them are the ones the screen and its listeners use.
 */
public abstract class InfoBarBinding extends PlainBinding {
    // Views only EpgInfoBinding binds.
    public final AppCompatImageView channelLogo;
    public final LinearLayout selectedMark;
    public final ConstraintLayout groupView;
    public final AppCompatTextView channelNameText;
    public final AppCompatTextView channelNumberText;
    public final AppCompatTextView nextProgramLabel;
    public final AppCompatTextView currentProgramLabel;
    public final LinearLayout liveOnlyMark;

    public int mChannelIndex;
    public Programme currentProgramme;
    public LiveItem liveItem;
    public ChannelLink channelLink;
    public Programme nextProgramme;

    public final ConstraintLayout infoLayout;
    /** The channel area: focused while the bar shows, so OK reaches the screen and opens the list. */
    public final View focusView;
    public final View infoBar;
    public final TextClock tcClock;
    /** The catch-up bar (a catch-up stream's time bar) and the catch-up container. */
    public final SignSeekBar seekBar;
    public final SignSeekBar progressBar;
    public final SignSeekBar ibProgress;
    /** The playing programme's clock (epoch seconds). */
    public long currentTime;
    public final LinearLayout dvrBar;
    public final View epgPrev;
    public final View epgBack;
    public final View epgForward;
    public final View epgNext;
    public final View lockPin;
    public final LinearLayout ibLastWatched;
    public final LinearLayout ibSelectQuality;
    public final LinearLayout ibSelectFunction;
    public final LinearLayout ibHelp;
    public final LinearLayout ibSpeedTest;
    public final LinearLayout llQualityFirstContainer;
    public final LinearLayout llQualitySecondContainer;
    public final LinearLayout llQualityThirdContainer;
    public final LinearLayout llQualityFourthContainer;
    public final AppCompatButton infoChannelQualityFirst;
    public final AppCompatButton infoChannelQualitySecond;
    public final AppCompatButton infoChannelQualityThird;
    public final AppCompatButton infoChannelQualityFourth;
    /** The channel buttons (CH+, CH-); a long press seeks 5 minutes forward or back. */
    public final View btnChannelUp;
    public final View btnChannelDown;
    public final View menuButton;
    public final View epgButton;
    /** Shows the programme that was on when the channel started. */
    public final View ibInfo;
    public final View qualityButton;
    public final View favoriteButton;
    public final LinearLayout ibFav;
    public final LinearLayout ibUnfav;
    public final View ibLock;
    public final View ibLocked;
    /** Open the quality dialog for the playing channel / for every channel. */
    public final View ibQualityChannel;
    public final View ibQualityAll;
    /** Play and pause of the catch-up bar. */
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    /** The controls row. */
    public final LinearLayout infoChannelControls;
    public final AppCompatTextView infoChannelNumber;
    public final AppCompatTextView infoChannelName;
    public final AppCompatTextView channelNameView;

    protected InfoBarBinding(DataBindingComponent component, View root, int localFieldCount,
            LinearLayout dvrBar, LinearLayout epgBack, LinearLayout epgForward, LinearLayout epgNext,
            ImageButton epgPause, ImageButton epgPlay, LinearLayout epgPrev, LinearLayout ibChannel,
            LinearLayout ibInfo, LinearLayout ibEpg, LinearLayout ibHelp, LinearLayout ibQualityChannel,
            LinearLayout ibLastWatched, LinearLayout selectedMark, LinearLayout liveOnlyMark,
            LinearLayout ibSelectFunction, LinearLayout ibSelectQuality, LinearLayout ibSpeedTest,
            LinearLayout ibFavourite, ConstraintLayout infoChannel, AppCompatImageView infoChannelLogo,
            AppCompatTextView infoChannelName, AppCompatTextView infoChannelNumber,
            AppCompatButton infoChannelQualityFirst, AppCompatButton infoChannelQualityFourth,
            AppCompatButton infoChannelQualitySecond, AppCompatButton infoChannelQualityThird,
            AppCompatTextView infoNextProgramme, AppCompatTextView infoCurrentProgramme,
            ConstraintLayout infoLayout, LinearLayout llButtonContainer,
            LinearLayout llQualityFirstContainer, LinearLayout llQualityFourthContainer,
            LinearLayout llQualitySecondContainer, LinearLayout llQualityThirdContainer,
            SignSeekBar seekBar, ConstraintLayout programmeLayout, TextClock tcClock) {
        super(component, root, localFieldCount);
        channelLogo = infoChannelLogo;
        this.selectedMark = selectedMark;
        groupView = programmeLayout;
        channelNameText = infoChannelName;
        channelNumberText = infoChannelNumber;
        nextProgramLabel = infoNextProgramme;
        currentProgramLabel = infoCurrentProgramme;
        this.liveOnlyMark = liveOnlyMark;

        this.infoLayout = infoLayout;
        this.focusView = infoChannel;
        this.infoBar = infoChannel;
        this.tcClock = tcClock;
        this.seekBar = seekBar;
        this.progressBar = seekBar;
        this.ibProgress = seekBar;
        this.dvrBar = dvrBar;
        this.epgPrev = epgPrev;
        this.epgBack = epgBack;
        this.epgForward = epgForward;
        this.epgNext = epgNext;
        this.ibLastWatched = ibLastWatched;
        this.ibSelectQuality = ibSelectQuality;
        this.ibSelectFunction = ibSelectFunction;
        this.ibHelp = ibHelp;
        this.ibSpeedTest = ibSpeedTest;
        this.llQualityFirstContainer = llQualityFirstContainer;
        this.llQualitySecondContainer = llQualitySecondContainer;
        this.llQualityThirdContainer = llQualityThirdContainer;
        this.llQualityFourthContainer = llQualityFourthContainer;
        this.infoChannelQualityFirst = infoChannelQualityFirst;
        this.infoChannelQualitySecond = infoChannelQualitySecond;
        this.infoChannelQualityThird = infoChannelQualityThird;
        this.infoChannelQualityFourth = infoChannelQualityFourth;
        this.menuButton = ibChannel;
        this.epgButton = ibEpg;
        this.ibInfo = ibInfo;
        this.ibQualityChannel = ibQualityChannel;
        // The info bar's quality button: the one that opens the quality dialog for the channel.
        this.qualityButton = ibQualityChannel;
        this.favoriteButton = ibFavourite;
        this.playButton = epgPlay;
        this.pauseButton = epgPause;
        this.infoChannelControls = llButtonContainer;
        this.infoChannelNumber = infoChannelNumber;
        this.infoChannelName = infoChannelName;
        this.channelNameView = infoChannelName;
        // The bar's controls that EpgInfoBinding does not bind.
        btnChannelUp = root.findViewById(R.id.btn_channel_up);
        btnChannelDown = root.findViewById(R.id.btn_channel_down);
        ibFav = root.findViewById(R.id.ib_fav);
        ibUnfav = root.findViewById(R.id.ib_un_fav);
        ibLock = root.findViewById(R.id.ib_lock);
        ibLocked = root.findViewById(R.id.ib_locked);
        ibQualityAll = root.findViewById(R.id.ib_quality_all);
        lockPin = root.findViewById(R.id.lock_pin);
    }

    public abstract void setChannelInfo(ChannelLink channelLink);

    public abstract void setCurrentProgramme(Programme currentProgramme);

    public abstract void setIndex(int channelIndex);

    public abstract void setNextProgramme(Programme nextProgramme);

    /** The name the screen and its observers give setChannelInfo. */
    public void setChannelLink(ChannelLink link) {
        setChannelInfo(link);
    }

    /** The playing channel: bound anew, with one quality button per stream, in its streams' order. */
    public void setLiveItem(LiveItem item) {
        liveItem = item;
        invalidateAll();
        View[] containers = {llQualityFirstContainer, llQualitySecondContainer, llQualityThirdContainer, llQualityFourthContainer};
        AppCompatButton[] buttons = {infoChannelQualityFirst, infoChannelQualitySecond, infoChannelQualityThird, infoChannelQualityFourth};
        List<Live> lives = item == null || item.streams == null ? List.of() : item.streams.lives;
        for (int i = 0; i < containers.length; i++) {
            containers[i].setVisibility(i < lives.size() ? View.VISIBLE : View.GONE);
            buttons[i].setText(i < lives.size() ? lives.get(i).quality : "");
        }
    }
}
