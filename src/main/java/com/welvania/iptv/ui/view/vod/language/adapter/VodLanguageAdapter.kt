package com.welvania.iptv.ui.view.vod.language.adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage

/** The rows of the movie language picker, one language name each. */
class VodLanguageAdapter(context: Context, val items: List<CineflixLanguage>) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, items.map { it.name.orEmpty() })
