/*
 * Static helpers for a monitoring agent that read device, network, memory, CPU and location values
 * from Android system services and the Linux /proc files, and turn version strings, IPv4
 * addresses, ports and language codes into packed numbers. convertToLong is the shared packer:
 * getVersionLong and ipAddressToLong split dotted strings, parse the parts and hand them to it,
 * which places up to four values in bytes from high to low. Read and parse failures are mostly
 * logged and turned into 0, an empty or all-zero default string, or null. Apart from constants,
 * the class keeps no state between calls. readCpuUsage blocks its caller for 360 ms between two
 * samples.
 */
package com.lannebex.vdc;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonitorUtils {

    private static final String TAG = MonitorUtils.class.getSimpleName();

    /**
     * Divisor that turns the byte counts from ActivityManager.MemoryInfo into KiB in getFreeMemory
     * and getUsedMemory.
     */
    private static final int BYTES_IN_KBYTE = 1024;
    public static final String LOG_DATE_FORMAT = "yyyy-MM-dd:kk:mm:ss.SSS z";
    public static final long MILLISECONDS_IN_SECOND = 1000L;
    /**
     * Ceiling used by toUnsignedInteger: any negative value or any value above this one is
     * replaced by it.
     */
    public static final long MAX_UINT32 = 4294967294L;
    public static final String DEFAULT_IP_ADDRESS = "0.0.0.0";
    public static final String DEFAULT_MAC_ADDRESS = "00:00:00:00:00:00";
    private static final String IP_ADDRESS_PATTERN = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    /**
     * The private constructor keeps the class from being instantiated; all members are static.
     */
    private MonitorUtils() {
    }

    /**
     * Two's complement of the 32-bit sum of the string's characters, packed four per word.
     *
     * @param value string to check
     * @return LRC value, or -1 for an empty string
     */
    public static long calculateLRC(String value) {
        // The -1 start is the result for a null or empty string, and for non-empty input it also
        // seeds the running sum, so the first word is added to 0xFFFFFFFF.
        long lrc = -1;
        if (!TextUtils.isEmpty(value)) {
            // Sets a loop bound past the last word's start index, so a partial last word is still
            // read: length 5 gives bound 5 and words at 0 and 4, and length 3 gives bound 1 and
            // one word.
            long length = value.length() / 4 * 4 + (value.length() % 4 > 0 ? 1 : 0);
            for (int i = 0; i < length; i += 4) {
                // Positions past the end pad with 0. Each char is used at full 16-bit width, so a
                // char above 255 spills into the next higher byte when the four are ORed.
                long byte0 = i < value.length() ? value.charAt(i) : 0L;
                long byte1 = i + 1 < value.length() ? value.charAt(i + 1) : 0L;
                long byte2 = i + 2 < value.length() ? value.charAt(i + 2) : 0L;
                long byte3 = i + 3 < value.length() ? value.charAt(i + 3) : 0L;
                // Masking keeps the running sum modulo 2^32 so it never grows past 32 bits.
                lrc = ((byte0 << 24 | byte1 << 16 | byte2 << 8 | byte3) + lrc) & 0xffffffffL;
            }
            // Flipping all 32 bits and adding one is the 32-bit two's complement, so adding the
            // result to the sum gives 0 modulo 2^32: a sum of 1 yields 0xFFFFFFFF, and a sum of 0
            // yields 0.
            lrc = ((lrc ^ 0xffffffffL) + 1) & 0xffffffffL;
        }
        return lrc;
    }

    /**
     * CONFIGURATION encoding puts the third part in the lowest byte rather than the second-lowest,
     * so "1.2.3" becomes 0x01020003.
     */
    public static long configurationVersionToLong(String dashVersion) {
        return versionToLong(dashVersion, LongEncoding.CONFIGURATION);
    }

    /**
     * Values are not masked to 8 bits, so one above 255 overlaps the next byte up. Elements past
     * the fourth are ignored, and a null or empty array gives 0. Example: {192, 168, 1, 10} gives
     * 0xC0A8010A = 3232235786.
     */
    public static long convertToLong(long[] octets) {
        long result = 0;
        if (octets != null && octets.length > 0) {
            result = octets[0] << 24;
            if (2 <= octets.length) {
                result |= octets[1] << 16;
            }
            if (3 <= octets.length) {
                result |= octets[2] << 8;
            }
            if (4 <= octets.length) {
                result |= octets[3];
            }
        }
        return result;
    }

    public static String getAgentVersion() {
        // The fixed three-part prefix makes the build version the fourth dotted part, so
        // getVersionLong puts it in the lowest byte.
        String version = "2.7.0." + BuildConfig.JENKINS_BUILD_VERSION;
        Log.d(TAG, "AgentVersion=" + version);
        return version;
    }

    public static long getAgentVersionLong() {
        String agentVersion = getAgentVersion();
        return getVersionLong(agentVersion);
    }

    /**
     * Returns the build version.
     *
     * @return Build version string
     */
    public static String getBuildVersion() {
        return BuildConfig.JENKINS_BUILD_VERSION;
    }

    /**
     * Returns the transport type of the active network.
     *
     * @param context the application context
     * @return one of {@link Heartbeat#ConnectionTypeV23} or null
     */
    public static Integer getConnectionSystemType(Context context) {
        return getConnectionSystemTypeV23(context);
    }

    /**
     * Uses the older NetworkInfo type codes and gives null when there is no connectivity service
     * or active network.
     */
    private static Integer getConnectionSystemTypeLegacy(Context context) {
        Integer type = null;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && cm.getActiveNetworkInfo() != null) {
            type = cm.getActiveNetworkInfo().getType();
        }
        return type;
    }

    @TargetApi(23)
    private static Integer getConnectionSystemTypeV23(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Capabilities of the currently active network; null when none are reported, which leads
        // to a null result below.
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());

        if (networkCapabilities != null) {
            // Returns the first listed transport that the active network has, so the order of
            // Heartbeat.ConnectionTypeV23 decides which one wins when a network reports several.
            // The result is null when none of them match.
            for (int i = 0; i < Heartbeat.ConnectionTypeV23.length; i++) {
                if (networkCapabilities.hasTransport(Heartbeat.ConnectionTypeV23[i])) {
                    return Heartbeat.ConnectionTypeV23[i];
                }
            }
        }
        return null;
    }

    public static Integer getConnectionSubType(Context context) {
        Integer type = null;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Subtype of the active network as NetworkInfo reports it; null when there is no active
        // network.
        if (cm != null && cm.getActiveNetworkInfo() != null) {
            type = cm.getActiveNetworkInfo().getSubtype();
        }
        return type;
    }

    public static String getAppVersion(Context context) {
        String appVersion;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The int cast keeps the low 32 bits of the long version code, the part that holds
            // versionCode. Masking with ~0 (all ones) leaves the int unchanged.
            int currentVersionNumber = (int) PackageInfoCompat.getLongVersionCode(pInfo) & ~0;
            appVersion = pInfo.versionName + "." + String.valueOf(currentVersionNumber);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Can't detect parent app version", e);
            appVersion = "0";
        }
        Log.d(TAG, "AppVersion=" + appVersion);
        return appVersion;
    }

    public static long getAppVersionLong(Context context) {
        String appVersion = getAppVersion(context);
        return getVersionLong(appVersion);
    }

    public static String getDeviceId(Context context) {
        // Reads the ANDROID_ID value from the secure settings store.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static long getDeviceUptime() {
        // Milliseconds since boot, not counting time spent in deep sleep.
        return android.os.SystemClock.uptimeMillis();
    }

    /**
     * Calculate the Fowler/Noll/Vo - 1a (32 bit) Hash of the module name
     */
    public static long getFNVHashByModule(String moduleName) {
        //Constants
        final long FNV_prime = 16777619;
        // 32-bit FNV-1a: each char is XORed into the hash, which is then multiplied by the prime.
        // An empty name returns this offset basis, and a null name throws at length().
        final long FNV_offset_basis = 2166136261L;

        long hashValue = FNV_offset_basis;
        int len = moduleName.length();
        for (int i = 0; i < len; i++) {
            // Chars are XORed at full 16-bit width, so a non-ASCII name hashes differently from
            // byte-wise FNV over its UTF-8 bytes.
            hashValue = (hashValue ^ moduleName.charAt(i)) & 0xffffffffL;
            // A 32-bit hash times the 25-bit prime stays under 2^57, so the long product cannot
            // overflow before it is masked back to 32 bits.
            hashValue = (hashValue * FNV_prime) & 0xffffffffL;
        }
        // Both masks leave the value non-negative, so Math.abs returns it unchanged.
        return Math.abs(hashValue);
    }

    public static long getFreeMemory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        activityManager.getMemoryInfo(mi);
        // Free memory in KiB: 2147483648 available bytes give 2097152.
        return mi.availMem / BYTES_IN_KBYTE;
    }

    public static String getIpAddress() {
        try {
            // Walks interfaces and their addresses in the order the system lists them.
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface
                    .getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddr = enumIpAddr.nextElement();
                    // Skips loopback and IPv6 addresses, so the first non-loopback IPv4 address
                    // found is returned. Any exception while enumerating is logged and gives
                    // 0.0.0.0.
                    if (inetAddr.isLoopbackAddress()
                            || !(inetAddr instanceof Inet4Address)) {
                        continue;
                    } else {
                        return inetAddr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "IP Address detection error", e);
        }
        return DEFAULT_IP_ADDRESS;
    }

    public static String getIpAddressOld(Context context) {
        String address = DEFAULT_IP_ADDRESS;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    // No early return here, so each later non-loopback address overwrites the
                    // earlier one; the last one listed wins, IPv6 included.
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase(Locale.US);
                        address = sAddr;
                        boolean isIPv4 = addr instanceof Inet4Address;
                        if (!isIPv4) {
                            // IPv6 text is upper-cased before the zone suffix is cut, so
                            // "fe80::1%wlan0" becomes "FE80::1". IPv4 text is kept as written.
                            int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                            if (delim >= 0) {
                                address = sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Can't detect ip address", e);
        }
        return address;
    }

    private static Location getLocationByProvider(LocationManager locationManager,
                                                  String provider) {
        Location location = null;

        try {
            // Gives null when the provider is disabled or has no fix yet. A missing location
            // permission or an unknown provider is logged and also gives null.
            if (locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "Cannot access Provider " + provider, e);
        }

        return location;
    }

    public static Location getBestLastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gpsLocation = getLocationByProvider(locationManager, LocationManager.GPS_PROVIDER);
        Location networkLocation = getLocationByProvider(locationManager, LocationManager.NETWORK_PROVIDER);

        // Whichever single fix exists is returned, and the result is null only when neither
        // provider has one.
        if (gpsLocation == null) {
            Log.d(TAG, "No GPS Location available");
            return networkLocation;
        }

        if (networkLocation == null) {
            Log.d(TAG, "No Network Location available");
            return gpsLocation;
        }

        // With both fixes present, the one with the later timestamp wins; equal timestamps go to
        // the network fix.
        if (gpsLocation.getTime() > networkLocation.getTime()) {
            Log.d(TAG, "Both are old, returning gps(newer)");
            return gpsLocation;
        } else {
            Log.d(TAG, "Both are old, returning network(newer)");
            return networkLocation;
        }
    }

    public static String getMacAddr() {
        final String DEFAULT_MAC_ADDRESS = "00:00:00:00:00:00";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {

                // Interfaces that are down, loopback, or named dummy0 are skipped; the first
                // interface that remains decides the result.
                if (!nif.isUp() ||
                        nif.getName().equalsIgnoreCase("dummy0") ||
                        nif.isLoopback()) {
                    continue;
                }
                Log.d(TAG, "NIF is up");

                Log.d(TAG, nif.getName());

                byte[] macBytes = nif.getHardwareAddress();
                // If that interface reports no hardware address, the all-zero default is returned
                // at once and no later interface is tried.
                if (macBytes == null) {
                    return DEFAULT_MAC_ADDRESS;
                }

                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    // For a byte argument, %02X prints the unsigned byte value, so a byte of -85
                    // prints as "AB:".
                    res.append(String.format("%02X:", b));
                }

                // Removes the trailing colon; an empty hardware address array gives an empty
                // string.
                if (res.length() > 0) {
                    res.deleteCharAt(res.length() - 1);
                }
                return res.toString();
            }
        } catch (SocketException e) {
            Log.e(TAG, "Can't get MAC address", e);
        }
        return DEFAULT_MAC_ADDRESS;
    }

    public static String getMacAddress(Context context) {
        return getMacAddr();
    }

    public static String getNetMask(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        int mask = dhcpInfo.netmask;

        //Convert to IPv4
        String netmask = String.format(Locale.US, "%d.%d.%d.%d",
                (mask & 0xff),
                (mask >> 8 & 0xff),
                (mask >> 16 & 0xff),
                (mask >> 24 & 0xff));

        return netmask;
    }

    public static NetStat getNetStat() {
        NetStat stat = new NetStat();

        // The wifi fields take the device-wide totals across all interfaces, so they also include
        // mobile traffic. The wwan fields below take the mobile-only counters. TrafficStats
        // reports -1 when a counter is unsupported.
        stat.wifiUnicastPacketsTx = TrafficStats.getTotalTxPackets();
        // Multicast counts are not collected and are always reported as 0.
        stat.wifiMulticastPacketsTx = 0L;
        stat.wifiBytesTx = TrafficStats.getTotalTxBytes();
        stat.wifiUnicastPacketsRx = TrafficStats.getTotalRxPackets();
        stat.wifiMulticastPacketsRx = 0L;
        stat.wifiBytesRx = TrafficStats.getTotalRxBytes();

        stat.wwanUnicastPacketsTx = TrafficStats.getMobileTxPackets();
        stat.wwanMulticastPacketsTx = 0L;
        stat.wwanBytesTx = TrafficStats.getMobileTxBytes();
        stat.wwanUnicastPacketsRx = TrafficStats.getMobileRxPackets();
        stat.wwanMulticastPacketsRx = 0L;
        stat.wwanBytesRx = TrafficStats.getMobileRxBytes();

        return stat;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @TargetApi(16)
    public static class MemoryInfoNewApiWrapper {
        public static long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            return  memoryInfo.totalMem;
        }
    }

    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        activityManager.getMemoryInfo(mi);
        // Used memory in KiB is total minus available: a 4 GiB total with 1 GiB available gives
        // 3221225472 / 1024 = 3145728.
        return (MemoryInfoNewApiWrapper.getTotalMemory(mi) - mi.availMem) / BYTES_IN_KBYTE;
    }

    /**
     * Chooses where versionToLong places the third dotted part: bits 8–15 for APPLICATION, bits
     * 0–7 for CONFIGURATION.
     */
    public enum LongEncoding {CONFIGURATION, APPLICATION}

    public static long getVersionLong(String dashVersion) {
        long longVersion = 0;
        if (!TextUtils.isEmpty(dashVersion)) {
            // Trailing empty parts are dropped by split, so "1.2." is read as two parts. An inner
            // empty part, as in "1..2", fails to parse.
            String[] versionOctets = dashVersion.split("\\.");
            long[] dottedVersion = new long[4];
            try {
                dottedVersion[0] = versionOctets.length >= 1 ? Long.parseLong(versionOctets[0]) : 0;
                dottedVersion[1] = versionOctets.length >= 2 ? Long.parseLong(versionOctets[1]) : 0;
                dottedVersion[2] = versionOctets.length >= 3 ? Long.parseLong(versionOctets[2]) : 0;
                dottedVersion[3] = versionOctets.length >= 4 ? Long.parseLong(versionOctets[3]) : 0;

                // Assigned only after all four parses succeed, so one bad part among the first
                // four makes the whole result 0 ("1.2.x" gives 0). "1.2.3" gives 0x01020300, and
                // parts after the fourth are ignored.
                longVersion = convertToLong(dottedVersion);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Can't detect numeric parent agent version - wrong format", e);
            }
        }
        return longVersion;
    }

    public static int getWiFiConnectionSpeed(Context context) {
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns the RSSI of the current Wi-Fi connection in dBm, normally a negative number.
        return wifiManager.getConnectionInfo().getRssi();
    }

    public static long ipAddressToLong(String ipAddress) {
        long longValue = 0;

        if (!TextUtils.isEmpty(ipAddress)) {
            String[] ipAddressOctets = ipAddress.split("\\.");
            long[] numericIpaddress = new long[ipAddressOctets.length];
            if (4 == numericIpaddress.length) {
                try {
                    numericIpaddress[0] = Long.parseLong(ipAddressOctets[0]);
                    numericIpaddress[1] = Long.parseLong(ipAddressOctets[1]);
                    numericIpaddress[2] = Long.parseLong(ipAddressOctets[2]);
                    numericIpaddress[3] = Long.parseLong(ipAddressOctets[3]);
                    longValue = convertToLong(numericIpaddress);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Error while converting ip address to int", e);
                }
            }
        }

        return longValue;
    }

    public static boolean isBluetoothEnable() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter counts as disabled.
        if (btAdapter != null) {
            return btAdapter.isEnabled();
        }
        return false;
    }

    public static boolean isIpAddress(String ipAddress) {
        if (ipAddress != null && ipAddress.length() > 0) {
            Pattern pattern = Pattern.compile(IP_ADDRESS_PATTERN);
            Matcher matcher = pattern.matcher(ipAddress);
            return matcher.matches();
        }

        return false;
    }

    public static boolean isLocalFile(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            if (url.toLowerCase(Locale.US).startsWith("file") || url.toLowerCase(Locale.US).startsWith("android.resource")) {
                result = true;
            }
        }

        return result;
    }

    public static boolean isOnline(Context context) {
        // The answer comes from the MonitorAgent singleton; the context argument plays no part in
        // it.
        return isOnlineV21();
    }

    private static boolean isOnlineLegacy(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A network that is still connecting also counts as online.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    @TargetApi(21)
    private static boolean isOnlineV21() {
        MonitorAgent monitorAgent = MonitorAgent.getInstance();
        // MonitorAgent.getInstance() must return a usable agent here, otherwise this call fails.
        return monitorAgent.isNetworkAvailable();
    }

    /**
     * Detects if the device is connected to Wi-Fi.
     *
     * @param context the application context
     * @return true if connected to Wi-Fi
     */
    public static boolean isWiFi(Context context) {
        return isWiFiV23(context);
    }

    private static boolean isWiFiLegacy(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // Requires the active network to be fully connected and of the Wi-Fi type.
        return (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    @TargetApi(23)
    private static boolean isWiFiV23(Context context) {
        NetworkCapabilities networkCapabilities;
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());

        // True whenever the active network reports a Wi-Fi transport; no separate connected-state
        // check is made.
        return (networkCapabilities != null &&
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
    }

    public static long millisecondsToSeconds(long milliseconds) {
        // Rounds to the nearest second with halves going up: 1499 ms gives 1, 1500 ms gives 2, and
        // -1500 ms gives -1.
        return Math.round(milliseconds / (double) MILLISECONDS_IN_SECOND);
    }

    /**
     * Packs the two- and three-letter language codes into numbers, one character per byte.
     */
    public static long[] parseLanguage(String audioLanguage) {
        // Slot 0 holds a two-letter code and slot 1 a three-letter code, each packed with the
        // first character in the lowest byte.
        long[] audioLang = new long[2];

        if (TextUtils.isEmpty(audioLanguage) || audioLanguage.length() < 2) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "audioLanguage:" + audioLanguage);
            // Null, empty or one-character input is logged and falls back to the literal codes
            // "un" and "und".
            audioLang[0] = Character.codePointAt("un", 0) |
                    Character.codePointAt("un", 1) << 8;
            audioLang[1] = Character.codePointAt("und", 0)
                    | Character.codePointAt("und", 1) << 8
                    | Character.codePointAt("und", 2) << 16;
        } else if (audioLanguage.length() == 2) {
            // "en" packs to 'e' | 'n' << 8 = 0x6E65 = 28261. Slot 1 stays 0, meaning no
            // three-letter code.
            audioLang[0] = Character.codePointAt(audioLanguage, 0) |
                    Character.codePointAt(audioLanguage, 1) << 8;
            audioLang[1] = 0;
        } else {
            // Three or more characters: slot 0 takes the first two and slot 1 the first three, and
            // any further characters are ignored. "eng" gives {0x6E65, 0x676E65}.
            audioLang[0] = Character.codePointAt(audioLanguage, 0) |
                    Character.codePointAt(audioLanguage, 1) << 8;
            audioLang[1] = Character.codePointAt(audioLanguage, 0) |
                    Character.codePointAt(audioLanguage, 1) << 8 |
                    Character.codePointAt(audioLanguage, 2) << 16;
        }

        return audioLang;
    }

    public static long portToLong(String streamPort) {
        long portNumber = 0;

        if (!TextUtils.isEmpty(streamPort)) {
            try {
                // Any numeric text is accepted with no port-range check; empty or non-numeric
                // input gives 0.
                portNumber = Long.parseLong(streamPort);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Error while converting ip address to int", e);
            }
        }

        return portNumber;
    }

    public static long readCpuIdle() {
        long idleTimeMsec = 0;

        RandomAccessFile cpuInfoFile = null;
        try {
            // Only the first line is read: the aggregate "cpu" line, whose counters are cumulative
            // since boot.
            cpuInfoFile = new RandomAccessFile("/proc/stat", "r");
            String readline = cpuInfoFile.readLine();

            // Splitting on single spaces keeps the empty field left by the double space after
            // "cpu". The numeric fields therefore start at index 2, and index 5 holds the idle
            // count.
            String cpuInfo[] = readline.split(" ");
            idleTimeMsec = Long.parseLong(cpuInfo[5]);
        } catch (IOException e) {
            // Only IOException is caught, so a line that does not split as expected throws a
            // runtime exception to the caller.
            Log.e(TAG, "Can't get CPU idle", e);
        } finally {
            if (cpuInfoFile != null) {
                try {
                    cpuInfoFile.close();
                } catch (Exception e) {
                    Log.e(TAG, "failed to close file ", e);
                }
            }
        }
        return idleTimeMsec;
    }

    public static float readCpuUsage() {
        float cpuUsage = 0;
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile("/proc/stat", "r");
            String readLine = reader.readLine();
            // Same field layout as readCpuIdle: user 2, nice 3, system 4, idle 5, iowait 6, irq 7,
            // softirq 8.
            String cpuInfo1[] = readLine.split(" ");
            long usertime1 = Long.parseLong(cpuInfo1[2]);
            long nicetime1 = Long.parseLong(cpuInfo1[3]);
            long systemtime1 = Long.parseLong(cpuInfo1[4]);
            long idletime1 = Long.parseLong(cpuInfo1[5]);
            long ioWait1 = Long.parseLong(cpuInfo1[6]);
            long irq1 = Long.parseLong(cpuInfo1[7]);
            long softIrq1 = Long.parseLong(cpuInfo1[8]);

            // Busy time is user, nice, system, iowait, irq and softirq; idle is kept apart as the
            // other part of the denominator.
            long totalTime1 = usertime1 + nicetime1 + systemtime1 + ioWait1 + irq1 + softIrq1;

            // Blocks the calling thread for 360 ms so the two samples span a measurable interval.
            android.os.SystemClock.sleep(360);

            // Seeking back to the start makes the kernel produce the file again, so the second
            // read sees updated counters.
            reader.seek(0);
            readLine = reader.readLine();
            String cpuInfo2[] = readLine.split(" ");
            long usertime2 = Long.parseLong(cpuInfo2[2]);
            long nicetime2 = Long.parseLong(cpuInfo2[3]);
            long systemtime2 = Long.parseLong(cpuInfo2[4]);
            long idletime2 = Long.parseLong(cpuInfo2[5]);
            long ioWait2 = Long.parseLong(cpuInfo2[6]);
            long irq2 = Long.parseLong(cpuInfo2[7]);
            long softIrq2 = Long.parseLong(cpuInfo2[8]);

            long totalTime2 = usertime2 + nicetime2 + systemtime2 + ioWait2 + irq2 + softIrq2;
            // Busy delta over total delta, as a fraction from 0 to 1: busy rising by 30 ticks and
            // idle by 10 gives 30 / 40 = 0.75. If no ticks elapse, the float 0 / 0 gives NaN.
            cpuUsage = (float) (totalTime2 - totalTime1) / ((totalTime2 + idletime2) - (totalTime1 + idletime1));
        } catch (IOException e) {
            Log.e(TAG, "Can't get CPU load", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.e(TAG, "failed to close file ", e);
                }
            }
        }
        return cpuUsage;
    }

    public static double[] readCpuLoadAverage() {
        double[] cpuAverage = new double[]{0, 0, 0}; // Array of cpu average for last 1, 5 and 15 min.

        RandomAccessFile cpuInfoFile = null;
        try {
            cpuInfoFile = new RandomAccessFile("/proc/loadavg", "r");
            String readline = cpuInfoFile.readLine();
            // Reads the first three fields of a line such as "0.52 0.61 0.70 1/512 12345".
            String cpuInfo[] = readline.split(" ");

            cpuAverage[0] = Double.parseDouble(cpuInfo[0]);
            cpuAverage[1] = Double.parseDouble(cpuInfo[1]);
            cpuAverage[2] = Double.parseDouble(cpuInfo[2]);

        } catch (Exception e) {
            Log.e(TAG, "Can't get CPU load average (1/5/10 min)", e);
        } finally {
            if (cpuInfoFile != null) {
                try {
                    cpuInfoFile.close();
                } catch (Exception e) {
                    Log.e(TAG, "failed to close file ", e);
                }
            }
        }
        return cpuAverage;
    }

    public static void subscribeMobileSignalStrength(Context context, PhoneStateListener handlerObject) {
        TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Starts signal-strength callbacks on the given listener. To stop them, pass the same
        // listener object to unsubscribeMobileSignalStrength.
        telephonyService.listen(handlerObject, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public static void unsubscribeMobileSignalStrength(Context context, PhoneStateListener handlerObject) {
        TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // LISTEN_NONE stops all events for this listener object.
        telephonyService.listen(handlerObject, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Encodes the value with java.net.URLEncoder in UTF-8, then replaces
     * '+' with %20 and '-', '_', '.', '*' with their percent-encoded forms.
     *
     * @param value URL to encode
     * @return Encoded URL
     * @throws UnsupportedEncodingException Exception
     */
    public static String urlEncode(String value) throws UnsupportedEncodingException {
        // Null or empty input is returned as it is, so null gives null.
        if (!TextUtils.isEmpty(value)) {
            // Encode using the URLEncoder library
            String valueFixed = URLEncoder.encode(value, "UTF-8");
            // URLEncoder turns spaces into '+' and leaves '-', '_', '.' and '*' as they are. A
            // literal '+' in the input is already %2B, so only spaces become %20: "a b-c.txt"
            // gives "a%20b%2Dc%2Etxt".
            return valueFixed.replaceAll("\\+", "%20")
                    .replaceAll("-", "%2D")
                    .replaceAll("_", "%5F")
                    .replaceAll("\\.", "%2E")
                    .replaceAll("\\*", "%2A");
        }
        return value;
    }

    public static long versionToLong(String dashVersion) {
        return versionToLong(dashVersion, LongEncoding.APPLICATION);
    }

    private static long versionToLong(String dashVersion, LongEncoding version) {
        long longVersion = 0;
        if (!TextUtils.isEmpty(dashVersion)) {
            String[] versionOctets = dashVersion.split("\\.");
            // Splitting a string made only of dots, such as "...", yields no parts, which gives 0.
            if (versionOctets.length > 0) {
                try {
                    // Each part is parsed in its own try, so a bad part is logged and left as zero
                    // while the rest are kept: "1.x.3" gives 0x01000300.
                    longVersion = Long.parseLong(versionOctets[0]) << 24;
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Can't get version major", e);
                }

                if (2 <= versionOctets.length) {
                    try {
                        longVersion |= Long.parseLong(versionOctets[1]) << 16;
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Can't get version minor", e);
                    }
                }

                if (3 <= versionOctets.length) {
                    try {
                        if (version.equals(LongEncoding.APPLICATION)) {
                            longVersion |= Long.parseLong(versionOctets[2]) << 8;
                        } else {
                            longVersion |= Long.parseLong(versionOctets[2]);
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Can't get version build_number", e);
                    }
                }

                if (4 <= versionOctets.length) {
                    try {
                        longVersion |= Long.parseLong(versionOctets[3]);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Can't get version patch", e);
                    }
                }
            }
        }

        return longVersion;
    }

    public static String getAppVersionName(Context context) {
        String currentVersionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);

            // An empty string is returned when the package lookup fails.
            currentVersionName = pInfo.versionName;
        } catch (Exception e) {
            Log.e(TAG, "getAppVersion() Error get app version", e);
        }
        return currentVersionName;
    }

    /**
     * Resolves the host and returns its address as a number.
     *
     * @param host host name or address
     * @return NumberIP
     */
    public static long getIpAddress(final String host) {
        long ip = 0L;
        try {
            // Resolves a host name through DNS, which can block; a literal address is parsed
            // directly. Only UnknownHostException is caught.
            InetAddress inetAddress = InetAddress.getByName(host);
            String IP = inetAddress.getHostAddress();
            // An IPv6 result does not split into four parts, so it gives 0.
            ip = MonitorUtils.ipAddressToLong(IP);
        } catch (UnknownHostException e) {
            Log.e(TAG, "Can not get domain from ip address");
        }
        return ip;
    }

    /**
     * @param netMask numeric net mask
     * @return counter 1 in Binary NetMask
     */
    public static long getNetMaskLongSum(long netMask) {
        long sum = 0;
        while (netMask > 0) {
            netMask = netMask & (netMask - 1);
            sum++;
        }
        return sum;
    }

    public static long toUnsignedInteger(long value) {
        // Clamps to MAX_UINT32: -1 gives 4294967294, while 5 is returned unchanged.
        if (value < 0 || value > MAX_UINT32) {
            value = MAX_UINT32;
        }
        return value;
    }
}
