/*
 * Fills the info bar for the playing channel from five inputs: the index, the live item, the
 * current and next programmes and the channel link. Each setter stores its value, ORs in its own
 * bit under the lock and requests a rebind. executeBindings() takes and clears the flags, reads
 * every input once into locals, derives the number text, the programme texts, the link quality and
 * the visibility flags, and writes only the view groups whose mask matched. Every mask pairs one
 * input's bit with the full-rebind bit, and the branch bits it adds during the pass pick which
 * programme titles get read.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rediflixlive.R;
import com.welvania.iptv.api.models.contentlist.Epg;
import com.welvania.iptv.api.models.contentlist.LiveItem;
import com.welvania.iptv.api.models.contentlist.Streams;
import com.welvania.iptv.api.models.epg.Programme;
import com.welvania.iptv.api.models.epg.Title;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.List;

import com.welvania.iptv.model.ChannelLink;
import com.welvania.iptv.ui.util.ViewUtils;

/**
 * Binding for the EPG info bar. Dirty bits: 0x1 index, 0x2 current programme, 0x4 live item, 0x8
 * channel link, 0x80 next programme, 0x200 full rebind. Bits 0x400 to 0x8000 are set only inside
 * executeBindings() to record which side of a null or empty test was taken.
 */
public class EpgInfoBinding extends InfoBarBinding {

    /**
     * Maps the views found by id to slots 18 to 40 of the bindings array; lower slots come from
     * the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        EpgInfoBinding.sViewsWithIds.put(R.id.info_channel, 18);
        EpgInfoBinding.sViewsWithIds.put(R.id.tc_clock, 19);
        EpgInfoBinding.sViewsWithIds.put(R.id.ll_button_container, 20);
        EpgInfoBinding.sViewsWithIds.put(R.id.ib_channel, 21);
        EpgInfoBinding.sViewsWithIds.put(R.id.ib_select_quality, 22);
        EpgInfoBinding.sViewsWithIds.put(R.id.ib_select_function, 23);
        EpgInfoBinding.sViewsWithIds.put(R.id.ib_help, 24);
        EpgInfoBinding.sViewsWithIds.put(R.id.ib_speed_test, 25);
        EpgInfoBinding.sViewsWithIds.put(R.id.ib_last_watched, 26);
        EpgInfoBinding.sViewsWithIds.put(R.id.epg_prev, 27);
        EpgInfoBinding.sViewsWithIds.put(R.id.epg_back, 28);
        EpgInfoBinding.sViewsWithIds.put(R.id.epg_forward, 29);
        EpgInfoBinding.sViewsWithIds.put(R.id.epg_next, 30);
        EpgInfoBinding.sViewsWithIds.put(R.id.ll_quality_first_container, 31);
        EpgInfoBinding.sViewsWithIds.put(R.id.info_channel_quality_first, 32);
        EpgInfoBinding.sViewsWithIds.put(R.id.ll_quality_second_container, 33);
        EpgInfoBinding.sViewsWithIds.put(R.id.info_channel_quality_second, 34);
        EpgInfoBinding.sViewsWithIds.put(R.id.ll_quality_third_container, 35);
        EpgInfoBinding.sViewsWithIds.put(R.id.info_channel_quality_third, 36);
        EpgInfoBinding.sViewsWithIds.put(R.id.ll_quality_fourth_container, 37);
        EpgInfoBinding.sViewsWithIds.put(R.id.info_channel_quality_fourth, 38);
        EpgInfoBinding.sViewsWithIds.put(R.id.epg_play, 39);
        EpgInfoBinding.sViewsWithIds.put(R.id.epg_pause, 40);
    }

    /**
     * All bits start set so nothing is skipped before invalidateAll() narrows the flags to 0x200.
     */
    public long mDirtyFlags = -1L;

    /**
     * Shown and hidden together with the EPG labels through epgVisible.
     */
    public final Space mboundView11;

    public final Space mboundView13;

    /**
     * Shows the channel link's quality and is refreshed only when the link bit or the full-rebind
     * bit is set.
     */
    public final TextView linkQualityText;

