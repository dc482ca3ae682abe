package app.data.resource

import com.welvania.iptv.data.Status

/**
 * Value holder pairing a Status with optional data, message and throwable; equals, hashCode and
 * toString cover all four fields. Kotlin builds it through the companion (Resource.loading /
 * success / error, the last with the named arguments msg, data and error), which hands on to
 * ResourceFactory; Java reads the four fields.
 */
data class Resource<out T>(
    @JvmField val status: Status,
    @JvmField val data: T?,
    @JvmField val message: String?,
    @JvmField val throwable: Throwable?
) {
    companion object {
        private val factory = ResourceFactory(null)

        fun <T> error(msg: String?, data: T?, error: Throwable?): Resource<T> = factory.error<T>(msg, data, error)

        fun <T> loading(data: T?): Resource<T> = factory.loading<T>(data)

        fun <T> success(data: T?): Resource<T> = factory.success<T>(data)
    }
}
