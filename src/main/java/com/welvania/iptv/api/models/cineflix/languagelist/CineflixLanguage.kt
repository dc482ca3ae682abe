package com.welvania.iptv.api.models.cineflix.languagelist

/** A cineflix language. */
data class CineflixLanguage(
    @JvmField val id: String? = null,
    @JvmField val name: String? = null,
) {
    /** The name, as the language lists show it. */
    override fun toString() = name.orEmpty()
}
