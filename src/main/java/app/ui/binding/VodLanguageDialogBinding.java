/*
 * Wraps an inflated language dialog view so callers reach its language list through a field; bind
 * is the only way in, since the constructor is private.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rediflixlive.R;

/** View binding of layout vod_language_dialog: the movie language picker. */
public class VodLanguageDialogBinding implements ViewBinding {
    private final View root;
    public final ListView languageList;

    private VodLanguageDialogBinding(View root) {
        this.root = root;
        // Looked up once; a root without this id leaves the field null.
        languageList = root.findViewById(R.id.languageList);
    }

    public static VodLanguageDialogBinding bind(View root) {
        return new VodLanguageDialogBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
