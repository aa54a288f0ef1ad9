/*
 * A shared CacheKey that adds nothing to a digest; it keeps Object's identity equality, so each
 * instance equals only itself.
 */
package app.keys;

import cache.CacheKey;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
