/*
 * Gives the episode player typed access to the PlayerView in an already inflated layout. The
 * private constructor leaves bind as the only way to create it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rediflixlive.R;

/** View binding of layout fragment_series_exoplayer4_xcloudtv: the episode player. */
public class FragmentSeriesExoplayer4XcloudtvBinding implements ViewBinding {
    private final View root;
    public final PlayerView playerView;

    private FragmentSeriesExoplayer4XcloudtvBinding(View root) {
        this.root = root;
        playerView = root.findViewById(R.id.playerView);
    }

    public static FragmentSeriesExoplayer4XcloudtvBinding bind(View root) {
        return new FragmentSeriesExoplayer4XcloudtvBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        // This is the same view that was given to bind, not a new inflation.
        return root;
    }
}
