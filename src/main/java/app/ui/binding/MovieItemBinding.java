/*
 * Binds one movie list entry to a poster image, a title and a subtitle. The movie drives the
 * poster and the title through the 0x5 mask, and the subtitle field drives the subtitle text
 * through 0x6. invalidateAll() sets 0x4, which lies in both masks, so a full rebind refreshes all
 * three views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rediflixlive.R;
import com.welvania.iptv.api.models.cineflix.movies.MovieList;

import app.util.ViewUtils;

public class MovieItemBinding extends MovieItemBindingBase {
    /**
     * Starts with all bits set until the constructor's invalidateAll() sets 0x4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout containerLayout;

    public MovieItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // Four slots and no id map: 0 is the container, 1 the poster, 2 the title and 3 the
        // subtitle.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private MovieItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        this.posterImage.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MovieList.Data movie = this.movie;
        String title = null;
        String subtitle = this.subtitle;
        String poster = null;
        // A null movie leaves title and poster null, and both are still pushed to the views below.
        if ((dirtyFlags & 0x5L) != 0x0L && movie != null) {
            title = movie.title;
            poster = movie.poster;
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            ViewUtils.loadImage(this.posterImage, poster);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The subtitle has its own mask, so a subtitle change alone skips the poster load and
        // title update.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
