package app.data

import android.app.Activity
import android.view.View

/** The internet dialog's exit button: closes the app (MainActivity.onStop then ends the process). */
class ExitClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finishAffinity()
    }
}
