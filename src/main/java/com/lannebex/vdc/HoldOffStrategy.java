package com.lannebex.vdc;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Helper class to perform retries with HoldOff
 */
final class HoldOffStrategy<T> {
    /**
     * perform runs first; shouldRetry then sees the 1-based attempt count and that attempt's
     * result.
     */
    public interface RetryAction<T> {
        // will be retried when returns true
        boolean shouldRetry(int attemptCount, T lastRetValue);
        // return value from last retry
        T perform();
    }

    private final Context context;
    private final Configuration configuration;
    private final String title;
    private final long holdOff;
    private final long holdOffLimit;
    private int retryCount;

    /**
     * @param context must not be null
     * @param configuration must not be null
     * @param title method name/title
     * @param holdOff default amount of time to delay before each retry
     * @param holdOffLimit default max time to delay before each retry
     * @param retryCount default retry count - after this amount of retries, the strategy will cancel
     */
    public HoldOffStrategy(final Context context, final Configuration configuration, String title, long holdOff, long holdOffLimit, int retryCount) {
        this.context = context;
        this.configuration = configuration;
        this.title = title;
        this.holdOff = holdOff;
        this.holdOffLimit = holdOffLimit;
        this.retryCount = retryCount;
    }

    /**
     * Performs action with configurable retrying mechanism until the max retry count set up in constructor or
     * until the action's shouldRetry returns false
     *
     * @return last attempt result (T)
     */
    public T performAction(final RetryAction<T> action) {
        T ret = null;
        int attempt = 0;
        boolean retryNeeded = false;
        do {
            boolean cancelled = false;
            Log.d("MonitorLoginSteps", title + " action attempt=" + attempt);
            ret = action.perform();
            attempt++;
            // The limit is checked before shouldRetry, so with retryCount 3 perform runs at most 3
            // times.
            cancelled = isLimitReached(attempt);
            if (cancelled) {
                Log.d("MonitorLoginSteps", title + " cancelled because limit reached");
            }
            retryNeeded = !cancelled && action.shouldRetry(attempt, ret);
            if (!retryNeeded) {
                break;
            }
            // Sleeps only between attempts, never after the last one.
            sleep(attempt);
            MonitorLog.communications(context, configuration, title + " RETRIED: " + attempt);
        } while (true);
        return ret;
    }


    /**
     * Checks if max retry count was already made
     *
     * @param attempt the current attempt index
     * @return true if limit was already reached
     */
    private boolean isLimitReached(final int attempt) {
        // A retryCount of 0 or less means no limit; retries then stop only when shouldRetry
        // returns false.
        return (retryCount > 0) && (attempt >= retryCount);
    }

    /**
     * Perform sleep with configured timeout for an attempt
     */
    private void sleep(final int attempt) {
        final long holdOffEffective;
        // The delay grows linearly and is capped, e.g. holdOff 1000 and limit 2500 give 1000,
        // 2000, 2500, 2500 ms.
        final long attemptHoldOff = holdOff * attempt;
        if (attemptHoldOff > holdOffLimit) {
            holdOffEffective = holdOffLimit;
        } else {
            holdOffEffective = attemptHoldOff;
        }
        MonitorLog.communications(context, configuration, title + " HOLDOFF: " + holdOffEffective + " ms");
        Log.d("MonitorLoginSteps", title + " holdoff sleep " + holdOffEffective + " (limit=" + holdOffLimit + ")");
        SystemClock.sleep(holdOffEffective);
    }
}