    public EpgInfoBinding(final DataBindingComponent bindingComponent, final View view) {
        // 41 slots, indexes 0 to 40, to cover the highest id-mapped slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 41, null, sViewsWithIds));
    }

    private EpgInfoBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Casts follow InfoBarBinding's parameter order rather than slot order, so a slot placed
        // in the wrong position hands a view to the wrong field or fails the cast.
        super(bindingComponent, view, 0, (LinearLayout) bindings[17], (LinearLayout) bindings[28], (LinearLayout) bindings[29], (LinearLayout) bindings[30], (ImageButton) bindings[40], (ImageButton) bindings[39], (LinearLayout) bindings[27], (LinearLayout) bindings[21], (LinearLayout) bindings[12], (LinearLayout) bindings[9], (LinearLayout) bindings[24], (LinearLayout) bindings[14], (LinearLayout) bindings[26], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (LinearLayout) bindings[23], (LinearLayout) bindings[22], (LinearLayout) bindings[25], (LinearLayout) bindings[10], (ConstraintLayout) bindings[18], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[32], (AppCompatButton) bindings[38], (AppCompatButton) bindings[34], (AppCompatButton) bindings[36], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[0], (LinearLayout) bindings[20], (LinearLayout) bindings[31], (LinearLayout) bindings[37], (LinearLayout) bindings[33], (LinearLayout) bindings[35], (SignSeekBar) bindings[4],(ConstraintLayout) bindings[5], (TextClock) bindings[19]);
        this.dvrBar.setTag((Object) null);
        this.epgButton.setTag((Object) null);
        this.channelLogo.setTag((Object) null);
        this.ibInfo.setTag((Object) null);
        this.selectedMark.setTag((Object) null);
        this.ibQualityChannel.setTag((Object) null);
        this.favoriteButton.setTag((Object) null);
        this.groupView.setTag((Object) null);
        this.channelNameText.setTag((Object) null);
        this.channelNumberText.setTag((Object) null);
        this.nextProgramLabel.setTag((Object) null);
        this.currentProgramLabel.setTag((Object) null);
        this.infoLayout.setTag((Object) null);
        this.mboundView11 = (Space) bindings[11];
        this.mboundView11.setTag((Object) null);
        this.mboundView13 = (Space) bindings[13];
        this.mboundView13.setTag((Object) null);
        this.linkQualityText = (TextView) bindings[8];
        this.linkQualityText.setTag((Object) null);
        this.seekBar.setTag((Object) null);
        this.liveOnlyMark.setTag((Object) null);
        // Attaches this binding to the root view under the dataBinding id so it can be looked up
        // from the view.
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        Programme mCurrentProgramme;
        // Flags are swapped for 0 under the lock; a setter that runs during the pass sets bits
        // that the next pass will see.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Each input is read once, so the whole pass works from one consistent set of values even
        // if a setter replaces a field meanwhile.
        final int channelIndex = mChannelIndex;
        mCurrentProgramme = this.currentProgramme;
        LiveItem liveItem = this.liveItem;
        final ChannelLink channelLink = this.channelLink;
        final Programme nextProgramme = this.nextProgramme;
        String channelNumber = null;

