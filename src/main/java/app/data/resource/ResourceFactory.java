/*
 * Builds Resource values for the three statuses. Only error takes a message and a throwable, while
 * loading and success set both to null.
 */
package app.data.resource;

import com.welvania.iptv.data.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceFactory {
    public ResourceFactory(DefaultConstructorMarker marker) {
    }

    public final <T> Resource<T> error(String message, T data, Throwable throwable) {
        // The parameter order here is message, data, throwable, but Resource's constructor takes
        // data before message.
        return new Resource<>(Status.ERROR, data, message, throwable);
    }

    public final <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    public final <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }
}
