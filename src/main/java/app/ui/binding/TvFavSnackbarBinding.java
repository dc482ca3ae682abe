package app.ui.binding;

import android.view.View;

/** Binding of layout tv_fav_snackbar_layout: the message shown when the favourites genre is empty. */
public class TvFavSnackbarBinding extends ViewHolderBinding {
    public TvFavSnackbarBinding(View root) {
        super(root);
        setRootTag(root);
    }
}
