package com.obmelia.drmagent;

/**
 * Contains the DRM Agent Version Information.
 */
public class DRMAgentVersionInfo
{
    private String mAPIVersion;
    private String mAPIBuildDate;


    /**
     * Both values are stored as given and may be null; equals() and hashCode() are null-safe for
     * them.
     */
    public DRMAgentVersionInfo(String apiVersion, String apiBuildDate)
    {
        mAPIVersion = apiVersion;
        mAPIBuildDate = apiBuildDate;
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
        if (!(o instanceof DRMAgentVersionInfo))
        {
            return false;
        }

        DRMAgentVersionInfo version = (DRMAgentVersionInfo) o;

        // Two version infos are equal only if both the build date and the version string match,
        // with null matching only null.
        if (mAPIBuildDate != null ? !mAPIBuildDate.equals(version.mAPIBuildDate)
                : version.mAPIBuildDate != null)
        {
            return false;
        }
        if (mAPIVersion != null ? !mAPIVersion.equals(version.mAPIVersion)
                : version.mAPIVersion != null)
        {
            return false;
        }

        return true;
    }

    /**
     * @return a string representing the DRM Agent build date
     */
    public String getAPIBuildDate()
    {
        return mAPIBuildDate;
    }

    /**
     * @return a string representing the DRM Agent version number
     */
    public String getAPIVersion()
    {
        return mAPIVersion;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for the object
     */
    @Override
    public int hashCode()
    {
        // Version first, then build date, in a 31-based chain; with both null the result is 0.
        int result = (mAPIVersion != null ? mAPIVersion.hashCode() : 0);
        result = 31 * result + (mAPIBuildDate != null ? mAPIBuildDate.hashCode() : 0);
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
        return "DRMAgentVersionInfo{" +
                "mAPIBuildDate='" + mAPIBuildDate + '\'' +
                ", mAPIVersion='" + mAPIVersion + '\'' +
                '}';
    }
}
