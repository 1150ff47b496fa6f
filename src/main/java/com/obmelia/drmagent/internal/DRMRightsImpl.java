/*
 * Immutable DRMRights value: each getter returns what the constructor was given, and toString
 * prints all five fields.
 */
package com.obmelia.drmagent.internal;

import com.obmelia.drmagent.DRMRights;

import java.util.Date;

public final class DRMRightsImpl implements DRMRights {
    private final DRMRightsType type;
    /**
     * The dates are held by reference, so changing a passed Date also changes what the getters
     * return.
     */
    private final Date startDate;
    private final Date endDate;
    /**
     * endLimited is the value that isExpiresOnFirstUse reports.
     */
    private final boolean endLimited;
    private final long period;

    public DRMRightsImpl(DRMRightsType type) {
        // Type-only rights: no start or end date, not limited to first use, and period 0.
        this(type, null, null, false, 0);
    }

    public DRMRightsImpl(DRMRightsType type, Date startDate, Date endDate, boolean endLimited, long period) {
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.endLimited = endLimited;
        this.period = period;
    }

    @Override
    public DRMRightsType getDRMRightsType() {
        return type;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public boolean isExpiresOnFirstUse() {
        return endLimited;
    }

    @Override
    public long getPeriod() {
        return period;
    }

    @Override
    public String toString() {
        return "DRMRights{type=" + type + ", startDate=" + startDate + ", endDate=" + endDate + ", endLimited=" + endLimited + ", period=" + period + '}';
    }
}
