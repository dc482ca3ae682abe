/*
 * Typed form of the content index: numeric ids, lists that may be null, filter groups under
 * groups.lives, and CountryAndLanguage, a flat all-string record of name, id, type and value for a
 * country, language or department choice.
 */
package com.welvania.iptv.api.models.xcloudtv

import kotlinx.serialization.Serializable

/**
 * The content index the screens use: typed ids, the filter groups (type 1 language, 2 country,
 * 3 department; value is the sort order), and the country/language/department choices built from it.
 */
data class IndexLocal(
    @JvmField val index: Index? = null,
) {
    data class Index(
        @JvmField val contentTypes: List<ContentTypes>? = null,
        @JvmField val groups: Groups? = null,
        @JvmField val genres: List<Genres>? = null,
        @JvmField val languages: List<Languages>? = null,
        @JvmField val countries: List<Countries>? = null,
        @JvmField val departments: List<Departments>? = null,
        @JvmField val vod: Vod? = null,
        @JvmField val home: Home? = null,
        @JvmField val info: Info? = null,
    ) {
        data class ContentTypes(@JvmField val id: Int? = null, @JvmField val name: String? = null)

        data class Groups(@JvmField val lives: List<Live> = emptyList(), @JvmField val epg_data: String? = null)

        /**
         * Every field defaults to 0 when absent, so a group with no type matches none of the kinds
         * 1 to 3.
         */
        data class Live(
            @JvmField val id: Int = 0,
            @JvmField val type: Int = 0,
            @JvmField val value: Int = 0,
            @JvmField val count: Int = 0,
        )

        /**
         * The only element class here marked Serializable for kotlinx.serialization.
         */
        @Serializable
        data class Genres(@JvmField val id: Int? = null, @JvmField val name: String? = null, @JvmField val slug: String? = null)

        /**
         * order is an Int here, where ContentIndex.Language keeps it as text, so sorting by it is
         * numeric: 9 comes before 10.
         */
        data class Languages(
            @JvmField val id: Int? = null,
            @JvmField val name: String? = null,
            @JvmField val code: String? = null,
            @JvmField val order: Int? = null,
        )

        data class Countries(@JvmField val id: Int? = null, @JvmField val name: String? = null, @JvmField val code: String? = null)

        data class Departments(@JvmField val id: Int? = null, @JvmField val name: String? = null, @JvmField val code: String? = null)

        data class Vod(@JvmField val categories: List<ContentTypes>? = null)

        data class Home(@JvmField val link: String? = null)

        data class Info(@JvmField val id: Int? = null, @JvmField val name: String? = null)
    }

    /**
     * Every field is a String, so the Int ids and types from Index are stored here as text, for
     * example type 2 as "2".
     */
    data class CountryAndLanguage(
        @JvmField val name: String? = null,
        @JvmField val id: String? = null,
        @JvmField val type: String? = null,
        @JvmField val value: String? = null,
    )
}
