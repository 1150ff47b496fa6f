package com.obmelia.drmagent;

/**
 * An object representing an error without losing specific information.
 */
public class DRMAgentException extends RuntimeException
{
    /**
     * May be null if a null DRMError is passed; equals() and hashCode() handle that case.
     */
    private DRMError mDRMError;

    /**
     * Creates an object representing an error, and associated with a {@link DRMError} object.
     *
     * @param detailMessage the details of the Exception
     * @param drmError      the {@link DRMError} associated with this Exception
     */
    public DRMAgentException(String detailMessage, DRMError drmError)
    {
        super(detailMessage);
        // The setter is private, so the DRMError is fixed once the constructor returns.
        setDRMError(drmError);
    }

    /**
     * Creates an object representing an error, and associated with a {@link DRMError} object.
     *
     * @param detailMessage the details of the Exception
     * @param drmError      the {@link DRMError} associated with this Exception
     * @param throwable     the Throwable associated with this Exception
     */
    public DRMAgentException(String detailMessage, DRMError drmError, Throwable throwable)
    {
        super(detailMessage, throwable);
        setDRMError(drmError);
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
        if (!(o instanceof DRMAgentException))
        {
            return false;
        }

        DRMAgentException that = (DRMAgentException) o;

        // Equality depends only on the DRMError, compared by reference: two exceptions with
        // different messages or causes but the same DRMError are equal.
        return mDRMError == that.mDRMError;
    }

    /**
     * @return the DRMError associated with this Exception.
     */
    public DRMError getDRMError()
    {
        return mDRMError;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for the object
     */
    @Override
    public int hashCode()
    {
        // Consistent with equals(): only the DRMError feeds the hash, and a null error hashes to
        // 0.
        return mDRMError != null ? mDRMError.hashCode() : 0;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object.
     */
    @Override
    public String toString()
    {
        // Appends Throwable.toString(), so the class name and detail message follow the error.
        return "DRMAgentException{" +
                "mDRMError=" + mDRMError + "} " +
                super.toString();
    }

    /**
     * Sets the DRMError associated with this Exception.
     *
     * @param drmError the {@link DRMError} associated with this Exception
     */
    private void setDRMError(DRMError drmError)
    {
        mDRMError = drmError;
    }
}
