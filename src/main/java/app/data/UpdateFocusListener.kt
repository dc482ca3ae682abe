package app.data

import android.content.Context
import android.view.View
import android.widget.Button

/** The update button's focus tint: the same behaviour as the cancel button's. */
class UpdateFocusListener(button: Button, context: Context, focusedColor: Int, normalColor: Int) :
    View.OnFocusChangeListener by CancelFocusListener(button, context, focusedColor, normalColor)
