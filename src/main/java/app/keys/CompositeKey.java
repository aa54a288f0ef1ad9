/*
 * A cache key made of an int and another CacheKey; two keys are equal only when both parts match,
 * and the digest takes the inner key first and then the int.
 */
package app.keys;

import cache.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.Hashing;

public final class CompositeKey implements CacheKey {
    public final int hash;
    public final CacheKey key;

    public CompositeKey(int hash, CacheKey key) {
        this.hash = hash;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // The int is added as four big-endian bytes, ByteBuffer's default order, so 1 adds 00 00
        // 00 01; swapping these two updates would change every digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.hash).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CompositeKey) {
            CompositeKey compositeKey = (CompositeKey) o;
            int otherHash = compositeKey.hash;
            if (this.hash == otherHash && this.key.equals(compositeKey.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CacheKey key = this.key;
        return Hashing.combine(this.hash, key);
    }
}
