/*
 * Holds the fields shared by the analytics events (version string, player type, secure-device
 * result, root-check report and extra name/value parameters) plus a self-typed builder that
 * subclasses extend, so inherited setters return the subclass builder and chain into its build().
 */
package com.obmelia.drmagent.internal.analytics.event;

import com.obmelia.drmagent.SecureDeviceResult;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.PlayerType;

import java.util.HashMap;
import java.util.Map;

public class BaseEvent {

    public String _DAANDVersion;

    public PlayerType _playerType;

    public SecureDeviceResult _secureDeviceResult;

    public String _rootCheckReport;

    public Map<String, String> _additionalParameters;

    public BaseEvent(String daandVersion, PlayerType playerType, SecureDeviceResult secureDeviceResult, String rootCheckReport, Map<String, String> additionalParameters) {
        _DAANDVersion = daandVersion;
        _playerType = playerType;
        _secureDeviceResult = secureDeviceResult;
        _rootCheckReport = rootCheckReport;
        _additionalParameters = additionalParameters;
    }

    /**
     * T is the concrete builder type; the unchecked casts to T in the setters hold only when a
     * subclass names itself as T, as NonPlaybackEvent.Builder and PlaybackEvent.Builder do.
     */
    public static class Builder< T extends Builder<T> > {

        public SecureDeviceResult secureDeviceResult;

        public String rootCheckReport;

        public String daandVersion;

        public PlayerType playerType;

        public Map<String, String> additionalParameters;

        public Builder(String daandVersion, PlayerType playerType) {
            // Version and player type are the only values passed to requireNonNull here;
            // secure-device result and root-check report stay null unless set.
            DrmAgentUtils.requireNonNull("daandVersion", daandVersion);
            DrmAgentUtils.requireNonNull("playerType", playerType);

            this.daandVersion = daandVersion;
            this.playerType = playerType;
            this.additionalParameters = new HashMap<String, String>();
        }

        public final T setSecureDeviceResult(SecureDeviceResult secureDeviceResult) {
            this.secureDeviceResult = secureDeviceResult;

            return (T) this;
        }

        public final T setRootCheckReport(String rootCheckReport) {
            this.rootCheckReport = rootCheckReport;

            return (T) this;
        }

        public final T putParameter(String name, String value) {
            DrmAgentUtils.requireNonNull("key", name);
            DrmAgentUtils.requireNonNull("value", value);

            // A repeated name replaces the earlier value, as with any HashMap put.
            this.additionalParameters.put(name, value);

            return (T) this;
        }
    }
}
