package app.data

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat

/** Tints the update dialog's cancel button: [focusedColor] while focused, [normalColor] otherwise. */
class CancelFocusListener(
    private val button: Button,
    private val context: Context,
    private val focusedColor: Int,
    private val normalColor: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        button.backgroundTintList =
            ContextCompat.getColorStateList(context, if (hasFocus) focusedColor else normalColor)
    }
}