        if ((mDirtyFlags & 0x201L) != 0x0L) {
            // Pads to at least four digits: index 7 gives "0007", 12345 stays "12345" and -5 gives
            // "-005".
            channelNumber = String.format("%04d", channelIndex);
        }
        int noCurrentProgramme = 0;
        if ((mDirtyFlags & 0x202L) != 0x0L) {
            final boolean currentIsNull = mCurrentProgramme == null;
            if ((mDirtyFlags & 0x202L) != 0x0L) {
                // Sets 0x8000 for a missing current programme and 0x4000 for a present one; only
                // 0x4000 lets the current title be read below.
                mDirtyFlags = (currentIsNull ? (mDirtyFlags | 32768L) : (mDirtyFlags | 16384L));
            }
            noCurrentProgramme = (currentIsNull ? 1 : 0);
        }
        boolean isEnabled = false;
        boolean isSelected = false;
        boolean isDisabled = false;
        boolean isUnselected = false;
        boolean hasStreamUrl = false;
        boolean noStream = false;
        boolean epgIdNotEmpty = false;
        Epg epg = null;
        String channelName = null;
        String group = null;
        // With a null live item every derived value stays null; safeUnbox turns the null flags
        // into false, so isDisabled and isUnselected come out true.
        if ((mDirtyFlags & 0x204L) != 0x0L) {
            Boolean enabled = null;
            Boolean selected = null;
            Streams stream = null;
            if (liveItem != null) {
                enabled = liveItem.enabled;
                selected = liveItem.selected;
                channelName = liveItem.getName();
                epg = liveItem.epg;
                stream = liveItem.streams;
                group = liveItem.group;
            }
            isEnabled = ViewDataBinding.safeUnbox(enabled);
            isSelected = ViewDataBinding.safeUnbox(selected);
            String epgId = null;
            if (epg != null) {
                epgId = epg.id;
            }
            String streamUrl = null;
            if (stream != null) {
                streamUrl = stream.url;
            }
            final boolean notEnabled = !isEnabled;
            final boolean notSelected = !isSelected;
            hasStreamUrl = streamUrl != null;
            noStream = streamUrl == null;
            boolean emptyEpgId = false;
            // Only an id equal to "" counts as empty; a null id leaves emptyEpgId false, so a
            // channel with an EPG object but no id still counts as having EPG.
            if (epgId != null) {
                emptyEpgId = epgId.equals("");
            }
            isDisabled = ViewDataBinding.safeUnbox(notEnabled);
            isUnselected = ViewDataBinding.safeUnbox(notSelected);
            epgIdNotEmpty = !emptyEpgId;
            // 0x800 marks a non-empty id and 0x400 an empty one; hasEpg tests 0x800 below.
            if ((mDirtyFlags & 0x204L) != 0x0L) {
                if (epgIdNotEmpty) {
                    mDirtyFlags |= 0x800L;
                } else {
                    mDirtyFlags |= 0x400L;
                }
            }
        }
        String linkQuality = null;
        // A null link leaves linkQuality null, and the text view is still cleared when the group
        // runs.
        if ((mDirtyFlags & 0x208L) != 0x0L && channelLink != null) {
            linkQuality = channelLink.quality;
        }
        int noNextProgramme = 0;
        if ((mDirtyFlags & 0x280L) != 0x0L) {
            final boolean nextIsNull = nextProgramme == null;
            if ((mDirtyFlags & 0x280L) != 0x0L) {
                // Sets 0x2000 for a missing next programme and 0x1000 for a present one, mirroring
                // the current-programme branch.
                mDirtyFlags = (nextIsNull ? (mDirtyFlags | 8192L) : (mDirtyFlags | 4096L));
            }
            noNextProgramme = (nextIsNull ? 1 : 0);
        }
        // 0x800 is only set for a channel whose EPG id is not empty
        final boolean hasEpg = (mDirtyFlags & 0x800L) != 0x0L && epg != null;
        // Runs only when 0x1000 was set in this pass, so nextProgramme is non-null here; a
        // non-null titles list must hold at least one entry because get(0) is called without a
        // size check.
        String nextTitle = null;
        if ((mDirtyFlags & 0x1000L) != 0x0L) {
            List<Title> nextTitles = null;
            if (nextProgramme != null) {
                nextTitles = nextProgramme.titles;
            }
            Title nextFirstTitle = null;
            if (nextTitles != null) {
                nextFirstTitle = nextTitles.get(0);
            }
            if (nextFirstTitle != null) {
                nextTitle = nextFirstTitle.value;
            }
        }
        String currentTitle = null;
        // Same shape as the next-title block, gated by 0x4000, so mCurrentProgramme is non-null
        // here and its titles list must not be empty.
        if ((mDirtyFlags & 0x4000L) != 0x0L) {
            List<Title> currentTitles = null;
            if (mCurrentProgramme != null) {
                currentTitles = mCurrentProgramme.titles;
            }
            Title currentFirstTitle = null;
            if (currentTitles != null) {
                currentFirstTitle = currentTitles.get(0);
            }
            if (currentFirstTitle != null) {
                currentTitle = currentFirstTitle.value;
            }
        }
        boolean epgVisible = false;
        // Example: an EPG object with id "" gives false, with id null gives true, and a null EPG
        // gives false whatever the id.
        if ((mDirtyFlags & 0x204L) != 0x0L && epgIdNotEmpty) {
            epgVisible = hasEpg;
        }
        String nextProgrammeText;
        if ((mDirtyFlags & 0x280L) != 0x0L) {
            // A missing next programme gives "" rather than null; a present one gives its first
            // title, which can still be null if it has no titles list.
            nextProgrammeText = noNextProgramme != 0 ? "" : nextTitle;
        } else {
            nextProgrammeText = null;
        }
        // Same rule for the current programme: "" when absent, else the first title, and null when
        // this group did not run.
        final String currentProgrammeText = (mDirtyFlags & 0x202L) != 0x0L ? (noCurrentProgramme != 0 ? "" : currentTitle) : null;

