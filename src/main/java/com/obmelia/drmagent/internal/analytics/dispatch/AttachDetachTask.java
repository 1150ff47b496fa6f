/*
 * Runnable that calls one of two static MonitorAnalytics.PlayerEventListener dispatch methods,
 * picked by the mode fixed at construction; FIRST carries mode 0 and SECOND mode 1.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

public final class AttachDetachTask implements Runnable {
    public static final AttachDetachTask FIRST = new AttachDetachTask(0);
    public static final AttachDetachTask SECOND = new AttachDetachTask(1);
    public final int mode;

    public AttachDetachTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.dispatchUpstreamDiscarded();
                break;
            // Every mode except 0 lands here, not just 1.
            default:
                MonitorAnalytics.PlayerEventListener.dispatchMetadata();
                break;
        }
    }
}
