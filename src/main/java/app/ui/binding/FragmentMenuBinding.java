/*
 * Looks up the menu's six section buttons once from the given root, so the screen can wire each
 * button to its section.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;


import com.rediflixlive.R;

/** Binding of layout fragment_menu: one button per section. */
public class FragmentMenuBinding extends PlainBinding {

    public final Button menuTv;
    public final Button menuMovies;
    public final Button menuSeries;
    public final Button menuKids;
    public final Button menuMyList;
    public final Button menuSettings;

    public FragmentMenuBinding(View root) {
        // No component and a local field count of 0 go to the superclass, because the buttons are
        // plain lookups, not observed fields.
        super((Object) null, root, 0);
        menuTv = root.findViewById(R.id.menu_tv);
        menuMovies = root.findViewById(R.id.menu_movies);
        menuSeries = root.findViewById(R.id.menu_series);
        menuKids = root.findViewById(R.id.menu_kids);
        menuMyList = root.findViewById(R.id.menu_my_list);
        menuSettings = root.findViewById(R.id.menu_settings);
        setRootTag(root);
    }
}
