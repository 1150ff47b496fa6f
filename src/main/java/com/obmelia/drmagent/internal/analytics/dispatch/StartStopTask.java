/*
 * Runnable that, per the mode set when built, invokes dispatchAudioAttributesChanged (mode 0) or
 * dispatchDrmSessionAcquired (anything else) on MonitorAnalytics.PlayerEventListener; FIRST and
 * SECOND hold modes 0 and 1.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

public final class StartStopTask implements Runnable {
    public static final StartStopTask FIRST = new StartStopTask(0);
    public static final StartStopTask SECOND = new StartStopTask(1);
    public final int mode;

    public StartStopTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.dispatchAudioAttributesChanged();
                break;
            default:
                MonitorAnalytics.PlayerEventListener.dispatchDrmSessionAcquired();
                break;
        }
    }
}
