package app.data.db.converter

import com.google.gson.Gson
import com.welvania.iptv.api.models.contentlist.Epg

/** Type converter of the column epg: a Epg is stored as its JSON text (gson.toJson), and read back here. */
class EpgConverter {
    @JvmField
    val gson = Gson()

    /** The Epg of a stored text; null for NULL. */
    fun toEpg(value: String?): Epg? = gson.fromJson(value, Epg::class.java)
}
