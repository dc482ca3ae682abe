package com.welvania.iptv.utils

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import base.app.core.di.provider.Dependency

/** Small view helpers of the screens: show, hide and gone (both take the view out of the layout), a short toast. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    /** Shows a hidden view and hides a shown one. */
    @JvmStatic
    fun toggle(view: View) {
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** The filters of a series request: the page and the category. */
    @JvmStatic
    fun buildFieldMap(fragment: Fragment, dependency: Dependency, page: Int, category: String): MutableMap<String, String> =
        mutableMapOf("page" to page.toString(), "category" to category)

    @JvmStatic
    fun showToast(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

fun View.hide() = ViewUtils.hide(this)

fun View.disable() {
    isEnabled = false
}

fun Fragment.shortToast(message: String) = ViewUtils.showToast(this, message)
