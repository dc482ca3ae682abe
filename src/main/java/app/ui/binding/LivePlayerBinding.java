package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;

/**
 * Abstract binding for the live player screen. Final view fields are fixed in the constructor;
 * category, favourite, genres, index, title and fiveState are mutable binding variables that
 * concrete subclasses fill in.
 */
public abstract class LivePlayerBinding extends ViewDataBinding {

    public final ConstraintLayout buttonContainer;

    public final ListView channelList;

    public final ConstraintLayout centerPanel;

    public final HeaderLayoutBinding clHeader;

    public final ImageButton closeButton;

    public final SeriesDao controls;

    public final ConstraintLayout epgPanel;

    public final Guideline guideline;

    public final InfoBarBinding infoPanel;

    public final ConstraintLayout leftPanel;

    public final AppCompatImageView logoImage;

    public final LoadingStateBinding loadingState;

    public final FrameLayout overlayFrame;

    public final PlayerView playerView;

    public final ConstraintLayout qualityPanel;

    public String category;

    public Boolean favourite;

    public IndexLocal.Index.Genres genres;

    public int index;

    public final ConstraintLayout rightPanel;

    public final ConstraintLayout rootLayout;

    public final SurfaceView surfaceView;

    public final AppCompatEditText searchInput;

    public String title;

    public final AppCompatTextView titleText;

    public LiveItem fiveState;

    public final VideoView videoView;

    /**
     * Arguments are positional, and many share a type, so a reordered call still compiles but
     * wires the wrong views. The guideline, guideline2 to guideline16, textView and
     * constraintLayout arguments are accepted but not stored.
     */
    public LivePlayerBinding(final Object obj, final View view, final int n, final HeaderLayoutBinding clHeader, final AppCompatTextView titleText, final VideoView videoView, final ConstraintLayout rootLayout, final SeriesDao controls, final FrameLayout overlayFrame, final Guideline guideline, final Guideline guideline2, final Guideline guideline3, final Guideline guideline4, final Guideline guideline5, final Guideline guideline6, final Guideline guideline7, final Guideline guideline8, final Guideline guideline9, final Guideline guideline10, final Guideline guideline11, final Guideline guideline12, final Guideline guideline13, final Guideline guideline14, final Guideline guideline15, final Guideline guideline16, final Guideline guideline17, final ImageButton closeButton, final InfoBarBinding infoPanel, final AppCompatImageView logoImage, final TextView textView, final PlayerView playerView, final SurfaceView surfaceView, final LoadingStateBinding loadingState, final ConstraintLayout leftPanel, final ConstraintLayout rightPanel, final ConstraintLayout constraintLayout, final ConstraintLayout centerPanel, final ConstraintLayout qualityPanel, final ConstraintLayout epgPanel, final AppCompatEditText searchInput, final ConstraintLayout buttonContainer, final ListView channelList) {
        super(obj, view, n);
        this.clHeader = clHeader;
        this.titleText = titleText;
        this.videoView = videoView;
        this.rootLayout = rootLayout;
        this.controls = controls;
        this.overlayFrame = overlayFrame;
        // Only the last guideline argument, guideline17, is kept in the guideline field.
        this.guideline = guideline17;
        this.closeButton = closeButton;
        this.infoPanel = infoPanel;
        this.logoImage = logoImage;
        this.playerView = playerView;
        this.surfaceView = surfaceView;
        this.loadingState = loadingState;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.centerPanel = centerPanel;
        this.qualityPanel = qualityPanel;
        this.epgPanel = epgPanel;
        this.searchInput = searchInput;
        this.buttonContainer = buttonContainer;
        this.channelList = channelList;
    }

    /**
     * These setters are abstract, so each concrete binding decides how the value reaches its
     * views.
     */
    public abstract void setCategory(final String category);

    public abstract void setFiveState(final LiveItem fiveState);

    public abstract void setGenres(final IndexLocal.Index.Genres genres);

    public abstract void setIndex(final int index);
}
