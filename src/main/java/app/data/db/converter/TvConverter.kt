package app.data.db.converter

import com.google.gson.Gson
import com.welvania.iptv.api.models.epg.Tv

/** Type converter of the column tv: a Tv is stored as its JSON text (gson.toJson), and read back here. */
class TvConverter {
    @JvmField
    val gson = Gson()

    /** The Tv of a stored text; null for NULL. */
    fun toTv(value: String?): Tv? = gson.fromJson(value, Tv::class.java)
}
