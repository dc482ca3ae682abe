/*
 * Binds one my-films item, filling poster, logo, score and title from a MyFilmsItems value. The
 * constructor maps eight slots, passes six to the base and keeps the root and the score text
 * itself, clears their binding tags and marks the binding dirty. executeBindings() copies the
 * item's fields into the views when either of the two low dirty bits is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rediflixlive.R;
import com.welvania.iptv.api.models.myfilms.MyFilmsItems;

public class MyFilmsItemBinding extends MyFilmsItemBindingBase {

    public static final SparseIntArray viewIndexes;
    public final AppCompatTextView scoreText;
    public final ConstraintLayout contentLayout;
    public long dirtyFlags;

    public MyFilmsItemBinding(DataBindingComponent container, View view) {
        // Slots 5 to 7 come from the ids in viewIndexes; the other slots are filled from the
        // layout's binding tags.
        this(container, view, ViewDataBinding.mapBindings(container, view, 8, null, viewIndexes));
    }

    // The views are mapped once and then handed to the base binding.
    private MyFilmsItemBinding(DataBindingComponent container, View view, Object[] bindings) {
        super(container, view, 0, (ConstraintLayout) bindings[6],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[7],
                (AppCompatTextView) bindings[4],
                (ImageView) bindings[5],
                (AppCompatTextView) bindings[2]);
        dirtyFlags = -1L;
        posterImage.setTag(null);
        contentLayout = (ConstraintLayout) bindings[0];
        contentLayout.setTag(null);
        scoreText = (AppCompatTextView) bindings[3];
        scoreText.setTag(null);
        logoImage.setTag(null);
        titleText.setTag(null);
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
        MyFilmsItems item = this.item;
        String score = null;
        String image = null;
        String title = null;
        String shownScore = null;
        // The mask 3 covers bit 2, which invalidateAll() sets, so the first bind writes all four views even
        // when item is still null.
        if((dirtyFlags & 3L) == 0L) {
        } else {
            // A null item leaves score, image and title null, and the views are then written with
            // null.
            if(item != null) {
                score = item.score;
                image = item.image;
                title = item.title;
            }
            // shownScore only takes score when it is non-null, so both always hold the same value:
            // score "7.5" shows "7.5", and null shows null.
            if(score != null) {
                shownScore = score;
            }
        }
        if((dirtyFlags & 3L) != 0L) {
            // The item's score feeds both the score text and the logoImage call, while image goes
            // to the poster.
            d1.e.e.o.a.l.k0(posterImage, image);
            TextViewBindingAdapter.setText(scoreText, shownScore);
            d1.e.e.o.a.l.i0(logoImage, score);
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        // Three ids map to slots 5, 6 and 7, which the constructor casts to ImageView,
        // ConstraintLayout and AppCompatImageView.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.vodFavIcon, 5);
        viewIndexes.put(R.id.cl_score, 6);
        viewIndexes.put(R.id.iv_score, 7);
    }
}
