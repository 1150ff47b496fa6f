/*
 * Runnable that, by its final mode, calls dispatchRenderedFirstFrame (mode 0, the FIRST instance)
 * or dispatchShuffleModeChanged (any other mode, as in SECOND with 1) on
 * MonitorAnalytics.PlayerEventListener.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

public final class InitReleaseTask implements Runnable {
    public static final InitReleaseTask FIRST = new InitReleaseTask(0);
    public static final InitReleaseTask SECOND = new InitReleaseTask(1);
    public final int mode;

    public InitReleaseTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.dispatchRenderedFirstFrame();
                break;
            // Mode values are not range-checked, so 2 or -1 also end up here.
            default:
                MonitorAnalytics.PlayerEventListener.dispatchShuffleModeChanged();
                break;
        }
    }
}
