package com.welvania.iptv.utils

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Small view helpers of the screens: show, hide (invisible), gone, a short toast. */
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
