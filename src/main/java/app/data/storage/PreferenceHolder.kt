package app.data.storage

import android.content.SharedPreferences

/** Holds the named preferences file that MainActivity opens, for code without a Context. */
object PreferenceHolder {
    lateinit var sharedPreferences: SharedPreferences
}
