/*
 * Decides whether playback should wait for DRM keys, fetching rights at most once per refresh
 * interval and using the cached rights between fetches, with polling state kept in a caller-owned
 * RefreshState. It returns true while rights acquisition is pending, for rights not yet valid, and
 * for missing or expired rights or rights inside the expiry margin, in some of which cases it
 * first signals NO_RIGHTS. Once valid rights with no end date appear, later calls return false
 * without any lookup.
 */
package com.obmelia.drmagent.internal.exoplayer;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMRights;
import com.obmelia.drmagent.internal.DRMContentImpl;

import java.util.Date;

public class RightsChecker {

    /**
     * Mutable per-content polling state. It is updated by shouldWaitForKeys.
     */
    public static final class RefreshState {
        public DRMContentImpl content;
        public int refreshIntervalMs;
        public long lastRefreshTimeMs;
        public int expiryMarginMs;
        public boolean endDateUnknown;

        public RefreshState(DRMContentImpl content, int refreshIntervalMs,
                            int expiryMarginMs) {
            this.content = content;
            this.refreshIntervalMs = refreshIntervalMs;
            // Zero makes the first check fetch fresh rights, since 0 plus the interval is below
            // the current time.
            this.lastRefreshTimeMs = 0;
            this.expiryMarginMs = expiryMarginMs;
        }
    }

    private static final String TAG = "j";

    public static boolean shouldWaitForKeys(RefreshState refreshState,
                                               boolean checkRights) {

        if (!checkRights) {
            return false;
        }


        if (!refreshState.content.isProtected()
                || refreshState.content.isHeadlessHLS()) {
            // nothing to check
            return false;
        }

        if (refreshState.content.isAquireRightsPending()) {
            // aquire rights in-progress, return true immediately
            return true;
        }

        DRMRights currentDrmRights = refreshState.content.getCachedDRMRights();

        if (refreshState.endDateUnknown) {
            return false;
        }

        // Example: interval 5000, last refresh at 10000, now 16000 gives 15000 < 16000, so rights
        // are fetched again.
        if (refreshState.lastRefreshTimeMs + refreshState.refreshIntervalMs
                < System.currentTimeMillis()) {
            refreshState.lastRefreshTimeMs = System.currentTimeMillis();
            currentDrmRights = refreshState.content.getDRMRights();
        }

        DRMRights.DRMRightsType type = currentDrmRights.getDRMRightsType();
        if (DRMRights.DRMRightsType.VALID == type) {
            Date endDate = currentDrmRights.getEndDate();
            if (null == endDate) {
                // The flag stays unset here, so polling goes on for rights that expire on first
                // use.
                if (currentDrmRights.isExpiresOnFirstUse()) {
                    return false;
                }
                refreshState.endDateUnknown = true;
                return false;
            } else if (endDate.getTime()
                    - System.currentTimeMillis() < refreshState.expiryMarginMs) {
                switch (refreshState.content.getSelectedDRMScheme()) {
                    case WIDEVINE:
                        // For Widevine no error is signalled, but the method still returns true.
                        break;
                    case PLAYREADY:
                        refreshState.content.signalError(DRMError.NO_RIGHTS, null);
                        break;
                    default:
                        throw new DRMAgentException("Unsupported DRM scheme",
                                DRMError.NOT_SUPPORTED);
                }
            } else {
                // valid and not expired yet, nothing to do
                return false;
            }
        } else if (DRMRights.DRMRightsType.RIGHTS_IN_FUTURE != type) {
            refreshState.content.signalError(DRMError.NO_RIGHTS, null);
        }
        return true;
    }

}
