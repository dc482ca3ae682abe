/*
 * Immutable result wrapper that pairs a required Status with optional data, message and throwable.
 * equals, hashCode and toString cover all four fields, so two Resources are equal only when every
 * field matches. ResourceFactory, reached through Companion, builds the ERROR, LOADING and SUCCESS
 * forms.
 */
package app.data.resource;

import com.welvania.iptv.data.Status;

import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    /**
     * Shared factory; its constructor takes a DefaultConstructorMarker, which is passed as null
     * here.
     */
    public static final ResourceFactory Companion = new ResourceFactory(null);
    public final T data;
    public final String message;
    public final Status status;
    public final Throwable throwable;

    public Resource(Status status, T data, String message, Throwable throwable) {
        // A null status throws here, while data, message and throwable may all be null.
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resource)) {
            return false;
        }
        Resource resource = (Resource) obj;
        // Status is compared with != as a reference, and the other fields with the null-safe
        // Intrinsics.areEqual.
        if (this.status != resource.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, resource.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, resource.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.throwable, resource.throwable)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.status.hashCode() * 31;
        int i = 0;
        // Fields are combined with a multiplier of 31, and each null field counts as 0. With only
        // status set, and s as its hash, the result is ((s*31)*31)*31 = s*29791.
        int result = ((hashCode + (this.data == null ? 0 : this.data.hashCode())) * 31 + (this.message == null ? 0 : this.message.hashCode())) * 31;
        Throwable th = this.throwable;
        if (th != null) {
            i = th.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Resource(status=");
        sb.append(this.status);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", message=");
        sb.append((Object) this.message);
        sb.append(", throwable=");
        sb.append(this.throwable);
        sb.append(')');
        return sb.toString();
    }
}
