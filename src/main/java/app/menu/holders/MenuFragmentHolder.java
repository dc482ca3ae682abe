/*
 * Keeps one MenuFragment in a final field, set once by its constructor.
 */
package app.menu.holders;

import com.welvania.iptv.ui.view.menu.MenuFragment;

public final class MenuFragmentHolder {
    public final MenuFragment fragment;

    public MenuFragmentHolder(MenuFragment fragment) {
        this.fragment = fragment;
    }
}
