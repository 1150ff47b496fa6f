/*
 * Kinds of cache entry, each flagged persistent or not; fromIndex turns a stored ordinal back into
 * a type and rejects negative or too large values, so reordering the constants changes what stored
 * files decode to.
 */
package com.obmelia.drmagent.internal.cache;

public enum CacheItemType {
    CACHE_INDEX(true),
    CACHED_MEDIA_INFO(true),
    CACHED_MEDIA_CONTENT(false);

    private final boolean mPersistent;

    CacheItemType(boolean persistent) {
        mPersistent = persistent;
    }

    public final boolean isPersistent() {
        return mPersistent;
    }

    public static CacheItemType fromIndex(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("value < 0");
        }

        final CacheItemType[] values = CacheItemType.values();
        if (index > values.length - 1) {
            throw new IllegalArgumentException("Unknown value: " + index);
        }

        return values[index];
    }
}
