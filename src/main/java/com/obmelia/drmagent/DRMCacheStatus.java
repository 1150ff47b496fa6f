package com.obmelia.drmagent;

/**
 * A class holding information about the DRM Agent Cache Status.
 */
public class DRMCacheStatus
{
    /**
     * Plain snapshot values fixed at construction; nothing here recalculates them.
     */
    private long mCachedDataSize;
    private int mNumberOfCachedEntries;

    public DRMCacheStatus(long cacheSize, int numEntries)
    {
        mCachedDataSize = cacheSize;
        mNumberOfCachedEntries = numEntries;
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
        if (!(o instanceof DRMCacheStatus))
        {
            return false;
        }

        DRMCacheStatus that = (DRMCacheStatus) o;

        // Both the size and the entry count must match for equality.
        if (mCachedDataSize != that.mCachedDataSize)
        {
            return false;
        }
        if (mNumberOfCachedEntries != that.mNumberOfCachedEntries)
        {
            return false;
        }

        return true;
    }

    /**
     * @return the total size of the cache
     */
    public long getCachedDataSize()
    {
        return mCachedDataSize;
    }

    /**
     * @return the total number of cached entries
     */
    public int getNumberOfCachedEntries()
    {
        return mNumberOfCachedEntries;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for the object
     */
    @Override
    public int hashCode()
    {
        // Starts from the entry count, then folds the long size into it the same way
        // Long.hashCode() does.
        int result = mNumberOfCachedEntries;
        result = 31 * result + (int) (mCachedDataSize ^ (mCachedDataSize >>> 32));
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
        return "DRMCacheStatus{" +
                "mCachedDataSize=" + mCachedDataSize +
                ", mNumberOfCachedEntries=" + mNumberOfCachedEntries +
                '}';
    }
}
