/*
 * Builds periodic status events and adds them to the shared EventQueue singleton. Each public
 * update method reads one kind of device state (CPU load, memory, location, network statistics,
 * network type and signal, volume/headset/battery) and scales it into a long array. It passes that
 * array to EventsFactory.create with the current time and the register array from getRegisters.
 * The object keeps the last device-status readings and the last network statistics between calls,
 * so addDeviceStatusEvent can skip unchanged readings and networkStatsUpdate can report deltas.
 * heartbeatUpdate with fullStatus also triggers addDeviceStatusEvent and addNetworkInfoEvent,
 * whose events may be queued later from listener callbacks.
 */
package com.lannebex.vdc;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Class used to generate periodical status events (heartbeat)
 */
final class Heartbeat {
    private static final String TAG = "Heartbeat";

    /**
     * Possible connection types values, defined by Android API
     */
    @TargetApi(23)
    public static int[] ConnectionTypeV23 = { 0, 1, 2, 3, 4, 5, 6 };

    /**
     * Possible connection types, defined by app
     */
    public enum ConnectionType {
        /**
         * Each constant pairs an Android ConnectivityManager type (systemId) with the id used by
         * the app (appId); MOBILE matches system value 0, and OTHER's -1 is the entry whose appId
         * serves as the fallback.
         */
        WIFI(ConnectivityManager.TYPE_WIFI, 1000),
        WIMAX(ConnectivityManager.TYPE_WIMAX, 1001),
        BLUETOOTH(ConnectivityManager.TYPE_BLUETOOTH, 1002),
        ETHERNET(ConnectivityManager.TYPE_ETHERNET, 1003),
        MOBILE(0, 1004),
        OTHER(-1, 1005);

        private final int systemId;
        private final int appId;
        ConnectionType(int systemId, int appId) {
            this.systemId = systemId;
            this.appId = appId;
        }

        /**
         * Linear search over values() in declaration order, returning the appId of the first
         * constant whose systemId matches; e.g. ConnectivityManager.TYPE_ETHERNET gives 1003,
         * while an unmatched value such as 99 keeps the OTHER default 1005.
         */
        public static int getConnectionTypeId(int systemId) {
            int connectionTypeId = ConnectionType.OTHER.getAppId();
            for (ConnectionType item : ConnectionType.values()) {
                if (item.systemId == systemId) {
                    connectionTypeId = item.getAppId();
                    break;
                }
            }
            return connectionTypeId;
        }

        public int getAppId() {
            return appId;
        }
    }


    /**
     * Possible signal type values, defined by Android API
     */

    public static final int NETWORK_TYPE_GSM = 16;

    /**
     * Local system-id values used by the SCDMA and WLAN constants below, as NETWORK_TYPE_GSM is by
     * GSM; getSignalTypeId compares them with the subtype it is given.
     */
    public static final int NETWORK_TYPE_TD_SCDMA = 17;

    public static final int NETWORK_TYPE_IWLAN = 18;

    /**
     * Maps a telephony network type (systemId) to the signal-type id sent as the third value of
     * the network-info event; lookups go through getSignalTypeId.
     */
    public enum SignalType {
        UNKNOWN(TelephonyManager.NETWORK_TYPE_UNKNOWN, -1),
        /**
         * WIFI and WWAN use the one-argument constructor, so their systemId stays
         * Integer.MAX_VALUE and a lookup returns them only for that exact input;
         * addNetworkInfoEvent reads WIFI's appId 0 directly.
         */
        WIFI(0),
        WWAN(1),
        /**
         * CDMA and SCDMA share appId 2, so the id sent in the event does not tell them apart.
         */
        CDMA(TelephonyManager.NETWORK_TYPE_CDMA, 2),
        SCDMA(NETWORK_TYPE_TD_SCDMA, 2),
        EDGE(TelephonyManager.NETWORK_TYPE_EDGE, 3),
        GPRS(TelephonyManager.NETWORK_TYPE_GPRS, 4),
        LTE(TelephonyManager.NETWORK_TYPE_LTE, 5),
        HSDPA(TelephonyManager.NETWORK_TYPE_HSDPA, 6),
        HSUPA(TelephonyManager.NETWORK_TYPE_HSUPA, 7),
        HRPD(TelephonyManager.NETWORK_TYPE_EHRPD, 8),
        UMTS(TelephonyManager.NETWORK_TYPE_UMTS, 9),
        EVD_0(TelephonyManager.NETWORK_TYPE_EVDO_0, 10),
        EVD_A(TelephonyManager.NETWORK_TYPE_EVDO_A, 11),
        EVD_B(TelephonyManager.NETWORK_TYPE_EVDO_B, 12),
        RTT(TelephonyManager.NETWORK_TYPE_1xRTT, 13),
        HSPA(TelephonyManager.NETWORK_TYPE_HSPA, 14),
        HSPAP(TelephonyManager.NETWORK_TYPE_HSPAP, 15),
        IDEN(TelephonyManager.NETWORK_TYPE_IDEN, 16),
        /**
         * Current network is GSM
         */
        GSM(NETWORK_TYPE_GSM, 18),
        WLAN(NETWORK_TYPE_IWLAN, 19);

