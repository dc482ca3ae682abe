package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.rediflixlive.R;

import java.util.HashMap;
import java.util.Map;

/**
 * What the data-binding compiler would generate for the app: maps each data-bound layout to its
 * hand-written binding class (layouts are plain, their roots tagged layout/NAME_0).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    interface Binder {
        ViewDataBinding bind(View root);
    }

    private static final SparseArray<Binder> BINDERS = new SparseArray<>();
    private static final Map<String, Integer> TAGS = new HashMap<>();

    private static void add(int layoutId, String name, Binder binder) {
        BINDERS.put(layoutId, binder);
        TAGS.put("layout/" + name + "_0", layoutId);
    }

    static {
        add(R.layout.fragment_splash, "fragment_splash", app.ui.binding.SplashFragmentBinding::new);
        add(R.layout.live_player, "live_player", app.ui.binding.LivePlayerBinding::new);
        add(R.layout.tv_fav_snackbar_layout, "tv_fav_snackbar_layout", app.ui.binding.TvFavSnackbarBinding::new);
        add(R.layout.fragment_kids, "fragment_kids", app.ui.binding.KidsFragmentBinding::new);
        add(R.layout.fragment_user_settings, "fragment_user_settings", app.ui.binding.FragmentUserSettingsBinding::new);
        add(R.layout.series_details, "series_details", root -> new app.ui.binding.SeriesDetailsBinding(null, root));
        add(R.layout.fragment_menu, "fragment_menu", app.ui.binding.FragmentMenuBinding::new);
        add(R.layout.fragment_login, "fragment_login", app.ui.binding.FragmentLoginBinding::new);
        add(R.layout.fragment_transfer, "fragment_transfer", app.ui.binding.FragmentTransferBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Binder binder = BINDERS.get(layoutId);
        return binder == null ? null : binder.bind(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
