/*
 * Encodes and decodes preference values as JSON for callers holding only a Java Class, resolving
 * the serializer through the given SerializersModule. putString stores a raw string and commits it
 * with apply.
 */
package common.helpers

import android.content.SharedPreferences
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/** JSON-encoded preference values: the serializer of a class taken from the Json's module. */
object PrefsHelper {
    /**
     * module.serializer(type) throws when no serializer can be found for the class.
     */
    @JvmStatic
    fun fromJson(type: Class<*>, module: SerializersModule, json: Json, text: String): Any? =
        json.decodeFromString(module.serializer(type), text)

    /**
     * The cast lets any value through, so the value's runtime type must match type for encoding to
     * work.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toJson(type: Class<*>, module: SerializersModule, json: Json, value: Any?): String =
        json.encodeToString(module.serializer(type) as KSerializer<Any?>, value)

    @JvmStatic
    fun objectToJson(type: Class<*>, module: SerializersModule, json: Json, value: Any?): String = toJson(type, module, json, value)

    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
