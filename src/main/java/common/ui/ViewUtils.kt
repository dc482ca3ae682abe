/*
 * Static wrappers for Java callers: a short toast in the fragment's context, and navigation
 * through its NavController.
 */
package common.ui

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController

/** Navigation and toast helpers of the login screens. */
object ViewUtils {
    /**
     * requireContext throws if the fragment is not attached.
     */
    @JvmStatic
    fun showToast(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    @JvmOverloads
    fun navigate(
        fragment: Fragment,
        @IdRes id: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        extras: Navigator.Extras? = null,
    ) = fragment.findNavController().navigate(id, args, navOptions, extras)
}
