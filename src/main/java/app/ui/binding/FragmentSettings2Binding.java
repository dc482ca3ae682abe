/*
 * Collects the settings screen's row of tab buttons and the container that the chosen tab is shown
 * in. It does not implement ViewBinding, so the root is reached through the public root field
 * instead of getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.HorizontalGridView;

import com.rediflixlive.R;

/** Views of layout fragment_settings2: the row of tab buttons and the tab's container. */
public final class FragmentSettings2Binding {
    public final View root;
    public final HorizontalGridView hgvSettingsButtons;
    public final FrameLayout container1;

    private FragmentSettings2Binding(View root) {
        this.root = root;
        hgvSettingsButtons = root.findViewById(R.id.hgvSettingsButtons);
        container1 = root.findViewById(R.id.container1);
    }

    public static FragmentSettings2Binding bind(View root) {
        return new FragmentSettings2Binding(root);
    }
}
