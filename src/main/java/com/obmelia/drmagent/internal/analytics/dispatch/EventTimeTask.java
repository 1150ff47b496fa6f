/*
 * Runnable that carries a listener and an ExoPlayer AnalyticsListener.EventTime captured at
 * creation, then hands both to one of two static handlers on MonitorAnalytics.PlayerEventListener
 * when run, chosen by mode.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class EventTimeTask implements Runnable {
    public final int mode;
    public final MonitorAnalytics.PlayerEventListener target;
    public final AnalyticsListener.EventTime eventTime;

    public EventTimeTask(MonitorAnalytics.PlayerEventListener target, AnalyticsListener.EventTime eventTime, int mode) {
        this.mode = mode;
        this.target = target;
        this.eventTime = eventTime;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.handleMediaPeriodReleased(target, eventTime);
                break;
            // Mode 0 goes to handleMediaPeriodReleased; every other value, not only 1, goes here.
            default:
                MonitorAnalytics.PlayerEventListener.dispatchSeekProcessed(target, eventTime);
                break;
        }
    }
}
