package app.common.util.android.ext

import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Navigation and message helpers for fragments. */
object PrefsHelper {
    /** Follows the navigation action or destination [id] from [fragment]'s navigation host. */
    @JvmStatic
    fun navigate(fragment: Fragment, @IdRes id: Int) {
        fragment.findNavController().navigate(id)
    }

    /** Shows [message] as a toast. */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
