/*
 * Holds the views a series details screen exposes as public fields, plus the four inputs that
 * SeriesDetailsBinding reads in executeBindings(). The constructor takes every mapped view in a
 * fixed order and stores most of them; the twelve guidelines and myFilmsIcon are accepted but not
 * kept. The input fields start null and have no setters here, so assigning one does not by itself
 * schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.api.models.cineflix.series.Data;

import app.data.db.series.SeriesProgress;

public abstract class SeriesDetailsBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AppCompatButton changeSourceButton;
    public final AppCompatButton changeSubtitleButton;
    public final AppCompatButton continueButton;
    public final AppCompatTextView titleText;
    public final AppCompatButton changeEpisodeButton;
    public final AppCompatButton favInfoButton;
    public final AppCompatImageView favInfoIcon;
    public final AppCompatTextView detailsText;
    public final AppCompatImageView imdbLogo;
    public final AppCompatTextView seasonNumberText;

    public final AppCompatTextView infoText;
    public final AppCompatButton playButton;
    public final View playView;
    public final AppCompatButton seasonButton;
    /**
     * Read by the subclass for name, image, info, season number and the detail part of the details
     * line; null clears those views on the next pass.
     */
    public Data seriesData;
    /**
     * Both titles are concatenated into the details line, so a null title shows as "null" there.
     */
    public String primaryTitle;
    public String secondaryTitle;
    /**
     * Its episodeId and seasonId are shown plus one on the episode and season buttons; null shows
     * 1 on both.
     */
    public SeriesProgress currentEpisode;

    public final ListView seriesEpisodeList;
    public final ListView seriesSeasonList;
    public final ListView seriesSourceList;
    public final ListView seriesSubtitleList;

    public final View vShadow;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order is fixed and must match the subclass's argument list; many neighbouring
     * parameters share a type, so swapping two buttons or two lists still compiles and binds the
     * wrong view.
     */
    public SeriesDetailsBindingBase(Object o, View view, int i,
                                  AppCompatButton changeSourceButton, AppCompatButton changeSubtitleButton, AppCompatButton continueButton,
                                  AppCompatTextView titleText, AppCompatButton changeEpisodeButton, AppCompatButton favInfoButton,
                                  AppCompatImageView favInfoIcon, AppCompatTextView detailsText, Guideline guideline,
                                  Guideline guideline2, Guideline guideline3, Guideline guideline4,
                                  Guideline guideline5, Guideline guideline6, Guideline guideline7,
                                  Guideline guideline8, AppCompatImageView imdbLogo,
                                  AppCompatTextView seasonNumberText, ImageView myFilmsIcon,
                                  AppCompatTextView infoText, AppCompatButton playButton, View playView,
                                  AppCompatButton seasonButton, ListView seriesEpisodeList,
                                  ListView seriesSeasonList, ListView seriesSourceList,
                                  ListView seriesSubtitleList, View vShadow, Guideline guideline9,
                                  Guideline guideline10, Guideline guideline11,
                                  Guideline guideline12) {
        super(o, view, i);
        this.changeSourceButton = changeSourceButton;
        this.changeSubtitleButton = changeSubtitleButton;
        this.continueButton = continueButton;
        this.titleText = titleText;
        this.changeEpisodeButton = changeEpisodeButton;
        this.favInfoButton = favInfoButton;
        this.favInfoIcon = favInfoIcon;
        this.detailsText = detailsText;
        this.imdbLogo = imdbLogo;
        this.seasonNumberText = seasonNumberText;
        this.infoText = infoText;
        this.playButton = playButton;
        this.playView = playView;
        this.seasonButton = seasonButton;
        this.seriesEpisodeList = seriesEpisodeList;
        this.seriesSeasonList = seriesSeasonList;
        this.seriesSourceList = seriesSourceList;
        this.seriesSubtitleList = seriesSubtitleList;
        this.vShadow = vShadow;
    }
}
