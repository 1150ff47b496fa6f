/*
 * Builds non-playback analytics events from the secure-device result, the supported DRM schemes
 * and a Base64-encoded native report, then hands them to the reporting channels. sendReport covers
 * the first launch and is skipped once the preference flag says it was sent. sendAdReport sends an
 * anomaly event only when nativeGetAD returns true. recordApiCall updates the persisted per-method
 * counters.
 */
package com.obmelia.drmagent.internal.analytics;

import android.content.Context;

import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.SecureDeviceResult;
import com.obmelia.drmagent.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.Version;
import com.obmelia.drmagent.internal.analytics.event.NonPlaybackEvent;
import com.obmelia.drmagent.internal.analytics.reporting.EventReporter;
import com.obmelia.drmagent.internal.analytics.sail.AnalyticsSail;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.utils.Base64;

import java.util.List;
import java.util.Map;

public final class AnalyticsReporter {

    public static void sendReport(Context application, SecureDeviceResult secureDeviceResult, List<DRMScheme> technologies, Map<String, String> hamagetData) {
        if (AnalyticsPreferences.isFirstLaunchEventSent(application)) {
            // The first launch event has already been sent
            return;
        }

        // The native report is generated fresh on each call and Base64-encoded before being
        // attached.
        final NonPlaybackEvent.Builder builder = new NonPlaybackEvent.Builder(Version.AGENT_VERSION, DrmAgentUtils.getState())
                .setSecureDeviceResult(secureDeviceResult)
                .setRootCheckReport(Base64.encodeBytes(DRMAgentNativeBridge.nativeGenerateReport()));

        for (DRMScheme tech: technologies) {
            builder.addTechnology(tech);
        }
        // Each key and value of the map becomes an event parameter.
        for(String k : hamagetData.keySet()) {
            builder.putParameter(k, hamagetData.get(k));
        }

        final NonPlaybackEvent event = builder.build();

        // The same built event goes first to EventReporter and then to AnalyticsSail.
        final EventReporter reporter = EventReporter.getInstance(application);
        reporter.reportNonPlayback(event);

        final AnalyticsSail sail = AnalyticsSail.getInstance(application);
        sail.sendAppLaunchEvent(event);
    }

    public static void sendAdReport(Context application, SecureDeviceResult secureDeviceResult, List<DRMScheme> technologies) {
        if (!DRMAgentNativeBridge.nativeGetAD()) {
            return;
        }

        final NonPlaybackEvent.Builder builder = new NonPlaybackEvent.Builder(Version.AGENT_VERSION, DrmAgentUtils.getState())
                .setSecureDeviceResult(secureDeviceResult)
                .setRootCheckReport(Base64.encodeBytes(DRMAgentNativeBridge.nativeGenerateReport()));

        for (DRMScheme tech: technologies) {
            builder.addTechnology(tech);
        }

        final NonPlaybackEvent event = builder.build();

        final EventReporter reporter = EventReporter.getInstance(application);
        // Unlike sendReport, no parameters are added and the event goes only to reportAnomaly.
        reporter.reportAnomaly(event);
    }

    public static void recordApiCall(Context application, ApiMethod method) {
        AnalyticsPreferences.incrementApiCounter(application, method);
        // With verbose logging enabled, every counter is read back after the increment.
        if (DRMAgentLogger.isLoggableV()) {
            AnalyticsPreferences.initApiCounters(application);
        }
    }

}
