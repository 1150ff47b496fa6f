/*
 * Runnable whose run() calls dispatchReadingStarted for mode 0 or dispatchDownstreamFormatChanged
 * for any other mode, both static on MonitorAnalytics.PlayerEventListener; FIRST and SECOND are
 * ready-made instances for modes 0 and 1.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

public final class ResumePauseTask implements Runnable {
    public static final ResumePauseTask FIRST = new ResumePauseTask(0);
    public static final ResumePauseTask SECOND = new ResumePauseTask(1);
    public final int mode;

    public ResumePauseTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.dispatchReadingStarted();
                break;
            default:
                MonitorAnalytics.PlayerEventListener.dispatchDownstreamFormatChanged();
                break;
        }
    }
}
