/*
 * Static helpers over the default shared preferences and kotlinx.serialization, exposed to Java
 * through @JvmStatic. Reads go through getPref, writes through putValue, and JSON through encode
 * and decode. encode and decode resolve their serializer from the given module after boxing a
 * primitive int class. The alias methods below forward to these helpers unchanged.
 */
package app.helpers

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import app.data.prefs.AppPreferences
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * The live TV listeners' preference steps: a fragment's preferences, a stored string, and a value
 * JSON-encoded / decoded with a module's serializer for its class. [expression] is the source text
 * the caller checks for null.
 */
object PrefsHelper {
    /**
     * expression is never read. The preferences come from the fragment's context, so the fragment
     * must be attached or requireContext() throws.
     */
    @JvmStatic
    fun getPrefs(fragment: Fragment, expression: String): SharedPreferences =
        AppPreferences.getPreferences(fragment.requireContext())

    @JvmStatic
    fun getPref(fragment: Fragment, expression: String, key: String, default: String): String? =
        getPrefs(fragment, expression).getString(key, default)

    @JvmStatic
    fun putValue(preferences: SharedPreferences, key: String, value: String) {
        // apply() writes asynchronously and reports no failure.
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun encode(type: Class<*>, module: SerializersModule, json: Json, value: Any?): String =
        @Suppress("UNCHECKED_CAST")
        json.encodeToString(module.serializer(boxed(type)) as KSerializer<Any?>, value)

    /**
     * A null text fails at the !! with a NullPointerException before any decoding, and malformed
     * JSON makes decodeFromString throw.
     */
    @JvmStatic
    fun decode(type: Class<*>, module: SerializersModule, json: Json, text: String?): Any? =
        json.decodeFromString(module.serializer(boxed(type)), text!!)

    // The other names the listeners give the same steps.
    @JvmStatic fun prefsOf(fragment: Fragment, expression: String): SharedPreferences = getPrefs(fragment, expression)
    @JvmStatic fun readStringPref(fragment: Fragment, expression: String, key: String, default: String): String? = getPref(fragment, expression, key, default)
    @JvmStatic fun loadStringPref(fragment: Fragment, expression: String, key: String, default: String): String? = getPref(fragment, expression, key, default)
    @JvmStatic fun getPrefString(fragment: Fragment, expression: String, key: String, default: String): String? = getPref(fragment, expression, key, default)
    @JvmStatic fun putPrefString(preferences: SharedPreferences, key: String, value: String) = putValue(preferences, key, value)
    @JvmStatic fun putString(preferences: SharedPreferences, key: String, value: String) = putValue(preferences, key, value)
    @JvmStatic fun encodeToJson(type: Class<*>, module: SerializersModule, json: Json, value: Any?): String = encode(type, module, json, value)
    @JvmStatic fun encodeValue(type: Class<*>, module: SerializersModule, json: Json, value: Any?): String = encode(type, module, json, value)

    /**
     * int.class is mapped to Integer.class, so a primitive int type resolves as the boxed class.
     * Any other class, long.class included, passes through unchanged.
     */
    private fun boxed(type: Class<*>): Class<*> = if (type == Int::class.javaPrimitiveType) Int::class.javaObjectType else type
}
