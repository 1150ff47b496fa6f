/*
 * Runnable that captures a listener plus the load info and media load data of an ExoPlayer
 * media-source load event, then forwards them to a static MonitorAnalytics.PlayerEventListener
 * handler. The constructor used fixes the handler: LoadEventInfo before MediaLoadData sets mode 0
 * (load started), the swapped order sets mode 1 (load completed).
 */
package com.obmelia.drmagent.internal.analytics.dispatch;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadEventTask implements Runnable {
    public final int mode;
    public final MediaSourceEventListener.LoadEventInfo loadEventInfo;
    public final MediaSourceEventListener.MediaLoadData mediaLoadData;
    public final MonitorAnalytics.PlayerEventListener target;

    public LoadEventTask(MonitorAnalytics.PlayerEventListener target, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
        mode = 0;
        this.target = target;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    public LoadEventTask(MonitorAnalytics.PlayerEventListener target, MediaSourceEventListener.MediaLoadData mediaLoadData,
            MediaSourceEventListener.LoadEventInfo loadEventInfo) {
        mode = 1;
        this.target = target;
        this.mediaLoadData = mediaLoadData;
        this.loadEventInfo = loadEventInfo;
    }

    @Override
    public final void run() {
        // Mode is only ever 0 or 1 because only the constructors set it; case 1 returns early, so
        // the default call runs only for mode 0.
        switch (mode) {
            case 1:
                MonitorAnalytics.PlayerEventListener.dispatchLoadCompleted(
                        target, mediaLoadData, loadEventInfo);
                return;
            default:
                MonitorAnalytics.PlayerEventListener.dispatchLoadStarted(
                        target, loadEventInfo, mediaLoadData);
        }
    }
}
