package com.obmelia.drmagent;

import com.obmelia.drmagent.DRMContent.AudioTrack;
import com.obmelia.drmagent.DRMContent.DownloadAndPlayRequest;
import com.obmelia.drmagent.DRMContent.SubtitleTrack;
import com.obmelia.drmagent.DRMContent.VideoQualityLevel;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * An object containing information about a DRM cache entry.
 */
public class DRMCacheInfo
{
    /**
     * Required callback to allow the DRM Agent to compute the cached size of the content cache
     */
    public interface CalculateCachedSizeCallback
    {
        /**
         * This method must return the on-disk size of the content cache.
         *
         * @param cacheName the name of the content cache
         *
         * @return the cache size in bytes
         */
        long calculate(String cacheName);
    }

    /**
     * Final: the cache name passed to the size callback never changes for this entry.
     */
    private final String mCacheName;
    private URI mURI;
    private long mDurationCached;
    private DRMCacheState mDRMCacheState;
    private List<AudioTrack> mCachedAudioTracks;
    private List<SubtitleTrack> mCachedSubtitleTracks;
    private VideoQualityLevel mCachedVideoQualityLevel;
    private long mDuration;

    /**
     * Boxed so null means "not yet calculated"; it is filled only by getCachedDataSize() and is
     * part of equals() and hashCode(), so calling that method can change both.
     */
    private Long mCachedDataSize;
    private long mLastWrite;
    private long mLastRead;
    /**
     * Required for getCachedDataSize(); if null is passed here, that method throws
     * NullPointerException whenever it must calculate.
     */
    private CalculateCachedSizeCallback mCalculateCachedSizeCallback;

    /**
     * Creates an object containing information about a specific Content Cache Entry.
     *
     * @param originalContentURI                   the original URI used to create the Content Cache Entry.
     * @param cacheName                            the name of the Content Cache Entry.
     * @param drmCacheState                        the current {@link com.obmelia.drmagent.DRMCacheState} of the content.
     * @param cachedVideoQualityLevel              the {@link com.obmelia.drmagent.DRMContent.VideoQualityLevel} that was locked-in, or <code>null</code> if none was
     * @param cachedAudioTracks                    the list of {@link AudioTrack}s for the tracks that was locked-in.
     * @param cachedSubtitleTracks                 the list of {@link SubtitleTrack}s for the tracks that were locked-in.
     * @param durationMS                           the duration of the cache item.
     * @param durationCachedMS                     the duration of the cached data for this item.
     * @param lastRead                             the last time a read was executed in this cache entry.
     * @param lastWrite                            the last time a write was executed in this cache entry.
     * @param calculateCachedSizeCallback          the method to use to calculate the cached content size.
     */
    public DRMCacheInfo(URI originalContentURI, String cacheName, DRMCacheState drmCacheState,
            VideoQualityLevel cachedVideoQualityLevel, List<AudioTrack> cachedAudioTracks,
            List<SubtitleTrack> cachedSubtitleTracks, long durationMS, long durationCachedMS,
            long lastRead, long lastWrite,
            CalculateCachedSizeCallback calculateCachedSizeCallback)
    {
        mCacheName = cacheName;
        mDRMCacheState = drmCacheState;
        mDurationCached = durationCachedMS;
        mLastRead = lastRead;
        mLastWrite = lastWrite;
        mURI = originalContentURI;
        mCachedVideoQualityLevel = cachedVideoQualityLevel;
        // The track lists are stored by reference, not copied, so later changes made by the caller
        // show through the getters.
        mCachedAudioTracks = cachedAudioTracks;
        mCachedSubtitleTracks = cachedSubtitleTracks;
        mDuration = durationMS;

        mCalculateCachedSizeCallback = calculateCachedSizeCallback;
    }

    /**
     * Checks if the given object is equal to this one.
     *
     * @param o the object to check against
     *
     * @return <code>true</code> if the given object is equal to this one, <code>false</code> otherwise
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof DRMCacheInfo))
        {
            return false;
        }

        DRMCacheInfo that = (DRMCacheInfo) o;

        // mCachedDataSize takes part in equality, so an entry whose size has been calculated
        // differs from an otherwise identical one whose size has not.
        if (mCachedDataSize != null ? !mCachedDataSize.equals(that.mCachedDataSize)
                : that.mCachedDataSize != null)
        {
            return false;
        }
        if (mDuration != that.mDuration)
        {
            return false;
        }
        if (mDurationCached != that.mDurationCached)
        {
            return false;
        }
        if (mLastRead != that.mLastRead)
        {
            return false;
        }
        if (mLastWrite != that.mLastWrite)
        {
            return false;
        }
        if (mCachedAudioTracks != null ? !mCachedAudioTracks
                .equals(that.mCachedAudioTracks) : that.mCachedAudioTracks != null)
        {
            return false;
        }
        if (mCachedSubtitleTracks != null ? !mCachedSubtitleTracks
                .equals(that.mCachedSubtitleTracks) : that.mCachedSubtitleTracks != null)
        {
            return false;
        }
        if (mCachedVideoQualityLevel != null ? !mCachedVideoQualityLevel
                .equals(that.mCachedVideoQualityLevel) : that.mCachedVideoQualityLevel != null)
        {
            return false;
        }
        // The cache state is an enum, so reference comparison is exact.
        if (mDRMCacheState != that.mDRMCacheState)
        {
            return false;
        }
        if (mURI != null ? !mURI.equals(that.mURI) : that.mURI != null)
        {
            return false;
        }

        return true;
    }

    /**
     * @return the list of {@link AudioTrack}s for the tracks that were locked-in.
     */
    public List<AudioTrack> getCachedAudioTracks()
    {
        return mCachedAudioTracks;
    }

