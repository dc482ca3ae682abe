package app.data

import android.app.Activity
import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The update dialog's cancel button: a cancelable dialog is closed; a forced update (not
 * cancelable) closes the app instead, so nobody goes on without updating.
 */
class CancelClickListener(
    private val cancelable: Ref.BooleanRef,
    private val dialog: Dialog,
    private val activity: Activity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (cancelable.element) {
            dialog.dismiss()
        } else {
            activity.finishAffinity()
        }
    }
}
