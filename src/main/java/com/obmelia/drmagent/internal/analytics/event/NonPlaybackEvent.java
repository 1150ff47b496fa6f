/*
 * Event passed to AnalyticsSail.sendAppLaunchEvent: it adds a list of DRM schemes to the BaseEvent
 * fields and is made only through its nested Builder, where addTechnology calls append schemes in
 * order before build() assembles the event.
 */
package com.obmelia.drmagent.internal.analytics.event;

import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.SecureDeviceResult;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.PlayerType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NonPlaybackEvent extends BaseEvent {

    public List<DRMScheme> _DRMTechnologies;

    private NonPlaybackEvent(String daandVersion, PlayerType playerType, SecureDeviceResult secureDeviceResult, String rootCheckReport, Map<String, String> additionalParameters, List<DRMScheme> drmTechnologies) {
        super(daandVersion, playerType, secureDeviceResult, rootCheckReport, additionalParameters);
        _DRMTechnologies = drmTechnologies;
    }

    public static final class Builder extends BaseEvent.Builder<Builder> {

        private List<DRMScheme> drmTechnologies;

        public Builder(String daandVersion, PlayerType playerType) {
            super(daandVersion, playerType);

            // Starts empty, so an event built without addTechnology carries an empty list, not
            // null.
            this.drmTechnologies = new ArrayList<DRMScheme>();
        }

        public final Builder addTechnology(DRMScheme drmTechnology) {
            DrmAgentUtils.requireNonNull("drmTechnology", drmTechnology);

            // Duplicates are kept; adding the same scheme twice lists it twice.
            this.drmTechnologies.add(drmTechnology);

            return this;
        }

        public final NonPlaybackEvent build() {
            // The builder's list and map are handed over by reference, so builder calls made after
            // build() show up in the built event.
            return new NonPlaybackEvent(super.daandVersion, super.playerType, super.secureDeviceResult, super.rootCheckReport, super.additionalParameters, this.drmTechnologies);
        }
    }
}
