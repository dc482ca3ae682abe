package app.data.events

import android.view.KeyEvent

/** A key press or release that MainActivity posts on EventBus for the current fragment. */
class AppEvent(val keyCode: Int, val keyEvent: KeyEvent?)
