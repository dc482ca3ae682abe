/*
 * Parcelable by hand: writeToParcel writes all fifteen properties with writeValue in constructor
 * order, and the creator reads them back in that same order, so reordering either side or adding a
 * property breaks the round trip.
 */
package com.welvania.iptv.api.models.myfilms

import android.os.Parcel
import android.os.Parcelable

/** A myfilms movie or series as the grids show it (contentType 1 movie, 2 series). */
data class MyFilmsItems(
    @JvmField val contentType: Int? = null,
    @JvmField val releaseDate: String? = null,
    @JvmField val id: Int = 0,
    @JvmField val year: String? = null,
    @JvmField val image: String? = null,
    @JvmField val plot: String? = null,
    @JvmField val trailer: String? = null,
    @JvmField val backdrop: String? = null,
    @JvmField val score: String? = null,
    @JvmField val title: String? = null,
    @JvmField val genre: String? = null,
    @JvmField val seasonCount: Int? = null,
    @JvmField val languageId: Int? = null,
    @JvmField val categoryId: String? = null,
    @JvmField val favorite: Boolean? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue tags each value with its type, which lets nulls and the nullable Int and
        // Boolean fields come back intact.
        listOf(contentType, releaseDate, id, year, image, plot, trailer, backdrop, score, title, genre, seasonCount, languageId, categoryId, favorite)
            .forEach { out.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyFilmsItems> {
            override fun createFromParcel(p: Parcel): MyFilmsItems {
                // Each call reads the next tagged value and casts it to whatever the constructor
                // parameter at that spot expects, so the order of the next() calls is the
                // parameter order.
                fun <T> next(): T {
                    @Suppress("UNCHECKED_CAST", "DEPRECATION")
                    return p.readValue(MyFilmsItems::class.java.classLoader) as T
                }
                return MyFilmsItems(next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next())
            }

            override fun newArray(size: Int) = arrayOfNulls<MyFilmsItems>(size)
        }
    }
}
