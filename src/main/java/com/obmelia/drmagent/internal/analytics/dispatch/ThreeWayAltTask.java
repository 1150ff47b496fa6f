/*
 * Runnable that selects one of three static MonitorAnalytics.PlayerEventListener dispatch calls by
 * its fixed mode, with FIRST, SECOND and THIRD holding modes 0, 1 and 2.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

public final class ThreeWayAltTask implements Runnable {
    public static final ThreeWayAltTask FIRST = new ThreeWayAltTask(0);
    public static final ThreeWayAltTask SECOND = new ThreeWayAltTask(1);
    public static final ThreeWayAltTask THIRD = new ThreeWayAltTask(2);
    public final int mode;

    public ThreeWayAltTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.dispatchDrmSessionReleased();
                break;
            case 1:
                MonitorAnalytics.PlayerEventListener.dispatchTimelineChanged();
                break;
            // Mode 2 and every value outside 0 and 1, such as 7, reach dispatchMediaPeriodCreated.
            default:
                MonitorAnalytics.PlayerEventListener.dispatchMediaPeriodCreated();
                break;
        }
    }
}
