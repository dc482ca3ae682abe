/*
 * Holds one item handed to the player as an optional content type plus an optional VOD detail and
 * an optional series detail, with value-based equality, hashing and text built from all three
 * fields. writeToParcel emits each field in a fixed order (contentType, vodDetail, seriesDetail),
 * each preceded by a 0/1 presence marker, and CREATOR must read them back in that same order.
 */
package com.welvania.iptv.api.models.xcloudtv;

import android.os.Parcel;
import android.os.Parcelable;

import app.shared.util.helpers.PrefsHelper;
import app.data.api.models.parcel.creators.PlayerItemVlcCreator;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerItemVlc implements Parcelable {
    /**
     * CREATOR rebuilds instances from a parcel, so its reads must mirror the order and the 0/1
     * markers that writeToParcel writes.
     */
    public static final Parcelable.Creator<PlayerItemVlc> CREATOR = new PlayerItemVlcCreator();

    public Integer contentType;
    public VodDetailLocal.Detail vodDetail;
    public SeriesDetailsLocal seriesDetail;

    public PlayerItemVlc(Integer contentType, VodDetailLocal.Detail vodDetail, SeriesDetailsLocal seriesDetail) {
        this.contentType = contentType;
        this.vodDetail = vodDetail;
        this.seriesDetail = seriesDetail;
    }


    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerItemVlc)) {
            return false;
        }
        PlayerItemVlc playerItemVlc = (PlayerItemVlc) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise uses equals, so a null field
        // never throws here.
        if (!Intrinsics.areEqual(this.contentType, playerItemVlc.contentType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vodDetail, playerItemVlc.vodDetail)) {
            return false;
        }
        return Intrinsics.areEqual(this.seriesDetail, playerItemVlc.seriesDetail);
    }

    @Override
    public int hashCode() {
        Integer num = this.contentType;
        // A null field adds 0, and the running total is multiplied by 31 before the next field is
        // added; for example contentType 2 with both details null gives (2*31+0)*31+0 = 1922.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        VodDetailLocal.Detail detail = this.vodDetail;
        int hashCode2 = (hashCode + (detail == null ? 0 : detail.hashCode())) * 31;
        SeriesDetailsLocal seriesDetailsLocal = this.seriesDetail;
        return hashCode2 + (seriesDetailsLocal != null ? seriesDetailsLocal.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = PrefsHelper.stringBuilderOf("PlayerItemVlc(contentType=");
        builder.append(this.contentType);
        builder.append(", vodDetail=");
        builder.append(this.vodDetail);
        builder.append(", seriesDetail=");
        builder.append(this.seriesDetail);
        builder.append(')');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writing 0 marks an absent content type, so the reader knows no value follows.
        if (this.contentType == null) {
            out.writeInt(0);
        } else {
            PrefsHelper.writeIntWithFlag(out, 1, this.contentType);
        }
        VodDetailLocal.Detail detail = this.vodDetail;
        if (detail == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // After the marker 1, the detail writes its own fields and receives the same flags.
            detail.writeToParcel(out, flags);
        }
        SeriesDetailsLocal seriesDetailsLocal = this.seriesDetail;
        if (seriesDetailsLocal == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            seriesDetailsLocal.writeToParcel(out, flags);
        }
    }
}
