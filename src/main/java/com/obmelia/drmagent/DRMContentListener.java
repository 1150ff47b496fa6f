package com.obmelia.drmagent;

/**
 * Interface for receiving errors or events associated to a {@link DRMContent}.
 */
public interface DRMContentListener
{
    /**
     * @hide
     */
    class DRMErrorReport
    {
        /**
         * Public mutable fields: either may be null, since the no-argument constructor sets
         * neither and the other constructor leaves mThrowable unset.
         */
        public DRMError mDRMError;
        public Throwable mThrowable;

        /**
         * Used when the fields are filled in afterwards.
         */
        public DRMErrorReport()
        {
        }

        /**
         * Constructor with a DRMError
         *
         * @param drmError the {@link DRMError} to report
         */
        public DRMErrorReport(DRMError drmError)
        {
            mDRMError = drmError;
        }

        public String toString()
        {
            return "DRMErrorReport{" +
                    "mDRMError=" + mDRMError +
                    ", mThrowable=" + mThrowable +
                    '}';
        }
    }

    /**
     * Called when an Exception occurs.
     * @param content the {@link DRMContent} that is the source of the error
     * @param errorReport the {@link DRMErrorReport} containing information about the error
     */
    void error(DRMContent content, DRMErrorReport errorReport);

    /**
     * This method is used to notify the application that the process of acquiring rights for content
     * on a DRMContent is completed.
     *
     * @param content       the {@link DRMContent} that is the source of the event
     * @param acquisitionID the {@link DRMContent.AcquireRightsResult} object containing information about the acquired rights
     */
    void licenseAcquisitionCompleted(DRMContent content, DRMContent.AcquireRightsResult acquisitionID);

    /**
     * This method is used to notify the application that the process of acquiring rights for content
     * on a DRMContent has been initiated.
     *
     * @param content       the {@link DRMContent} that is the source of the event
     * @param acquisitionID the {@link DRMContent.AcquireRightsContext} object describing the rights acquisition
     */
    void licenseAcquisitionInitiated(DRMContent content, DRMContent.AcquireRightsContext acquisitionID);
}
