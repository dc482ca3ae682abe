/*
 * List adapter that keeps an empty entry at position 0 to switch subtitles off, followed by the
 * submitted addresses.
 */
package com.welvania.iptv.ui.view.shared.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** A player's subtitle rows: "OFF" first, then each subtitle file (an item is its address, "" for OFF). */
class SubtitleAdapter : BaseAdapter() {
    private var addresses: List<String> = listOf("")

    fun submitList(list: List<String>) {
        // Prepending keeps "" at position 0, so a list of two addresses gives a count of three.
        addresses = listOf("") + list
        notifyDataSetChanged()
    }

    override fun getCount() = addresses.size

    override fun getItem(position: Int): String = addresses[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Rows show only the file name: "a/b/sub.srt" shows as "sub.srt".
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        ((convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)) as TextView)
            .apply { text = if (position == 0) "OFF" else addresses[position].substringAfterLast('/') }
}
