/*
 * Binds the live channel screen: a player, channel lists, favourite buttons, the channel logo,
 * number and name, and an included menu layout with its own binding. Three inputs, channelNumber,
 * favourite and channelItem, each have a dirty bit; executeBindings() writes only the views whose
 * bits are set, pushes favourite and channelItem into the menu binding, then runs the menu's
 * pending pass. invalidateAll(), hasPendingBindings() and setLifecycleOwner() each cover the menu
 * as well as this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rediflixlive.R;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.util.VerticalTextView;

public class LiveChannelBinding extends LiveChannelBindingBase {

    /**
     * Describes one include: root slot 0 holds the live_channel_menu layout, whose binding lands
     * in slot 4 of the 21-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 5 to 20; slots 0 to 3 are filled by mapBindings from the layout's binding
     * tags, which the constructor clears.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(21))
                .setIncludes(0, new String[] { "live_channel_menu" }, new int[] { 4 }, new int[] { R.layout.live_channel_menu });
        (viewIndexes = new SparseIntArray()).put(R.id.guideline001, 5);
        LiveChannelBinding.viewIndexes.put(R.id.guideline002, 6);
        LiveChannelBinding.viewIndexes.put(R.id.guideline003, 7);
        LiveChannelBinding.viewIndexes.put(R.id.guideline004, 8);
        LiveChannelBinding.viewIndexes.put(R.id.epg_container1, 9);
        LiveChannelBinding.viewIndexes.put(R.id.emptyPlayer, 10);
        LiveChannelBinding.viewIndexes.put(R.id.tvVerticalTextGenre, 11);
        LiveChannelBinding.viewIndexes.put(R.id.ib_fav, 12);
        LiveChannelBinding.viewIndexes.put(R.id.ib_un_fav, 13);
        LiveChannelBinding.viewIndexes.put(R.id.tvVerticalTextLang, 14);
        LiveChannelBinding.viewIndexes.put(R.id.tvVerticalText, 15);
        LiveChannelBinding.viewIndexes.put(R.id.tvLangList, 16);
        LiveChannelBinding.viewIndexes.put(R.id.tvGenreList, 17);
        LiveChannelBinding.viewIndexes.put(R.id.tvChannelList, 18);
        LiveChannelBinding.viewIndexes.put(R.id.info_channel_name, 19);
        LiveChannelBinding.viewIndexes.put(R.id.liveExoPlayer, 20);
    }

    public LiveChannelBinding(final DataBindingComponent container, final View view) {
        this(container, view, ViewDataBinding.mapBindings(container, view, 21, LiveChannelBinding.sIncludes, LiveChannelBinding.viewIndexes));
    }

    // The views (and the included menu binding) are mapped once and handed to the base binding.
    private LiveChannelBinding(final DataBindingComponent container, final View view, final Object[] bindings) {
        // Each index must match the slot mapped in the static block, and the order follows the
        // base constructor's parameters; bindings[20], for example, is the PlayerView.
        super(container, view, 1, 
            (ConstraintLayout)bindings[10],
            (FrameLayout)bindings[9],
            (Guideline)bindings[5],
            (Guideline)bindings[6],
            (Guideline)bindings[7],
            (Guideline)bindings[8],
            (AppCompatButton)bindings[12],
            (AppCompatButton)bindings[13],
            (AppCompatImageView)bindings[2],
            (LinearLayout)bindings[19],
            (AppCompatTextView)bindings[1],
            (AppCompatTextView)bindings[3],
            (LiveChannelMenuBindingBase)bindings[4],
            (PlayerView)bindings[20],
            (ListView)bindings[18],
            (ConstraintLayout)bindings[0],
            (ListView)bindings[17],
            (ListView)bindings[16],
            (VerticalTextView)bindings[15],
            (VerticalTextView)bindings[11],
            (VerticalTextView)bindings[14]);
        this.dirtyFlags = -1L;
        this.channelLogo.setTag((Object)null);
        this.channelNumberText.setTag((Object)null);
        this.channelNameText.setTag((Object)null);
        final ViewDataBinding menu = this.channelMenu;
        if (menu != null) {
            menu.m = this;
        }
        this.rootLayout.setTag((Object)null);
        view.setTag(R.id.dataBinding,this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a bit set by a setter after this point is
            // kept for the next pass instead of lost.
            dirtyFlags= this.dirtyFlags;
            this.dirtyFlags=0L;
        }
        // 0x2: channel number, 0x8: favourite, 0x100: channel item, 0x200: everything
        final int channelNumber = this.channelNumber;
        final Boolean favourite = this.favourite;
        final LiveItem channelItem = this.channelItem;
        String logo=null;
        // %04d zero-pads to four digits: channelNumber 7 gives "0007", while 12345 keeps all five
        // digits.
        final String numberText = ((dirtyFlags&0x202L)!=0x0L)?String.format("%04d", Integer.valueOf(channelNumber)):null;
        String name;
        // When channelItem is null under these bits, name and logo stay null, so the logo and name
        // views are cleared instead of keeping the previous channel.
        if((dirtyFlags&0x300L)!=0x0L && channelItem!=null){name=channelItem.name;logo=channelItem.logo;}
        else{name=null;}
        // The menu binding also receives channelItem here, null included.
        if((dirtyFlags&0x300L)!=0x0L){d1.e.e.o.a.l.h0(this.channelLogo,logo);TextViewBindingAdapter.setText(this.channelNameText,name);this.channelMenu.setChannelItem(channelItem);}
        if((dirtyFlags&0x202L)!=0x0L){ TextViewBindingAdapter.setText(this.channelNumberText, numberText);}
        // Writes favourite straight into the menu binding, ORs its bit 0x2 under the menu's lock
        // and requests a rebind; the cast requires channelMenu to be a LiveChannelMenuBinding.
        if((dirtyFlags&0x208L)!=0x0L){final LiveChannelMenuBinding menu = (LiveChannelMenuBinding) this.channelMenu;menu.favourite=favourite;synchronized (menu) {menu.dirtyFlags|=0x2L;}menu.notifyPropertyChanged(28);menu.requestRebind();}
        // Runs the menu's pass right after this binding's own writes, so the menu shows the values
        // pushed above.
        this.channelMenu.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included menu counts too, even when this binding's own flags are
        // clear.
        return channelMenu.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is inside every mask in executeBindings(), so this single bit makes the next pass write
            // every view and the menu. The menu is reset here as well.
            dirtyFlags = 0x200L;
        }
        channelMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included menu observes the same owner.
        channelMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setFavourite(Boolean favourite) {
        this.favourite = favourite;
        synchronized (this) {
            // ORed, not assigned, so other pending bits are kept; 0x8 falls in the 0x208 mask that
            // pushes favourite into the menu.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }
}
