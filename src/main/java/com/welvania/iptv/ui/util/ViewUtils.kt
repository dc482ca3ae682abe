package com.welvania.iptv.ui.util

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.fragment.NavHostFragment
import app.data.adapter.ChannelAdapter
import com.welvania.iptv.api.models.contentlist.Streams
import com.welvania.iptv.model.ChannelLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The live TV screen's view helpers. */
object ViewUtils {
    /** The player a channel's streams play on: the platform VideoView, with the address the server gives. */
    const val LIVE_PLAYER_TYPE = "3"

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** The info bar binding's visibility rules: [setVisible] drops the view from the layout, [setShown] keeps its room. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setShown(view: View, shown: Boolean) {
        view.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    }

    /** The channel's group, kept on the view as its description. */
    @JvmStatic
    fun bindGroup(view: View, group: String?) {
        view.contentDescription = group
    }

    /** A programme line of the info bar: its label, then the title. */
    @JvmStatic
    fun setLabelText(view: TextView, label: String, text: String?) {
        view.text = "$label: ${text ?: ""}"
    }

    /** Moves the list's selection to [position] once the current key handling is done. */
    @JvmStatic
    fun scrollToPosition(scope: LifecycleCoroutineScope, list: ListView, position: Int) {
        scope.launch(Dispatchers.Main) {
            list.setSelection(position)
            list.smoothScrollToPosition(position)
        }
    }

    /** Selects row [position] of [list] and clicks it, as OK on that row would. */
    @JvmStatic
    fun selectItem(list: ListView, adapter: ChannelAdapter<*>, position: Int) {
        if (position < 0 || position >= adapter.count) return
        list.setSelection(position)
        list.performItemClick(adapter.getView(position, null, list), position, position.toLong())
    }

    /** The link of the stream of [quality]; the first stream when none has that quality. */
    @JvmStatic
    fun createChannelLink(quality: String, streams: Streams): ChannelLink {
        val live = streams.lives.firstOrNull { it.quality == quality } ?: streams.lives[0]
        return ChannelLink(live.quality, live.url!!, LIVE_PLAYER_TYPE)
    }

    @JvmStatic
    fun navigate(fragment: Fragment, actionId: Int, args: Bundle? = null) {
        NavHostFragment.findNavController(fragment).navigate(actionId, args)
    }

    @JvmStatic
    fun toast(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)
