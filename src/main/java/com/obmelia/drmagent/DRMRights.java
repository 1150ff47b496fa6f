/*
 * Reports a content's rights as a DRMRightsType state plus their limits: optional start and end
 * dates and, for rights that run from first use, a period in seconds.
 */
package com.obmelia.drmagent;

import java.util.Date;

/** The rights a content holds on this device. */
public interface DRMRights {

    enum DRMRightsType { UNKNOWN, NO_RIGHTS, VALID, RIGHTS_IN_FUTURE, EXPIRED, UNTRUSTED_TIME, RIGHTS_ON_DEMAND }

    DRMRightsType getDRMRightsType();

    /** Start of the rights' validity, or null when not limited. */
    Date getStartDate();

    /** End of the rights' validity, or null when not limited. */
    Date getEndDate();

    /** Whether the rights end a period after first use. */
    boolean isExpiresOnFirstUse();

    /** That period, in seconds. */
    long getPeriod();
}
