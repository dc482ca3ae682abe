package app.data.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rediflixlive.R;
import com.tanasi.navigation.widget.NavigationSlideView;

/** View binding of layout activity_main: the navigation host and the side navigation view. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final NavigationSlideView navMain;

    private ActivityMainBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.navMain = rootView.findViewById(R.id.nav_main);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
