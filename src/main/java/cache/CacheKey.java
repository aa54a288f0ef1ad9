package cache;

import com.bumptech.glide.load.Key;

/**
 * Cache key of the keys in app.keys: Glide's Key (digest of the key, CHARSET).
 */
public interface CacheKey extends Key {
}
