/*
 * A CacheKey wrapping one non-null object. Equality and hash code come from that object, and the
 * digest is the bytes of its toString in CacheKey.CHARSET.
 */
package app.keys;

import cache.CacheKey;

import java.security.MessageDigest;

import validation.Checks;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here, so later calls on object never see null.
        Checks.notNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) o).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}
