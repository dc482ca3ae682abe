package app.data.db.converter

import com.google.gson.Gson
import com.welvania.iptv.api.models.contentlist.Streams

/** Type converter of the column streams: a Streams is stored as its JSON text (gson.toJson), and read back here. */
class StreamsConverter {
    @JvmField
    val gson = Gson()

    /** The Streams of a stored text; null for NULL. */
    fun toStreams(value: String?): Streams? = gson.fromJson(value, Streams::class.java)
}
