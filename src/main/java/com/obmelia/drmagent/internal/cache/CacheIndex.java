/*
 * Cache entry holding a set of cache names, always pinned and overwritable, under the fixed name
 * cache.idx. Its body is an int count followed by that many UTF names, read into the set on load
 * and written back in set iteration order, so duplicate names collapse when read.
 */
package com.obmelia.drmagent.internal.cache;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class CacheIndex extends CacheItem {

    public CacheIndex() {
        this(10);
    }

    public CacheIndex(int version) {
        super(CacheItemType.CACHE_INDEX, version);

        cacheName = "cache.idx";
        allowOverwrite = true;
        mCacheNames = new HashSet<>();
    }

    public Set<String> mCacheNames;

    @Override
    public void readBody(final DataInputStream in, final DataSpec dataSpec) throws IOException {
        // The count comes straight from the stream; a count of zero leaves the set empty.
        final int n = in.readInt();
        for (int i = 0; i < n; i++) {
            mCacheNames.add(in.readUTF());
        }
    }

    @Override
    public boolean isPinned() {
        return true;
    }

    @Override
    public int getSize() {
        final int d = 32 + 1; // Bytes reserved per cache name
        // Example: 40 names need 40 * 33 = 1320 bytes, and 1320 / 1024 = 1, so 2048 is reserved;
        // no names still reserves 1024, and exactly 1024 bytes also gives 2048.
        final int b = mCacheNames.size() * d;

        // Next kilobyte boundary above the needed bytes
        return 1024 * (1 + (b / 1024));
    }

    @Override
    public void writeBody(final DataOutputStream out) throws IOException {
        out.writeInt(mCacheNames.size());
        for (String e : mCacheNames) {
            out.writeUTF(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheIndex)) return false;
        if (!super.equals(o)) return false;

        CacheIndex that = (CacheIndex) o;

        if (mCacheNames != null ? !mCacheNames.equals(that.mCacheNames) : that.mCacheNames != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mCacheNames != null ? mCacheNames.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CacheIndex{");
        sb.append("mCacheNames=").append(mCacheNames);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
