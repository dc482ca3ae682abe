/*
 * Gives the movie player's code typed access to the PlayerView inside an already inflated layout.
 * The view is looked up once in bind and kept alongside the root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rediflixlive.R;

/** View binding of layout fragment_exo_player: the movie player. */
public class FragmentExoPlayerBinding implements ViewBinding {
    private final View root;
    public final PlayerView playerView;

    private FragmentExoPlayerBinding(View root) {
        this.root = root;
        // Null if the root holds no view with this id.
        playerView = root.findViewById(R.id.playerView);
    }

    public static FragmentExoPlayerBinding bind(View root) {
        return new FragmentExoPlayerBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
