package app.ui.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rediflixlive.R;

/** Binding of layout fragment_splash: the intro video. */
public class SplashFragmentBinding extends ViewDataBinding {

    public final VideoView videoView;

    public SplashFragmentBinding(View root) {
        super((Object) null, root, 0);
        videoView = root.findViewById(R.id.videoView);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
