package app.data.base.locale

import com.welvania.iptv.api.models.xcloudtv.IndexLocal

/** The languages of the last content index the app received (set when the index arrives). */
object Language {
    @JvmField
    var indexLanguages = IndexLanguages()

    class IndexLanguages(@JvmField val languages: List<IndexLocal.Index.Languages> = emptyList())
}