        /**
         * Defaults to Integer.MAX_VALUE for constants built with the one-argument constructor; the
         * two-argument constructor delegates first and then overwrites it.
         */
        private int systemId = Integer.MAX_VALUE;
        private final int appId;

        SignalType(int appId) {
            this.appId = appId;
        }
        SignalType(int systemId, int appId) {
            this(appId);
            this.systemId = systemId;
        }

        /**
         * Returns the appId of the first constant in declaration order whose systemId equals the
         * input, else UNKNOWN's -1; e.g. TelephonyManager.NETWORK_TYPE_LTE gives 5 and the local
         * NETWORK_TYPE_GSM (16) gives 18.
         */
        public static int getSignalTypeId(int systemId) {
            SignalType signalTypeId = SignalType.UNKNOWN;
            for (SignalType item : SignalType.values()) {
                if (item.systemId == systemId) {
                    signalTypeId = item;
                    break;
                }
            }
            return signalTypeId.getAppId();
        }

        public int getAppId() {
            return appId;
        }
    }

    private Context context;
    private Configuration configuration;
    /**
     * Stays null when the Configuration-only constructor is used; getRegisters then supplies a
     * default register array.
     */
    private Stream stream = null;


    private static final long MAX_LATITUDE = 3600000000L; // 360 degrees in ten-millionths of a degree
    private static final long MAX_LONGITUDE = 3600000000L; // 360 degrees in ten-millionths of a degree


    /**
     * Baseline snapshot for networkStatsUpdate; null until its first call, and replaced after
     * every later call.
     */
    private NetStat lastNetStat;

    /**
     * -1 means no reading yet; any of the three at -1 forces addDeviceStatusEvent to queue an
     * event.
     */
    private int lastHeadsetPluggedStatus = -1;
    private int lastBatteryLevel = -1;
    private int lastVolumeLevel = -1;

    /**
     * Class constructor
     *
     * @param context application context
     * @param stream monitored stream
     */
    public Heartbeat(final Context context, final Stream stream) {
        this.context = context;
        this.stream = stream;
        // Taken from the stream so that both constructors leave configuration set for every event
        // built here.
        configuration = stream.configuration;
    }

