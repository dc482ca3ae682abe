/*
 * Gives the movies screen typed access to its backdrop, preview player, language button and title.
 * The inflate method inflates layout fragment_xcloudtv_vod itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rediflixlive.R;

/** View binding of layout fragment_xcloudtv_vod: the movies screen. */
public class FragmentXcloudtvVodBinding implements ViewBinding {
    private final View root;
    public final ImageView ivHomeBackdrop;
    public final PlayerView containerExoPlayer;
    public final Button vodLanguageButton;
    public final TextView vodSelectedTitle;

    private FragmentXcloudtvVodBinding(View root) {
        this.root = root;
        ivHomeBackdrop = root.findViewById(R.id.ivHomeBackdrop);
        containerExoPlayer = root.findViewById(R.id.containerExoPlayer);
        vodLanguageButton = root.findViewById(R.id.vodLanguageButton);
        vodSelectedTitle = root.findViewById(R.id.vodSelectedTitle);
    }

    public static FragmentXcloudtvVodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true, LayoutInflater attaches the layout to parent and returns parent, so
        // root becomes the parent and the lookups search all of it. With attach false, root is the
        // layout's own top view.
        return new FragmentXcloudtvVodBinding(inflater.inflate(R.layout.fragment_xcloudtv_vod, parent, attach));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
