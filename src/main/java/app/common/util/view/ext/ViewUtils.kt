package app.common.util.view.ext

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.rediflixlive.R

/** The navigation and focus helpers of the kids and user settings screens. */
object ViewUtils {
    /** Returns to the menu, from where the menu's actions lead on. */
    @JvmStatic
    fun prepareNavigation(fragment: Fragment) {
        fragment.findNavController().popBackStack(R.id.menuFragment, false)
    }

    @JvmStatic
    @JvmOverloads
    fun navigate(fragment: Fragment, id: Int, args: Bundle? = null) {
        fragment.findNavController().navigate(id, args)
    }

    @JvmStatic
    fun focusView(view: View) {
        view.requestFocus()
    }
}
