/*
 * Finds the splash layout's video view once, when the binding is built from its root view, then
 * passes that root to setRootTag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.VideoView;


import com.rediflixlive.R;

/** Binding of layout fragment_splash: the intro video. */
public class SplashFragmentBinding extends PlainBinding {

    public final VideoView videoView;

    public SplashFragmentBinding(View root) {
        super((Object) null, root, 0);
        videoView = root.findViewById(R.id.videoView);
        setRootTag(root);
    }
}
