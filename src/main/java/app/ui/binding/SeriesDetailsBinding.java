/*
 * Binds the series details screen: title, season number, info and details text, two icons, and
 * episode and season buttons, with many more buttons, lists and guidelines mapped only for direct
 * use. The constructor maps 35 slots, hands most to SeriesDetailsBindingBase, keeps the root and
 * two icons itself, clears binding tags and marks everything dirty. executeBindings() derives
 * strings from the inputs held on the base and writes each group of views only when its dirty bits
 * are set.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rediflixlive.R;
import com.welvania.iptv.MainActivity;
import com.welvania.iptv.api.models.cineflix.series.Data;

import app.data.db.series.SeriesProgress;

/**
 * Four data variables feed executeBindings(): seriesData, currentEpisode and the two titles. invalidateAll() sets bit 0x10,
 * which lies inside every mask used in executeBindings(), so the first bind writes all bound views.
 */
public class SeriesDetailsBinding extends SeriesDetailsBindingBase {

    public static final SparseIntArray viewIndexes;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public SeriesDetailsBinding(final DataBindingComponent container, final View view) {
        // Slots 9 to 34 come from the ids in viewIndexes; slots 0 to 8 are filled from the
        // layout's binding tags, which the constructor clears below.
        this(container, view, ViewDataBinding.mapBindings(container, view, 35, null, SeriesDetailsBinding.viewIndexes));
    }

