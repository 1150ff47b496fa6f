/*
 * Runnable mapping mode 0 to dispatchDrmKeysLoaded, 1 to dispatchRepeatModeChanged and all others
 * to dispatchAudioSessionId, each a parameterless static call on
 * MonitorAnalytics.PlayerEventListener.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

public final class ThreeWayOtherTask implements Runnable {
    public static final ThreeWayOtherTask FIRST = new ThreeWayOtherTask(0);
    public static final ThreeWayOtherTask SECOND = new ThreeWayOtherTask(1);
    public static final ThreeWayOtherTask THIRD = new ThreeWayOtherTask(2);
    /**
     * Set once in the constructor; the shared FIRST, SECOND and THIRD instances fix it at 0, 1 and
     * 2.
     */
    public final int mode;

    public ThreeWayOtherTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.dispatchDrmKeysLoaded();
                break;
            case 1:
                MonitorAnalytics.PlayerEventListener.dispatchRepeatModeChanged();
                break;
            default:
                MonitorAnalytics.PlayerEventListener.dispatchAudioSessionId();
                break;
        }
    }
}
