/*
 * Runnable that, when run, fires dispatchBandwidthEstimate for mode 0, dispatchSeekStarted for
 * mode 1, or dispatchDrmKeysRemoved otherwise, all static on MonitorAnalytics.PlayerEventListener.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

public final class ThreeWayTask implements Runnable {
    public static final ThreeWayTask FIRST = new ThreeWayTask(0);
    public static final ThreeWayTask SECOND = new ThreeWayTask(1);
    public static final ThreeWayTask THIRD = new ThreeWayTask(2);
    public final int mode;

    public ThreeWayTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.dispatchBandwidthEstimate();
                break;
            case 1:
                MonitorAnalytics.PlayerEventListener.dispatchSeekStarted();
                break;
            // Covers mode 2 as held by THIRD, plus any unexpected value, since no value is
            // rejected.
            default:
                MonitorAnalytics.PlayerEventListener.dispatchDrmKeysRemoved();
                break;
        }
    }
}