    // The views are mapped once and then handed to the base binding.
    private SeriesDetailsBinding(final DataBindingComponent container, final View view, final Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; the first three
        // buttons, for example, come from slots 27, 28 and 26.
        super(container, view, 0,
                (AppCompatButton)bindings[27],
                (AppCompatButton)bindings[28],
                (AppCompatButton)bindings[26],
                (AppCompatTextView)bindings[6],
                (AppCompatButton)bindings[8],
                (AppCompatButton)bindings[29],
                (AppCompatImageView)bindings[23],
                (AppCompatTextView)bindings[4],
                (Guideline)bindings[10],
                (Guideline)bindings[11],
                (Guideline)bindings[14],
                (Guideline)bindings[15],
                (Guideline)bindings[16],
                (Guideline)bindings[17],
                (Guideline)bindings[19],
                (Guideline)bindings[20],
                (AppCompatImageView)bindings[22],
                (AppCompatTextView)bindings[5],
                (ImageView)bindings[34],
                (AppCompatTextView)bindings[3],
                (AppCompatButton)bindings[24],
                (View)bindings[25],
                (AppCompatButton)bindings[7],
                (ListView)bindings[31],
                (ListView)bindings[30],
                (ListView)bindings[33],
                (ListView)bindings[32],
                (View)bindings[9],
                (Guideline)bindings[13],
                (Guideline)bindings[12],
                (Guideline)bindings[21],
                (Guideline)bindings[18]);
        this.dirtyFlags = -1L;
        this.titleText.setTag((Object)null);
        this.changeEpisodeButton.setTag((Object)null);
        this.detailsText.setTag((Object)null);
        this.seasonNumberText.setTag((Object)null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.leftIcon = (AppCompatImageView) bindings[1];
        this.leftIcon.setTag((Object)null);
        this.rightIcon = (AppCompatImageView) bindings[2];
        this.rightIcon.setTag((Object)null);
        this.infoText.setTag((Object)null);
        this.seasonButton.setTag((Object)null);
        view.setTag(R.id.dataBinding,this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long n;
        synchronized (this) {
            // Snapshot and clear under one lock, so bits set while the views below are written
            // wait for the next pass.
            n=this.dirtyFlags;
            this.dirtyFlags=0L;
        }
        // The four inputs are read once into locals so every view in this pass sees the same
        // values.
        final Data seriesData=this.seriesData;
        final SeriesProgress currentEpisode=this.currentEpisode;
        final String primaryTitle = this.primaryTitle;
        final String secondaryTitle=this.secondaryTitle;
        String details;
        String image;
        String name;
        String info;
        String seasonNumber;
        // The labelled block lets the 0x11 branch break out with all five values set; every other
        // path falls through and nulls seasonNumber, image, name and info.
        fields:
        {
            // 0x1D is 0x10 | 0x08 | 0x04 | 0x01, so details is built whenever any of those bits is
            // set.
            if((n&0x1DL)!=0x0L){
                final String detail = (seriesData!=null) ? seriesData.detail : null;
                // String concatenation turns null parts into "null": primaryTitle "Drama" with no
                // secondaryTitle and no seriesData gives "Drama | null | null".
                details = primaryTitle + " | " + secondaryTitle + " | " + detail;
                if((n&0x11L)!=0x0L){
                    Integer number;
                    if(seriesData!=null){
                        image=seriesData.image;
                        name=seriesData.name;
                        info=seriesData.info;
                        number=seriesData.seasonNumber;
                    }
                    else{ number=null;image=null;name=null;info=null;}
                    // A null season number gives null text rather than "null"; 3 gives "3".
                    seasonNumber=(number != null) ? number.toString() : null;
                    break fields;
                }
            }
            else{details=null;}
            seasonNumber=null;
            image=null;
            name=null;
            info=null;
        }
        // Bit 0x10 from invalidateAll() or bit 0x01 selects this group; leftIcon and rightIcon
        // both get the same image URL.
        if((n&0x11L)!=0x0L){
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.seasonNumberText, seasonNumber);
            ImageUrlAdapter.setImageUrl(this.leftIcon, image);
            ImageUrlAdapter.setImageUrl(this.rightIcon, image);
            TextViewBindingAdapter.setText(this.infoText, info);
        }
        // Only 0x02 or 0x10 updates the buttons, so bits 0x04 and 0x08 never touch them.
        if((n&0x12L)!=0x0L){
            final Button changeEpisodeButton = this.changeEpisodeButton;
            String episodeText;
            // Indexes are shown one higher, so episodeIndex 0 appears as the episode string
            // followed by " 1". Without a current episode, both buttons show 1.
            // MainActivity.GlobalHolder.mContext must be non-null by this point, or getString
            // throws a NullPointerException.
            if(currentEpisode!=null){final StringBuilder sb = new StringBuilder();final Context context = MainActivity.GlobalHolder.mContext;episodeText=sb.append(context.getString(R.string.episode)).append(' ').append(currentEpisode.episodeId+1).toString();}
            else{final Context context = MainActivity.GlobalHolder.mContext;episodeText=context.getString(R.string.episode)+" 1";}
            changeEpisodeButton.setText(episodeText);
            final Button seasonButton = this.seasonButton;
            String seasonText;
            // Same rule as the episode button: seasonId 2 shows the season string followed by "
            // 3".
            if(currentEpisode!=null){final StringBuilder sb = new StringBuilder();final Context context = MainActivity.GlobalHolder.mContext;seasonText=sb.append(context.getString(R.string.season)).append(' ').append(currentEpisode.seasonId+1).toString();}
            else{final Context context = MainActivity.GlobalHolder.mContext;seasonText=context.getString(R.string.season)+" 1";}
            seasonButton.setText(seasonText);
        }
        if((n&0x1DL)!=0x0L){
            // Bits 0x04 and 0x08 appear only in this mask, so they refresh the details line alone.
            TextViewBindingAdapter.setText(this.detailsText, details);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // There is no included binding to ask, so only this binding's own flags count.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is rejected, so setVariable never reaches seriesData or the other
        // inputs; they are assigned as fields, and a rebind needs the dirty bits set, for example
        // through invalidateAll().
        return false;
    }

    static {
        (viewIndexes = new SparseIntArray()).put(R.id.v_shadow, 9);
        // Each id's value is its slot in the 35-slot array; v_shadow, registered just above, takes
        // slot 9 and becomes vShadow in the base.
        SeriesDetailsBinding.viewIndexes.put(R.id.horizontal05, 10);
        SeriesDetailsBinding.viewIndexes.put(R.id.horizontal39, 11);
        SeriesDetailsBinding.viewIndexes.put(R.id.vertical16, 12);
        SeriesDetailsBinding.viewIndexes.put(R.id.vertical03, 13);
        SeriesDetailsBinding.viewIndexes.put(R.id.horizontal45, 14);
        SeriesDetailsBinding.viewIndexes.put(R.id.horizontal5, 15);
        SeriesDetailsBinding.viewIndexes.put(R.id.horizontal56, 16);
        SeriesDetailsBinding.viewIndexes.put(R.id.horizontal59, 17);
        SeriesDetailsBinding.viewIndexes.put(R.id.vertical59, 18);
        SeriesDetailsBinding.viewIndexes.put(R.id.horizontal72, 19);
        SeriesDetailsBinding.viewIndexes.put(R.id.horizontal77, 20);
        SeriesDetailsBinding.viewIndexes.put(R.id.vertical17, 21);
        SeriesDetailsBinding.viewIndexes.put(R.id.imdbLogo, 22);
        SeriesDetailsBinding.viewIndexes.put(R.id.favInfoIcon, 23);
        SeriesDetailsBinding.viewIndexes.put(R.id.playButton, 24);
        SeriesDetailsBinding.viewIndexes.put(R.id.playView, 25);
        SeriesDetailsBinding.viewIndexes.put(R.id.continueButton, 26);
        SeriesDetailsBinding.viewIndexes.put(R.id.changeSourceButton, 27);
        SeriesDetailsBinding.viewIndexes.put(R.id.changeSubtitleButton, 28);
        SeriesDetailsBinding.viewIndexes.put(R.id.favInfoButton, 29);
        SeriesDetailsBinding.viewIndexes.put(R.id.seriesSeasonListview, 30);
        SeriesDetailsBinding.viewIndexes.put(R.id.seriesEpisodeListview, 31);
        SeriesDetailsBinding.viewIndexes.put(R.id.seriesSubtitleListview, 32);
        SeriesDetailsBinding.viewIndexes.put(R.id.seriesSourceListview, 33);
        // iv_myfilmes takes the last slot, 34, and reaches the base as an ImageView.
        SeriesDetailsBinding.viewIndexes.put(R.id.iv_myfilmes, 34);
    }
}