        // dvrBar and seekBar take hasStreamUrl (stream URL present) and
        // liveOnlyMark takes its opposite, so the two states never show together.
        if ((mDirtyFlags & 0x204L) != 0x0L) {
            // All views in this block depend only on the live item, so they change together when
            // it is set or on a full rebind.
            ViewUtils.setShown(dvrBar, hasStreamUrl);
            ViewUtils.setVisible(epgButton, epgVisible);
            ViewUtils.setVisible(channelLogo, isDisabled);
            ViewUtils.setVisible(ibInfo, epgVisible);
            ViewUtils.setVisible(selectedMark, isSelected);
            ViewUtils.setVisible(ibQualityChannel, isUnselected);
            ViewUtils.setVisible(favoriteButton, isEnabled);
            ViewUtils.bindGroup(groupView, group);
            TextViewBindingAdapter.setText(channelNameText, channelName);
            ViewUtils.setVisible(nextProgramLabel, epgVisible);
            ViewUtils.setVisible(currentProgramLabel, epgVisible);
            ViewUtils.setVisible(mboundView11, epgVisible);
            ViewUtils.setVisible(mboundView13, epgVisible);
            ViewUtils.setShown(seekBar, hasStreamUrl);
            ViewUtils.setShown(liveOnlyMark, noStream);
        }

        // channelNumber is non-null here because it is built under the same 0x201 mask.
        if ((mDirtyFlags & 0x201L) != 0x0L) {
            TextViewBindingAdapter.setText(channelNumberText, channelNumber);
        }

        // The current programme's title goes on the current programme's line, the next one's on the next line.
        if ((mDirtyFlags & 0x202L) != 0x0L) {
            // The label text joins the localized heading with the derived title through
            // ViewUtils.setLabelText.
            ViewUtils.setLabelText(currentProgramLabel, currentProgramLabel.getResources().getString(R.string.current_program), currentProgrammeText);
        }

        if ((mDirtyFlags & 0x280L) != 0x0L) {
            ViewUtils.setLabelText(nextProgramLabel, nextProgramLabel.getResources().getString(R.string.next_program), nextProgrammeText);
        }

        if ((mDirtyFlags & 0x208L) != 0x0L) {
            TextViewBindingAdapter.setText(linkQualityText, linkQuality);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 alone is enough for a full rebind because every group mask in executeBindings() contains it.
            this.mDirtyFlags = 0x200L;
        }
        this.requestRebind();
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock, notify the
     * property id, then request a rebind.
     */
    @Override
    public void setChannelInfo(ChannelLink channelLink) {
        this.channelLink = channelLink;
        synchronized (this) {
            // 0x8 is the channel-link bit and reaches executeBindings() through the 0x208 mask.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setCurrentProgramme(Programme currentProgramme) {
        this.currentProgramme = currentProgramme;
        synchronized (this) {
            // 0x2 drives the current-programme label through the 0x202 mask.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public void setIndex(final int mChannelIndex) {
        ((InfoBarBinding) this).mChannelIndex = mChannelIndex;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setNextProgramme(Programme nextProgramme) {
        this.nextProgramme = nextProgramme;
        synchronized (this) {
            // 128 is 0x80, the next-programme bit matched by the 0x280 mask.
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }
}
