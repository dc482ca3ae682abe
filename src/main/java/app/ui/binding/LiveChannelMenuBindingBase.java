/*
 * Gives the live TV channel list's side widgets typed fields: the sort rows, the favourites list,
 * the default channel row, a focus target and the page-down button. Each is found through find
 * from the given root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rediflixlive.R;

/** The channel list's side widgets (layout part live_channel_menu): sort rows and favourites. */
public class LiveChannelMenuBindingBase extends ViewHolderBinding {
    public final ConstraintLayout tvChannelwidgets;
    public final View firstFocusable;
    public final LinearLayout llSort;
    public final LinearLayout llSortDefault;
    public final LinearLayout llFavList;
    public final LinearLayout llChannelDefault;
    public final View firstSortItem;
    public final View secondSortItem;
    public final View tvChannelMenuFocus;
    public final View pageDownButton;

    public LiveChannelMenuBindingBase(View root) {
        super(root);
        // The root must be a ConstraintLayout; any other view makes this cast throw
        // ClassCastException.
        tvChannelwidgets = (ConstraintLayout) root;
        llSort = find(R.id.llSort);
        llSortDefault = find(R.id.llSortDefault);
        llFavList = find(R.id.llFavList);
        llChannelDefault = find(R.id.llChannelDefault);
        firstSortItem = find(R.id.firstSortItem);
        secondSortItem = find(R.id.secondSortItem);
        // Same view as firstSortItem, so focusing either one lands on the first sort row.
        firstFocusable = firstSortItem;
        tvChannelMenuFocus = find(R.id.tvChannelMenuFocus);
        pageDownButton = find(R.id.pageDownButton);
    }
}
