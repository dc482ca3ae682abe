/*
 * Back-press handler for MyListFragment, enabled from construction through super(true). Each back
 * press passes the list-to-menu action id to l.H.
 */
package ui.mylist.collectors;

import androidx.activity.OnBackPressedCallback;

import com.rediflixlive.R;

import d1.e.e.o.a.l;

public final class MyListBackCallback extends OnBackPressedCallback {

    public final MyListFragment fragment;

    public MyListBackCallback(MyListFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        l.H(fragment, R.id.action_myListFragment_to_menuFragment, null, null, null, 14);
    }
}
