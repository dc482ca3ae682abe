package app.data.base.ui.view.shared.language

import com.welvania.iptv.api.models.myfilms.Languages

/** The language choices shared by the movie screens, built once from the content index. */
object LanguageCache {
    @JvmField
    var languages: ArrayList<Languages>? = null
}
