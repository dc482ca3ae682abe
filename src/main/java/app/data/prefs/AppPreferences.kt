package app.data.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlinx.serialization.json.Json

/** The app's settings: the default shared preferences, whose values are stored JSON-encoded with [json]. */
object AppPreferences {
    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
