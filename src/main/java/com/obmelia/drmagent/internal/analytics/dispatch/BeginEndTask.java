/*
 * Runnable that, when run, forwards to dispatchVolumeChanged for mode 0 or dispatchLoadingChanged
 * otherwise; the shared FIRST and SECOND instances hold modes 0 and 1.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

public final class BeginEndTask implements Runnable {
    public static final BeginEndTask FIRST = new BeginEndTask(0);
    public static final BeginEndTask SECOND = new BeginEndTask(1);
    public final int mode;

    public BeginEndTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.dispatchVolumeChanged();
                break;
            // Any nonzero mode, such as 5, also takes this branch.
            default:
                MonitorAnalytics.PlayerEventListener.dispatchLoadingChanged();
                break;
        }
    }
}