    /**
     * @param fromCache if set to <code>true</code>, the method will try to use the value in cache, if one exists
     *
     * @return the total size of the local disk cache for this content. This method might take a long time to run
     * since it is actually calculating the size of the disk cache.
     */
    public long getCachedDataSize(boolean fromCache)
    {
        // The stored value is reused only when asked for and already present; otherwise the
        // callback runs and its result replaces the stored value.
        if (fromCache && mCachedDataSize != null)
        {
            return mCachedDataSize;
        }

        // May be slow, since the callback is expected to measure the on-disk cache; the result is
        // kept for later calls with fromCache set.
        mCachedDataSize = mCalculateCachedSizeCallback.calculate(mCacheName);

        return mCachedDataSize;
    }

    /**
     * @return the list of {@link SubtitleTrack}s for the tracks that were locked-in.
     */
    public List<SubtitleTrack> getCachedSubtitleTracks()
    {
        return mCachedSubtitleTracks;
    }

    /**
     * @return the {@link VideoQualityLevel} that was locked-in, or <code>null</code> if none was.
     */
    public VideoQualityLevel getCachedVideoQualityLevel()
    {
        return mCachedVideoQualityLevel;
    }

    /**
     * @return the current {@link DRMCacheState} of this Cached Entry.
     */
    public DRMCacheState getDRMCacheState()
    {
        return mDRMCacheState;
    }

    /**
     * Returns a download request set up to download all tracks that are itemized inside this
     * cache entry, as well as use the same video quality level.
     *
     * @return a new {@link DownloadAndPlayRequest}
     */
    public DownloadAndPlayRequest getDownloadAndPlayRequest()
    {
        DownloadAndPlayRequest result = new DownloadAndPlayRequest();
        // Copies the lists so changing the request does not change this entry; throws
        // NullPointerException if either track list was given as null.
        result.mAudioTracks = new ArrayList<AudioTrack>(mCachedAudioTracks);
        result.mSubtitleTracks = new ArrayList<SubtitleTrack>(mCachedSubtitleTracks);
        // The video quality level is shared, not copied, and may be null when none was locked in.
        result.mVideoQualityLevel = mCachedVideoQualityLevel;

        return result;
    }

    /**
     * @return the entry duration.
     */
    public long getDuration()
    {
        return mDuration;
    }

    /**
     * @return the duration of the cached data for this item.
     */
    public long getDurationCached()
    {
        return mDurationCached;
    }

    /**
     * @return the last time a read was executed in this cache entry.
     */
    public long getLastRead()
    {
        return mLastRead;
    }

    /**
     * @return the last time a write was executed in this cache entry.
     */
    public long getLastWrite()
    {
        return mLastWrite;
    }

    /**
     * @return the original URI used to create the Content Cache Entry.
     */
    public URI getURI()
    {
        return mURI;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for the object
     */
    @Override
    public int hashCode()
    {
        int result = (mURI != null ? mURI.hashCode() : 0);
        result = 31 * result + (mDRMCacheState != null ? mDRMCacheState.hashCode() : 0);
        // Standard long folding: the high 32 bits are XORed into the low 32 so both halves affect
        // the hash, the same as Long.hashCode().
        result = 31 * result + (int) (mDurationCached ^ (mDurationCached >>> 32));
        result = 31 * result + (int) (mDuration ^ (mDuration >>> 32));
        result = 31 * result + (mCachedDataSize != null ? mCachedDataSize.hashCode() : 0);
        result = 31 * result + (int) (mLastWrite ^ (mLastWrite >>> 32));
        result = 31 * result + (int) (mLastRead ^ (mLastRead >>> 32));
        result = 31 * result + (mCachedVideoQualityLevel != null ? mCachedVideoQualityLevel.hashCode() : 0);
        result = 31 * result + (mCachedAudioTracks != null ? mCachedAudioTracks.hashCode() : 0);
        result = 31 * result + (mCachedSubtitleTracks != null ? mCachedSubtitleTracks.hashCode() : 0);
        return result;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object.
     */
    @Override
    public String toString()
    {
        return "DRMCacheInfo{" +
                "mURI=" + mURI +
                ", mDRMCacheState=" + mDRMCacheState +
                ", mDurationCached=" + mDurationCached +
                ", mDuration=" + mDuration +
                ", mCachedDataSize=" + mCachedDataSize +
                ", mLastWrite=" + mLastWrite +
                ", mLastRead=" + mLastRead +
                ", mCachedVideoQualityLevel=" + mCachedVideoQualityLevel +
                ", mCachedAudioTracks=" + mCachedAudioTracks +
                ", mCachedSubtitleTracks=" + mCachedSubtitleTracks +
                '}';
    }
}
