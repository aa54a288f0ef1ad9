package cache;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Cache key of the keys in app.keys: a Glide Key (CHARSET) whose disk cache digest is updateDigest.
 */
public interface CacheKey extends Key {
    void updateDigest(MessageDigest messageDigest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
