/*
 * Raw content index as parsed: every list may be null, and ids, orders and counts stay strings;
 * content types and vod reuse the typed IndexLocal classes, and home defaults to an empty Home
 * rather than null.
 */
package com.welvania.iptv.api.models.contentindex

import com.welvania.iptv.api.models.xcloudtv.IndexLocal

/**
 * The content index as the back end sends it: ids, orders and counts come as text. A group's
 * parentId tells which list its id points into (1 languages, 2 countries, 3 departments).
 */
data class ContentIndex(
    @JvmField val index: Index? = null,
) {
    /**
     * The element types are nullable, so a list can hold null entries as well as being null
     * itself.
     */
    data class Index(
        @JvmField val contentTypes: List<IndexLocal.Index.ContentTypes>? = null,
        @JvmField val genres: List<Genre?>? = null,
        @JvmField val languages: List<Language?>? = null,
        @JvmField val countries: List<Country?>? = null,
        @JvmField val departments: List<Department?>? = null,
        @JvmField val groups: List<Group?>? = null,
        @JvmField val vod: IndexLocal.Index.Vod? = null,
        @JvmField val home: Home = Home(),
    )

    data class Genre(@JvmField val id: String? = null, @JvmField val title: String? = null, @JvmField val slug: String? = null)

    data class Language(
        @JvmField val id: String? = null,
        @JvmField val name: String? = null,
        @JvmField val code: String? = null,
        @JvmField val order: String? = null,
    )

    data class Country(@JvmField val id: String? = null, @JvmField val name: String? = null, @JvmField val code: String? = null)

    data class Department(@JvmField val id: String? = null, @JvmField val name: String? = null, @JvmField val code: String? = null)

    /**
     * sortOrder and count are text, so "10" sorts before "9" unless they are parsed as numbers
     * first.
     */
    data class Group(
        @JvmField val id: String? = null,
        @JvmField val parentId: String? = null,
        @JvmField val sortOrder: String? = null,
        @JvmField val count: String? = null,
    )

    data class Home(@JvmField val link: String? = null)
}