    public Heartbeat(final Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public void setContext(final Context context) {
        this.context = context;
    }

    private long[] getRegisters() {
        // Every event from this class carries this array: the stream's registers when a stream is
        // attached, otherwise -1, -1, the IDLE media type value and -1.
        return stream != null ? stream.getRegisters() : new long[] { -1L, -1L, Monitor.MediaType.IDLE.getValue(), -1L };
    }

    /**
     * Adds an event containing device status:
     *     <li>output volume level
     *     <li>headset plugged status
     *     <li>battery level
     * @param context application context
     * @param always flag indicating if event should be added in queue (true) or added only if values changed since last call
     */
    public void addDeviceStatusEvent(final Context context, final boolean always) {
        // The event is built only inside the innermost callback: first the Bluetooth headset state
        // arrives, then the volume level and call state, so nothing is queued or remembered until
        // both listeners have fired.
        HeadsetUtils.isHeadsetBluetoothOn(context, new HeadsetUtils.OnChangeHeadsetStatusListener() {
            @Override
            public void onStatusChanged(final boolean isActiveBluetoothHeadset) {
                VolumeUtils.getCurrentVolumeLevel(context, new VolumeUtils.OnChangeVolumeLevelListener2() {
                    @Override
                    public void onLevelChanged(final int volumeLevel, final boolean isCallActive) {
                        // Counts as plugged (1) when a wired headset is reported on, or when a
                        // Bluetooth headset is active while a call is active; otherwise 0.
                        final int currentHeadsetPluggedStatus = (HeadsetUtils.isHeadsetOn(context) ||
                                (isActiveBluetoothHeadset && isCallActive)) ? 1 : 0;
                        final int currentBatteryLevel = BatteryUtils.getCurrentBatteryLevel(context);

                        final boolean noLastValues = lastHeadsetPluggedStatus == -1 || lastBatteryLevel == -1 || lastVolumeLevel == -1;
                        final boolean currentAndLastValuesDifferent = lastHeadsetPluggedStatus != currentHeadsetPluggedStatus ||
                                lastBatteryLevel != currentBatteryLevel ||
                                lastVolumeLevel != volumeLevel;

                        // With always false, an event is queued only for the first reading or when
                        // any value changed; e.g. last (1, 80, 7) and current (1, 80, 7) queues
                        // nothing, but current (1, 79, 7) queues one.
                        if (always || noLastValues || currentAndLastValuesDifferent) {
                            // Volume is scaled by 100/15 in integer arithmetic, e.g. level 7 gives
                            // 700 / 15 = 46 and level 15 gives 100.
                            EventQueue.getInstance().add(EventsFactory.create(context,
                                    configuration,
                                    419,
                                    System.currentTimeMillis(),
                                    new long[] { volumeLevel * 100 / 15, currentHeadsetPluggedStatus, currentBatteryLevel },
                                    getRegisters()));
                        }

                        // Stored even when no event was queued, so the next comparison is against
                        // this reading.
                        lastHeadsetPluggedStatus = currentHeadsetPluggedStatus;
                        lastBatteryLevel = currentBatteryLevel;
                        lastVolumeLevel = volumeLevel;
                    }
                });
            }
        });
    }

    /**
     * Adds an event containing network information:
     *     <li>connection type (always generated)
     *     <li>wi-fi link speed (generated for Wi-Fi network)
     *     <li>mobile signal strength (generated for mobile network)
     *     <li>signal type (generated for mobile network)
     * @param context application context
     */
    public void addNetworkInfoEvent(final Context context) {
        // A null connection type ends the call without queuing anything.
        final Integer connectionType = MonitorUtils.getConnectionSystemType(context);
        if (connectionType == null) {
            return;
        }
        // Copied into a final int so the anonymous listener can use it; the raw system type is
        // sent, not mapped through ConnectionType.
        final int connectionTypeA = connectionType;
        if (MonitorUtils.isWiFi(context)) {
            // The Wi-Fi path queues its event before returning, sending the link speed as an
            // absolute value together with SignalType.WIFI's appId 0.
            final int wiFiSignalStrengthA = MonitorUtils.getWiFiConnectionSpeed(context);
            EventQueue.getInstance().add(EventsFactory.create(context,
                    configuration,
                    418,
                    System.currentTimeMillis(),
                    new long[] {
                            connectionTypeA,
                            Math.abs(wiFiSignalStrengthA),
                            SignalType.WIFI.getAppId()
                    },
                    getRegisters()));
        } else {
            // Mobile path: only the first signal-strength callback queues an event, because
            // isListenerActive is cleared before the event is built; the listener also
            // unsubscribes itself on each callback it receives.
            MonitorUtils.subscribeMobileSignalStrength(context, new PhoneStateListener() {
                public boolean isListenerActive = true;
                @Override
                public void onSignalStrengthsChanged(final SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    if (isListenerActive) {
                        isListenerActive = false;
                        int signalTypeId = SignalType.UNKNOWN.getAppId();
                        final Integer dataNetworkType = MonitorUtils.getConnectionSubType(context);
                        if (dataNetworkType != null) {
                            // Left at UNKNOWN's -1 when the subtype is null or matches no
                            // SignalType.
                            signalTypeId = SignalType.getSignalTypeId(dataNetworkType);
                        }
                        int mobileSignalStrengthA = 0;
                        // GSM readings other than 99 are converted as 2·x − 113 (e.g. 20 gives
                        // −73), a reading of 99 is kept as is, and non-GSM uses getCdmaDbm;
                        // Math.abs below then sends 73 for −73.
                        if (signalStrength.isGsm()) {
                            if (signalStrength.getGsmSignalStrength() != 99) {
                                mobileSignalStrengthA = signalStrength.getGsmSignalStrength() * 2 - 113;
                            } else {
                                mobileSignalStrengthA = signalStrength.getGsmSignalStrength();
                            }
                        } else {
                            mobileSignalStrengthA = signalStrength.getCdmaDbm();
                        }
                        EventQueue.getInstance().add(EventsFactory.create(context,
                                configuration,
                                418,
                                System.currentTimeMillis(),
                                new long[] {
                                        connectionTypeA,
                                        Math.abs(mobileSignalStrengthA),
                                        signalTypeId
                                },
                                getRegisters()));
                    }

                    MonitorUtils.unsubscribeMobileSignalStrength(context, this);
                }
            });
        }
    }

    /**
     * Adds an event containing the CPU load:
     *     <li>load in last 1 minute
     *     <li>load in last 5 minutes
     *     <li>load in last 10 minutes
     *     <li>CPU idle percentage
     * @param context application context
     */
    public void cpuLoadUpdate(final Context context) {
        // Each load average is multiplied by 100 and truncated, e.g. 1.257 gives 125; the idle
        // value is multiplied by 100 as well.
        double[] cpuLoad = MonitorUtils.readCpuLoadAverage();
        long cpuLoad0nn = (long)(cpuLoad[0] * 100);
        long cpuLoad1nn = (long)(cpuLoad[1] * 100);
        long cpuLoad2nn = (long)(cpuLoad[2] * 100);
        long cpuIdlenn = MonitorUtils.readCpuIdle() * 100;

        // The log shows the unscaled averages and the idle value divided back by 100.
        String[] lines = { "load_avg(1m)=" + cpuLoad[0], "load_avg(5m)=" + cpuLoad[1], "load_avg(10m)=" + cpuLoad[2], "idle=" + (cpuIdlenn / 100) };
        MonitorLog.info(context, configuration, "Cpu load", lines);

        EventQueue.getInstance().add(EventsFactory.create(context,
                configuration, 80, System.currentTimeMillis(),
                new long[]{cpuLoad0nn, cpuLoad1nn, cpuLoad2nn, cpuIdlenn},
                getRegisters()));
    }

    /**
     * Adds an event containing basic information:
     *     <li>device uptime
     *     <li>current IP
     *     <li>NetMask
     *     <li>NetMask long sum
     *     <li>headset plugged status
     *     <li>battery level
     * @param context application context
     * @param fullStatus flag indicating if current IP, NetMask and connection type info should be generated too
     */
    public void heartbeatUpdate(final Context context, boolean fullStatus) {
        MonitorLog.info(context, configuration, "start heartbeat");
        // Integer division by 1000 truncates, e.g. 3600500 gives 3600.
        long deviceUptime = MonitorUtils.getDeviceUptime() / 1000;
        final boolean includeIp = configuration.is("ip_address_active");
        final String ipAddressFinal = includeIp ? MonitorUtils.getIpAddress() : "0.0.0.0";
        long ipAddress = MonitorUtils.ipAddressToLong(ipAddressFinal);
        final String netMask = MonitorUtils.getNetMask(context);
        final long netMaskLong = MonitorUtils.ipAddressToLong(netMask);
        final long netMaskLongSum = MonitorUtils.getNetMaskLongSum(netMaskLong);

        // Full status queues the uptime/IP/mask event and then requests a device-status and a
        // network-info event; otherwise a single event with null values is queued.
        if (fullStatus) {
            EventQueue.getInstance().add(EventsFactory.create(context,
                    configuration,
                    82,
                    System.currentTimeMillis(),
                    new long[] { deviceUptime, ipAddress, netMaskLong, netMaskLongSum },
                    getRegisters()));

            // always=true bypasses the change check, so a full heartbeat always requests a
            // device-status event.
            addDeviceStatusEvent(context, true);

            addNetworkInfoEvent(context);

        } else {
            EventQueue.getInstance().add(EventsFactory.create(context,
                    configuration,
                    70,
                    System.currentTimeMillis(),
                    null,
                    getRegisters()));
        }
    }

    /**
     * Adds an event containing device location:
     *     <li>latitude
     *     <li>longitude
     *     <li>speed (may not be available)
     *     <li>bearing (may not be available)
     * Location information may not be available at POST time. In this case no event is generated.
     * @param context application context
     */
    public void locationUpdate(final Context context) {
        final Location lastKnownLocation = MonitorUtils.getBestLastKnownLocation(context);

        // A latitude or longitude of exactly 0 is handled like a missing location: only the
        // "unavailable" log line is written.
        if (lastKnownLocation != null &&
                Double.compare(0, lastKnownLocation.getLatitude()) != 0 &&
                Double.compare(0, lastKnownLocation.getLongitude()) != 0) {

            // Degrees are scaled by 10^7 and truncated; negatives are offset by MAX_LATITUDE, e.g.
            // −33.5 gives −335000000 and then 3265000000, and longitude follows the same steps.
            long latitude = (long)(lastKnownLocation.getLatitude() * 10000000);
            latitude = latitude >= 0 ? latitude : (MAX_LATITUDE + latitude);
            double longitude = (long)(lastKnownLocation.getLongitude() * 10000000);
            longitude = longitude >= 0 ? longitude : (MAX_LONGITUDE + longitude);
            // Speed (m/s) and bearing (degrees) from Location are scaled by 10 and truncated, e.g.
            // 12.34 gives 123.
            long speed =  (long)(lastKnownLocation.getSpeed() * 10);
            long bearing = (long)(lastKnownLocation.getBearing() * 10);

            String[] lines = { "lat=" + lastKnownLocation.getLatitude(), "lon=" + lastKnownLocation.getLongitude(), "speed=" + lastKnownLocation.getSpeed(), "bearing=" + lastKnownLocation.getBearing() };
            MonitorLog.info(context, configuration, "Location", lines);
            EventQueue.getInstance().add(EventsFactory.create(context,
                    configuration,
                    90,
                    System.currentTimeMillis(),
                    new long[] { latitude, (long)longitude, speed, bearing },
                    getRegisters()));
        } else {
            MonitorLog.info(context, configuration, "Location", new String[] { "unavailable" });
        }
    }

    /**
     * Adds an event containing memory usage information:
     *     <li>used memory
     *     <li>free memory
     * @param context application context
     */
    public void memoryUsageUpdate(final Context context) {
        final long usedMemory = MonitorUtils.getUsedMemory(context);
        final long freeMemory = MonitorUtils.getFreeMemory(context);

        String[] lines = { "used=" + usedMemory, "free=" + freeMemory};
        MonitorLog.info(context, configuration, "Memory usage", lines);
        // The two memory values are sent as MonitorUtils returns them, without scaling.
        EventQueue.getInstance().add(EventsFactory.create(context,
                configuration,
                116,
                System.currentTimeMillis(),
                new long[] { usedMemory, freeMemory },
                getRegisters()));
    }

    /**
     * Adds an event containing network statistics for Wi-Fi and mobile networks:
     *     <li>number of sent packets
     *     <li>number of sent bytes
     *     <li>number of received packets
     *     <li>number of received bytes
     * Values are deltas since the previous call; the first call only stores the current statistics.
     * @param context application context
     */
    public void networkStatsUpdate(final Context context) {
        if (lastNetStat != null) {
            final NetStat netStat = MonitorUtils.getNetStat();
            // The packet delta adds the Wi-Fi and mobile terms, like the byte and receive deltas.
            final long txPacketsDelta = netStat.wifiUnicastPacketsTx - lastNetStat.wifiUnicastPacketsTx + netStat.wwanUnicastPacketsTx - lastNetStat.wwanUnicastPacketsTx;
            // Each delta sums the Wi-Fi and mobile counter differences, e.g. Wi-Fi bytes 1000→1500
            // plus mobile 200→260 gives 560.
            final long txBytesDelta = netStat.wifiBytesTx - lastNetStat.wifiBytesTx + netStat.wwanBytesTx - lastNetStat.wwanBytesTx;
            // The transmit event carries a fixed 0 as its third value; the receive event below
            // also has 0 there and adds the multicast delta as a fourth.
            EventQueue.getInstance().add(EventsFactory.create(context,
                    configuration,
                    194,
                    System.currentTimeMillis(),
                    new long[]{txPacketsDelta, txBytesDelta, 0},
                    getRegisters()));
            final long rxPacketsDelta = netStat.wifiUnicastPacketsRx - lastNetStat.wifiUnicastPacketsRx + netStat.wwanUnicastPacketsRx - lastNetStat.wwanUnicastPacketsRx;
            final long rxBytesDelta = netStat.wifiBytesRx - lastNetStat.wifiBytesRx + netStat.wwanBytesRx - lastNetStat.wwanBytesRx;
            final long multicastPacketsRxDelta = netStat.wifiMulticastPacketsRx - lastNetStat.wifiMulticastPacketsRx + netStat.wwanMulticastPacketsRx - lastNetStat.wwanMulticastPacketsRx;
            EventQueue.getInstance().add(EventsFactory.create(context,
                    configuration,
                    190,
                    System.currentTimeMillis(),
                    new long[]{rxPacketsDelta, rxBytesDelta, 0, multicastPacketsRxDelta},
                    getRegisters()));
            String[] lines = { "packets(tx)=" + txPacketsDelta, "bytes(tx)=" + txBytesDelta, "packets(rx)=" + rxPacketsDelta, "bytes(rx)=" + rxBytesDelta};
            MonitorLog.info(context, configuration, "Network statistics", lines);
            // The new snapshot becomes the baseline only after both events are queued, so each
            // call reports the span since the previous call.
            lastNetStat = netStat;
        } else {
            lastNetStat = MonitorUtils.getNetStat();
        }
    }

}
