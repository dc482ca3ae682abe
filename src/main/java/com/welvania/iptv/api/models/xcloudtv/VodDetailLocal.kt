/*
 * Wraps a movie's detail; the Detail parcel writes the two Int ids with writeValue so a null
 * survives, then the four strings with writeString, and createFromParcel reads them back in
 * exactly that order.
 */
package com.welvania.iptv.api.models.xcloudtv

import android.os.Parcel
import android.os.Parcelable

/** An xcloud movie's details. */
data class VodDetailLocal(
    @JvmField val detail: Detail? = null,
) {
    /** Handed to the movie player as its "movieItem" argument. */
    data class Detail(
        @JvmField val id: Int? = null,
        @JvmField val streamId: Int? = null,
        @JvmField val name: String? = null,
        @JvmField val plot: String? = null,
        @JvmField val year: String? = null,
        @JvmField val url: String? = null,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeValue(id)
            out.writeValue(streamId)
            out.writeString(name)
            out.writeString(plot)
            out.writeString(year)
            out.writeString(url)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field the platform looks
         * for on a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<Detail> {
            /**
             * Reads in the order writeToParcel wrote: two tagged Ints, then name, plot, year and
             * url.
             */
            override fun createFromParcel(parcel: Parcel) = Detail(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            )

            override fun newArray(size: Int): Array<Detail?> = arrayOfNulls(size)
        }
    }
}
