/*
 * Runnable whose run() picks between two parameterless static dispatch calls on
 * MonitorAnalytics.PlayerEventListener by its final mode; FIRST (mode 0) reaches
 * dispatchVideoSizeChanged and SECOND (mode 1) reaches dispatchDrmKeysRestored.
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

public final class EnableDisableTask implements Runnable {
    public static final EnableDisableTask FIRST = new EnableDisableTask(0);
    public static final EnableDisableTask SECOND = new EnableDisableTask(1);
    public final int mode;

    public EnableDisableTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MonitorAnalytics.PlayerEventListener.dispatchVideoSizeChanged();
                break;
            // Reached by every mode other than 0.
            default:
                MonitorAnalytics.PlayerEventListener.dispatchDrmKeysRestored();
                break;
        }
    }
}
