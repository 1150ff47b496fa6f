/*
 * Base type for cache entries stored as a shared header followed by a type-specific body. read
 * picks the concrete subclass from the stored type index, fills the header fields when the stored
 * version has them, lets the subclass parse its body, and closes the stream unless the subclass
 * keeps it. write emits the header and then the body in the same field order that read expects, so
 * the two must change together. Timestamps and the overwrite flag are plain fields that callers
 * set through the setters.
 */
package com.obmelia.drmagent.internal.cache;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class CacheItem {

    /**
     * Must be non-null before writeHeader, equals or hashCode, which call methods on it.
     */
    public String cacheName;

    private CacheItemType mCacheItemType;

    private int mVersion;

    private long mCreated;

    private long mLastRead;

    private long mLastWrite;

    public boolean allowOverwrite;

    public CacheItem(CacheItemType cacheItemType, int version) {
        mCacheItemType = cacheItemType;

        mVersion = version;
    }

    public final CacheItemType getType() {
        return mCacheItemType;
    }

    public final int getVersion() {
        return mVersion;
    }

    public abstract void readBody(DataInputStream in, DataSpec dataSpec) throws IOException;

    public abstract void writeBody(DataOutputStream stream) throws IOException;

    public boolean isPinned() {
        return false;
    }

    public int getSize() {
        return 81920;
    }

    /**
     * The default of true makes read close the stream right after readBody.
     */
    public boolean ownsStream() {
        return true;
    }

    public boolean isReadOnly() {
        return false;
    }

    public final void writeHeader(final DataOutputStream stream) throws IOException {
        // Every header written is tagged version 10, whatever version was read, so a rewritten
        // entry is next read with the version 10 layout.
        mVersion = 10;

        // The type is stored by enum ordinal; read maps it back through CacheItemType.fromIndex.
        stream.writeInt(mCacheItemType.ordinal());
        stream.writeInt(mVersion);
        stream.writeLong(mCreated);
        stream.writeLong(mLastRead);
        stream.writeLong(mLastWrite);
        stream.writeUTF(cacheName);
        stream.writeBoolean(allowOverwrite);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheItem)) return false;

        CacheItem cacheItem = (CacheItem) o;

        if (allowOverwrite != cacheItem.allowOverwrite) return false;
        if (mCreated != cacheItem.mCreated) return false;
        if (mLastRead != cacheItem.mLastRead) return false;
        if (mLastWrite != cacheItem.mLastWrite) return false;
        if (mVersion != cacheItem.mVersion) return false;
        if (mCacheItemType != cacheItem.mCacheItemType) return false;
        if (!cacheName.equals(cacheItem.cacheName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = cacheName.hashCode();
        result = 31 * result + mCacheItemType.hashCode();
        result = 31 * result + mVersion;
        result = 31 * result + (int) (mCreated ^ (mCreated >>> 32));
        result = 31 * result + (int) (mLastRead ^ (mLastRead >>> 32));
        result = 31 * result + (int) (mLastWrite ^ (mLastWrite >>> 32));
        result = 31 * result + (allowOverwrite ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CacheItem{");
        sb.append("mCacheName='").append(cacheName).append('\'');
        sb.append(", mCacheItemType=").append(mCacheItemType);
        sb.append(", mVersion=").append(mVersion);
        sb.append(", mCreated=").append(mCreated);
        sb.append(", mLastRead=").append(mLastRead);
        sb.append(", mLastWrite=").append(mLastWrite);
        sb.append(", mAllowOverwrite=").append(allowOverwrite);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    public static final CacheItem read(final InputStream inputStream, final DataSpec dataSpec) {
        try {
            // The buffer size is the available byte count clamped to 4 KiB..64 KiB: 100 bytes
            // available gives 4096, and 1 MiB available gives 65536.
            final int bufferSize = Math.min(64 * 1024, Math.max(inputStream.available(), 4 * 1024));
            // The CacheDataInputStream wrapper lets subclasses ask how far into the stream their
            // body starts.
            final DataInputStream in = new CacheDataInputStream(
                new CountingInputStream(new BufferedInputStream(inputStream, bufferSize))
            );

            final int cacheItemTypeIndex = in.readInt();
            final CacheItemType cacheItemType = CacheItemType.fromIndex(cacheItemTypeIndex);
            final int version = in.readInt();

            final CacheItem item;

            switch (cacheItemType) {
                case CACHED_MEDIA_CONTENT:
                    item = new CachedMediaContent(version);
                    break;
                case CACHED_MEDIA_INFO:
                    item = new CachedMediaInfo(version);
                    break;
                case CACHE_INDEX:
                    item = new CacheIndex(version);
                    break;
                default:
                    throw new DRMAgentException("Unhandled cache item type: " + cacheItemTypeIndex, DRMError.IO_ERROR);
            }

            // Versions below 5 have no header fields here, so the timestamps stay 0 and cacheName
            // stays as the constructor left it; CachedMediaContent reads the name from its body
            // instead.
            if (!((version < 5))) {
                item.mCreated = in.readLong();
                item.mLastRead = in.readLong();
                item.mLastWrite = in.readLong();
                item.cacheName = in.readUTF();
                item.allowOverwrite = in.readBoolean();
            }

            try {
                item.readBody(in, dataSpec);
            } finally {
                // A subclass that keeps the stream for later reads returns false from ownsStream
                // and must then close the stream itself.
                if (item.ownsStream()) {
                    in.close();
                }
            }

            return item;
        } catch (DRMAgentException e) {
            throw e;
        } catch (Exception e) {
            throw new DRMAgentException("Error while loading cache item: " + e.getMessage(), DRMError.CACHE_CONSISTENCY_ERROR, e);
        }
    }

    public final void write(final DataOutputStream out) throws IOException {
        writeHeader(out);
        writeBody(out);
    }

    public final void setLastWrite(long lastWrite) {
        mLastWrite = lastWrite;
    }

    public final long getLastRead() {
        return mLastRead;
    }

    public final void setCreated(long created) {
        mCreated = created;
    }

    public final void setLastRead(long lastRead) {
        mLastRead = lastRead;
    }

    public final long getLastWrite() {
        return mLastWrite;
    }
}
