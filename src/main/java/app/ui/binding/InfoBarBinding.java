package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rediflixlive.R;
import com.welvania.iptv.api.models.contentlist.Live;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.epg.Programme;
import com.welvania.iptv.model.ChannelLink;

import java.util.List;

/**
 * The live TV info bar (part infoBarChannel of live_player): channel number and name, the playing
 * stream's quality, the current and next programme, the quality buttons and the channel controls.
 */
public class InfoBarBinding extends ViewHolderBinding {
    public final ConstraintLayout infoLayout;
    public final View focusView;

    /** The channel area: focused while the bar shows, so OK reaches the screen and opens the list. */
    public final View infoBar;
    public final View seekBar;
    public final ProgressBar progressBar;
    public final ProgressBar ibProgress;
    /** The playing programme's clock (epoch seconds). */
    public long currentTime;
    public final View dvrBar;
    public final View lockPin;
    public final View ibLastWatched;
    public final LinearLayout ibSelectQuality;
    public final LinearLayout llQualityFirstContainer;
    public final LinearLayout llQualitySecondContainer;
    public final LinearLayout llQualityThirdContainer;
    public final LinearLayout llQualityFourthContainer;
    public final AppCompatButton infoChannelQualityFirst;
    public final AppCompatButton infoChannelQualitySecond;
    public final AppCompatButton infoChannelQualityThird;
    public final AppCompatButton infoChannelQualityFourth;
    public final View btnChannelUp;
    public final View btnChannelDown;
    /** The controls whose long press seeks 5 minutes forward (CH+) and back (CH-). */
    public final View infoButton;
    public final View infoTitle;
    public final View menuButton;
    public final View epgButton;
    public final View qualityButton;
    public final View favoriteButton;
    public final LinearLayout ibFav;
    public final LinearLayout ibUnfav;
    public final View ibLock;
    public final View ibLocked;
    /** Open the quality dialog for the playing channel / for every channel. */
    public final View ibQualityChannel;
    public final View ibQualityAll;
    public final View playButton;
    public final View infoChannelControls;
    public final TextView infoChannelNumber;
    public final TextView infoChannelName;
    public final TextView infoChannelQuality;
    public final TextView currentProgramText;
    public final TextView nextProgramText;

    public InfoBarBinding(View root) {
        super(root);
        infoLayout = (ConstraintLayout) root;
        infoChannelNumber = find(R.id.info_channel_number);
        infoChannelName = find(R.id.info_channel_name);
        infoChannelQuality = find(R.id.info_channel_quality);
        currentProgramText = find(R.id.current_program);
        nextProgramText = find(R.id.next_program);
        seekBar = find(R.id.seek_bar);
        progressBar = (ProgressBar) seekBar;
        ibProgress = progressBar;
        dvrBar = find(R.id.dvr_bar);
        lockPin = find(R.id.lock_pin);
        ibLastWatched = find(R.id.ib_last_watched);
        ibSelectQuality = find(R.id.ib_select_quality);
        llQualityFirstContainer = find(R.id.ll_quality_first_container);
        llQualitySecondContainer = find(R.id.ll_quality_second_container);
        llQualityThirdContainer = find(R.id.ll_quality_third_container);
        llQualityFourthContainer = find(R.id.ll_quality_fourth_container);
        infoChannelQualityFirst = find(R.id.info_channel_quality_first);
        infoChannelQualitySecond = find(R.id.info_channel_quality_second);
        infoChannelQualityThird = find(R.id.info_channel_quality_third);
        infoChannelQualityFourth = find(R.id.info_channel_quality_fourth);
        btnChannelUp = find(R.id.btn_channel_up);
        btnChannelDown = find(R.id.btn_channel_down);
        infoButton = btnChannelUp;
        infoTitle = btnChannelDown;
        menuButton = find(R.id.ib_channel);
        epgButton = find(R.id.ib_epg);
        favoriteButton = find(R.id.ib_favourite);
        ibFav = find(R.id.ib_fav);
        ibUnfav = find(R.id.ib_un_fav);
        ibLock = find(R.id.ib_lock);
        ibLocked = find(R.id.ib_locked);
        ibQualityChannel = find(R.id.ib_quality_channel);
        ibQualityAll = find(R.id.ib_quality_all);
        // The info bar's quality button: the one that opens the quality dialog for the channel.
        qualityButton = ibQualityChannel;
        playButton = find(R.id.epg_play);
        infoChannelControls = find(R.id.ll_button_container);
        infoBar = find(R.id.info_bar);
        focusView = infoBar;
    }

    /** Shows the playing channel: its 1-based number and its name. */
    public void setChannel(LiveItem item, int number) {
        infoChannelNumber.setText(String.valueOf(number));
        infoChannelName.setText(item == null ? "" : item.title);
        // One quality button per stream of the channel, in the order of its streams.
        View[] containers = {llQualityFirstContainer, llQualitySecondContainer, llQualityThirdContainer, llQualityFourthContainer};
        AppCompatButton[] buttons = {infoChannelQualityFirst, infoChannelQualitySecond, infoChannelQualityThird, infoChannelQualityFourth};
        List<Live> lives = item == null || item.streams == null ? List.of() : item.streams.lives;
        for (int i = 0; i < containers.length; i++) {
            containers[i].setVisibility(i < lives.size() ? View.VISIBLE : View.GONE);
            buttons[i].setText(i < lives.size() ? lives.get(i).quality : "");
        }
    }

    public void setChannelLink(ChannelLink link) {
        infoChannelQuality.setText(link == null ? "" : link.quality);
    }

    public void setCurrentProgramme(Programme programme) {
        currentProgramText.setText(title(programme));
    }

    public void setNextProgramme(Programme programme) {
        nextProgramText.setText(title(programme));
    }

    private static String title(Programme programme) {
        return programme == null || programme.titles.isEmpty() ? "" : programme.titles.get(0).value;
    }
}
