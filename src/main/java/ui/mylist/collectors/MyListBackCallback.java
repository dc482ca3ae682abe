/*
 * Back-press handler for MyListFragment, enabled from construction through super(true). Each back
 * press follows the list-to-menu action.
 */
package ui.mylist.collectors;

import androidx.activity.OnBackPressedCallback;

import com.rediflixlive.R;

import androidx.navigation.fragment.FragmentKt;

public final class MyListBackCallback extends OnBackPressedCallback {

    public final MyListFragment fragment;

    public MyListBackCallback(MyListFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentKt.findNavController(fragment).navigate(R.id.action_myListFragment_to_menuFragment);
    }
}
