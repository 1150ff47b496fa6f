/*
 * Event passed to AnalyticsSail.sendPlaybackEvent: beyond the BaseEvent fields it records per-API
 * call counts and whether the content is protected. Its Builder collects ApiCallCount entries and
 * a DRM scheme, and build() turns the scheme into the protection flag.
 */
package com.obmelia.drmagent.internal.analytics.event;

import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.SecureDeviceResult;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.PlayerType;
import com.obmelia.drmagent.internal.analytics.ApiCallCount;
import com.obmelia.drmagent.internal.analytics.ApiMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaybackEvent extends BaseEvent {

    public List<ApiCallCount> _APIUsage;

    public boolean _isProtected;

    private PlaybackEvent(String daandVersion, PlayerType playerType, SecureDeviceResult secureDeviceResult, String rootCheckReport, Map<String, String> additionalParameters, List<ApiCallCount> apiUsages, boolean isProtected) {
        super(daandVersion, playerType, secureDeviceResult, rootCheckReport, additionalParameters);
        _APIUsage = apiUsages;
        _isProtected = isProtected;
    }

    public static final class Builder extends BaseEvent.Builder<Builder> {

        /**
         * Only read by build() to derive the protection flag; it is not stored on the event.
         */
        private DRMScheme scheme;

        private List<ApiCallCount> apiUsages;

        public Builder(String daandVersion, PlayerType playerType) {
            super(daandVersion, playerType);
            this.apiUsages = new ArrayList<ApiCallCount>();
        }

        public final Builder setScheme(DRMScheme drmScheme) {
            DrmAgentUtils.requireNonNull("drmScheme", drmScheme);
            this.scheme = drmScheme;
            return this;
        }

        /**
         * Each call appends a new entry, so calling twice with the same method gives two counts
         * rather than a sum.
         */
        public final Builder addApiUsage(ApiMethod apiType, int apiCall) {
            DrmAgentUtils.requireNonNull("apiType", apiType);

            this.apiUsages.add(new ApiCallCount(apiType, apiCall));

            return this;
        }

        public final PlaybackEvent build() {
            // Protected unless the scheme is CLEARTEXT; if setScheme was never called the scheme
            // is null, which is not CLEARTEXT, so the event reports protected.
            return new PlaybackEvent(super.daandVersion, super.playerType, super.secureDeviceResult, super.rootCheckReport, super.additionalParameters, this.apiUsages, this.scheme != DRMScheme.CLEARTEXT);
        }
    }
}
