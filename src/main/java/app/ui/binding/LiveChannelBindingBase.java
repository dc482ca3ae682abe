package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rediflixlive.R;
import com.welvania.iptv.util.VerticalTextView;

/**
 * The live TV menu (part channelMenuLayout of live_player): language, genre and channel columns,
 * their side labels, the guidelines that place the columns, and the channel widgets.
 */
public class LiveChannelBindingBase extends ViewHolderBinding {
    public final ConstraintLayout tvChannelMenuContainer;
    /** Behind the lists while the menu shows: a touch on it closes the menu. */
    public final View backdropLayout;
    public final Guideline guideline002;
    public final Guideline guideline003;
    public final ListView tvLangList;
    public final ListView tvGenreList;
    public final ListView tvChannelList;
    public final VerticalTextView tvVerticalText;
    public final VerticalTextView tvVerticalTextLang;
    public final VerticalTextView tvVerticalTextGenre;
    public final LiveChannelMenuBindingBase liveChannelMenu;

    public LiveChannelBindingBase(View root) {
        super(root);
        tvChannelMenuContainer = (ConstraintLayout) root;
        backdropLayout = find(R.id.backdropLayout);
        guideline002 = find(R.id.guideline002);
        guideline003 = find(R.id.guideline003);
        tvLangList = find(R.id.tvLangList);
        tvGenreList = find(R.id.tvGenreList);
        tvChannelList = find(R.id.tvChannelList);
        tvVerticalText = find(R.id.tvVerticalText);
        tvVerticalTextLang = find(R.id.tvVerticalTextLang);
        tvVerticalTextGenre = find(R.id.tvVerticalTextGenre);
        liveChannelMenu = new LiveChannelMenuBindingBase(find(R.id.live_channel_menu));
    }
}
