package com.obmelia.drmagent.internal;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import grcl.GroupChannel;

import com.obmelia.drmagent.DRMAgentConfiguration;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.HTTPConnectionHelper;
import com.obmelia.drmagent.internal.download.HttpConnectionFactory;
import com.obmelia.drmagent.internal.media.BomEncoding;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.nativeplayer.ConfigurationHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Provide a few internal utils.
 */
public final class DrmAgentUtils {

    /**
     * Default user agent, returned by getUserAgent when no configuration is set or the
     * configuration gives no user agent of its own.
     */
    public static final String USER_AGENT =
        "ObmeLia/" + Version.AGENT_VERSION + " (DRM Fusion Agent for Android)";

    public static HTTPConnectionHelper connectionHelper = null;
    /**
     * Filled by getDataDirectory on its first success, always ending in '/'. Once it is non-null,
     * that method returns it without looking at the context.
     */
    public static String dataDirectory = null;
    public static int connectTimeout = 15;
    public static int readTimeout = 15;

    /**
     * Read by getUserAgent; while it is null the built-in USER_AGENT is used.
     */
    public static DRMAgentConfiguration config = null;
    public static PlayerType state = null;
    public static HttpConnectionFactory.ProxyDetails callback;
    public static HttpConnectionFactory handler;
    public static boolean initialized = false;

    /**
     * One map per thread, so each thread reuses its own MessageDigest. A MessageDigest keeps state
     * between update and digest, so it must not be used by two threads at once. md5Digest fills
     * the map lazily under the key "MD5".
     */
    private static ThreadLocal<Map<String, MessageDigest>> digestCache =
        new ThreadLocal<Map<String, MessageDigest>>() {
            @Override
            public Map<String, MessageDigest> initialValue() {
                return new HashMap<String, MessageDigest>();
            }
        };

    public static boolean loggingEnabled = false;

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /**
     * Matched against the whole IOException message by isNoSpaceError, so the surrounding .* lets
     * the error text appear anywhere. '.' does not match line breaks, so the text must sit on a
     * line with no break before or after it in the message.
     */
    public static Pattern NO_SPACE_PATTERN = Pattern.compile(
                                                 ".*(ENOSPC|No space left on device).*");

    /**
     * Stored upper-cased with Locale.ROOT because validateDeviceProperties compares the
     * upper-cased key. A lower-case entry here would never match.
     */
    private static final List<String> BLACKLISTED_PROPERTY_KEYS = Arrays.asList(
                "exoplayer.extensions.use-android-drm-api".toUpperCase(Locale.ROOT),
                "exoplayer.extensions.reuse-android-drm-mediacrypto-api".toUpperCase(Locale.ROOT)
            );

    /**
     * Applied to keys after upper-casing. The pattern needs a run of letters or digits followed by
     * a run of letters, dots or hyphens, so digits may appear only in the leading run.
     * "EXOPLAYER.X-Y" and "1A" match, but "A1" and "A.2" do not.
     */
    public static final Pattern PROPERTY_KEY_PATTERN = Pattern.compile("[A-Z0-9]+[A-Z.-]+");

    /**
     * Checked inside a given directory by containsDrmFiles, and deleted from the parent of the
     * files directory by deleteLicenseFiles.
     */
    private static final List<String> DRM_FILE_NAMES = Arrays.asList("playready.hds",
            "widevine.db",
            "keyfile.dat",
            "secstore.db");

    /**
     * ByteArrayOutputStream whose toByteArray returns the internal buffer itself, not a copy, and
     * only while that buffer still has the capacity given to the constructor. Writing past that
     * size makes the parent class grow the buffer, and toByteArray then throws
     * IllegalStateException. Writing fewer bytes leaves the unused tail as zeros in the returned
     * array.
     */
    public static final class FixedSizeByteArrayOutputStream extends ByteArrayOutputStream {

        private int expectedSize;

        public FixedSizeByteArrayOutputStream(int size) {
            super(size);
            this.expectedSize = size;
        }

        @Override
        public synchronized byte[] toByteArray() {
            if (buf.length != expectedSize) {
                throw new IllegalStateException("Buffer is not the exact size you'd expected");
            }

            return buf;
        }
    }

    public static void storeNativeLogEvent(int level, String tag, String message) {
        DRMAgentLogger.storeNativeLogEvent(level, tag, message);
    }

    /**
     * Each byte becomes two lower-case hex digits, high nibble first, so {0x0A, (byte)0xF3} gives
     * "0af3". Masking with 0xF0 before the unsigned shift keeps negative bytes from indexing
     * outside HEX_DIGITS.
     */
    public static String toHexString(byte[] bytes) {

        char[] output = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            output[2 * i] = HEX_DIGITS[(bytes[i] & 0xF0) >>> 4];
            output[2 * i + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(output);
    }

    /**
     * Drops every zero byte and casts each remaining byte straight to a char without charset
     * decoding; {'a', 0, 'b'} gives "ab". Because bytes are signed, values from 0x80 upward become
     * chars U+FF80 to U+FFFF.
     */
    public static String bytesToStringWithoutNulls(byte[] input) {
        char[] tmp = new char[input.length];
        int counter = 0;
        for (int i = 0; i < input.length; i++) {
            if (input[i] != 0) {
                tmp[counter++] = (char) input[i];
            }
        }

        char[] result = Arrays.copyOfRange(tmp, 0, counter);
        return new String(result);
    }

    /**
     * Maps the byte-order mark found by BomEncoding.detect to an Xml.Encoding, then to its charset
     * name. No mark falls back to "UTF-8", either UTF-16 byte order gives "UTF-16", and any other
     * detected value gives "US-ASCII".
     */
    public static String detectXmlEncoding(byte[] input) {
        Xml.Encoding encoding;
        final BomEncoding bomEncoding = BomEncoding.detect(input);
        switch (bomEncoding) {
        case UTF8: {
            encoding = Xml.Encoding.UTF_8;
            break;
        }
        case UTF16_BE:
        case UTF16_LE:
            encoding = Xml.Encoding.UTF_16;
            break;
        case NONE:
            encoding = Xml.Encoding.UTF_8;
            break;
        default:
            encoding = Xml.Encoding.US_ASCII;
            break;
        }
        String result;
        switch (encoding) {
        case UTF_8:
            result = "UTF-8";
            break;
        case US_ASCII:
            result = "US-ASCII";
            break;
        case ISO_8859_1:
            result = "ISO-8859-1";
            break;
        case UTF_16:
            result = "UTF-16";
            break;
        default:
            result = "UTF-8";
            break;
        }
        return result;
    }

    public static void requireNonNull(String message, Object obj) {
        Objects.requireNonNull(obj, message);
    }

    /**
     * A user agent from the configuration wins only when config is set and returns a non-null
     * value; otherwise the built-in USER_AGENT is returned.
     */
    public static String getUserAgent() {
        if (config != null) {
            final String value = config.getUserAgent();
            if (value != null) {
                return value;
            }
        }
        return USER_AGENT;
    }

    /**
     * Hashes the whole array through the calling thread's cached digest and returns 32 lower-case
     * hex characters.
     */
    public static String md5Hex(byte[] input) {
        return toHexString(md5Digest(input, input.length));
    }

    public static void logCacheHeaders(HttpURLConnection con) {
        // The cast expects ConfigurationHelper to return a Boolean for this key; a null result
        // would throw NullPointerException on unboxing.
        if (DRMAgentLogger.isLoggableD()
            && (boolean)ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.AkamaiOptions.ENABLED)) {
            con.getHeaderField("X-Cache");
            con.getHeaderField("X-Cache-Key");
            con.getHeaderField("X-True-Cache-Key");
            con.getHeaderField("X-Check-Cacheable");
            con.getHeaderField("X-Akamai-Session-Info");
            con.getHeaderField("X-Serial");
        }
    }

    public static String getDataDirectory(Context context) {
        // The cached path is returned even when a different context is passed.
        if (dataDirectory != null) {
            return dataDirectory;
        }
        String dataDir = null;
        // Read ApplicationInfo.dataDir via reflection, falling back to the parent of the files directory.
        try {
            Field f = android.content.pm.ApplicationInfo.class.getField("dataDir");
            dataDir = (String) f.get(context.getApplicationInfo());
        } catch (final Exception e) {
            // Fallback used when the reflective read throws: the parent of getFilesDir. If
            // getFilesDir returns null, dataDir stays null and the method throws below.
            File f = context.getFilesDir();
            if (f != null) {
                dataDir = f.getAbsolutePath();
                dataDir = f.getParent();
            }
        }
        // The path is checked for existence and readability before it is cached, so a failing path
        // is never stored and the next call tries again.
        if (dataDir != null) {
            final File dataDirFile = new File(dataDir);
            if (!dataDirFile.exists()) {
                throw new DRMAgentException("Application data directory not found: " + dataDir,
                                            DRMError.IO_FILE_NOT_FOUND);
            } else if (!dataDirFile.canRead()) {
                throw new DRMAgentException("Application data directory can not be read: "
                                            + dataDir, DRMError.IO_FILE_ACCESS_DENIED);
            }
            // The trailing slash lets callers build file paths by plain string concatenation.
            if (!dataDir.endsWith("/")) {
                dataDir += "/";
            }
        } else {
            // Reached only when neither reflection nor the files directory gave a path.
            throw new DRMAgentException("Unable to resolve application data directory",
                                        DRMError.CONFIGURATION_REQUIRED_DATA_NOT_AVAILABLE);
        }
        dataDirectory = dataDir;
        return dataDir;
    }

    public static String getLibraryDirectory(Context context) {
        // GroupChannel.init must run before getLibraryDirectory. An IOException from either call
        // is rethrown as DRMAgentException with IO_ERROR.
        try {
            // Init GrCl
            GroupChannel.init(context, 0);
            // Get lib directory from grcl
            return GroupChannel.getLibraryDirectory();
        } catch (IOException e) {
            throw new DRMAgentException("Error retrieving library directories", DRMError.IO_ERROR);
        }
    }

    /**
     * Big-endian: the last byte is the least significant. For example, {0x01, 0x02} gives 0x0102,
     * which is 258. An empty array gives 0.
     */
    private static long bytesToLongValue(byte[] src) {
        long result = 0;
        int offset = 0;
        for (int count = src.length - 1; count >= 0; count--) {
            result += (src[count] & 0xFFL) << offset;
            offset += 8;
        }
        return result;
    }

    /**
     * Inverse of bytesToLongValue. It always yields 8 bytes, most significant first, so 258 gives
     * {0,0,0,0,0,0,1,2}.
     */
    public static byte[] longToBytes(long longValue) {
        byte[] tmp = new byte[8];
        int offset = 0;
        for (int count = tmp.length - 1; count >= 0; count--) {
            tmp[count] = (byte)(longValue >> offset);
            offset += 8;
        }
        return tmp;
    }

    public static long bytesToLong(byte[] src) {
        return bytesToLongValue(src);
    }

    /**
     * Keeps the low 32 bits, which are the last four bytes. A 4-byte input with the top bit set
     * comes out negative; {0xFF,0xFF,0xFF,0xFF} gives -1.
     */
    public static int bytesToInt(byte[] src) {
        return (int) bytesToLongValue(src);
    }

    /**
     * Each iteration reads two characters: charAt(i++) then charAt(i), and the loop's own i++
     * moves on to the next pair. "640016" gives {0x64, 0x00, 0x16}. With an odd length the last
     * character is not read, and a non-hex character throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        for (int i = 0; i < hex.length() - 1; i++) {
            result.write(Integer.parseInt("" + hex.charAt(i++) + hex.charAt(i), 16));
        }
        return result.toByteArray();
    }

    public static boolean isHttps(URI uri) {
        // The scheme comparison is case-sensitive, so a scheme written as "HTTPS" returns false
        // here and in isHttpOrHttps.
        return "https".equals(uri.getScheme());
    }

    public static boolean isHttpOrHttps(URI uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    public static int getMinSdkVersion(Context context)
    throws IOException, XmlPullParserException {
        // Stays -1 when the manifest has no uses-sdk tag with an android:minSdkVersion attribute.
        int result = -1;
        // API 24 and above read ApplicationInfo.minSdkVersion directly. Older devices walk the
        // manifest XML and stop at the first uses-sdk tag that has the attribute.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            result = context.getApplicationInfo().minSdkVersion;
        } else {
            // android.content.Context.getApplicationInfo().minSdkVersion added in API level 24
            try (final XmlResourceParser parser =
                    context.getResources().getAssets().openXmlResourceParser("AndroidManifest.xml")) {
                int eventType = parser.next();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && "uses-sdk".equals(parser.getName())) {
                        final String sdkVersion = parser.getAttributeValue(
                                                      "http://schemas.android.com/apk/res/android",
                                                      "minSdkVersion");
                        if (sdkVersion != null) {
                            // A non-numeric attribute value throws NumberFormatException to the
                            // caller.
                            result = Integer.parseInt(sdkVersion);
                            break;
                        }
                    }
                    eventType = parser.next();
                }
            }
        }
        return result;
    }

    /**
     * Add Akamai pragma for caching based on update configurations
     * @param con the connection to add the pragma to
     */
    public static void addAkamaiPragma(HttpURLConnection con) {
        if ((boolean)ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.AkamaiOptions.ENABLED)) {
            // Create the values
            String pragmaValues = "akamai-x-cache-on,"
                                  + " akamai-x-cache-remote-on,"
                                  + " akamai-x-check-cacheable,"
                                  + " akamai-x-get-cache-key,"
                                  + " akamai-x-get-extracted-values,"
                                  + " akamai-x-get-nonces,"
                                  + " akamai-x-get-ssl-client-session-id,"
                                  + " akamai-x-get-true-cache-key,"
                                  + " akamai-x-serial-no";

            // Create the pragma
            con.addRequestProperty("Pragma", pragmaValues);
        }
    }

    /**
     * Splits on CRLF and skips blank lines and request lines such as "GET /x HTTP/1.1". Each other
     * line is cut at its first colon and both sides are trimmed, so "Host: a:80" gives {"Host",
     * "a:80"}. A non-blank line without a colon makes substring throw
     * StringIndexOutOfBoundsException. Null text gives an empty list, and repeated header names
     * are kept as separate entries in order.
     */
    public static List<String[]> parseHttpHeaders(String text) {
        List<String[]> result = new ArrayList<String[]>();
        if (text != null) {
            Pattern startPattern = Pattern.compile("^(POST|GET|HEAD) .* HTTP/1.[012]$");
            for (String nameValue : text.split("\r\n")) {
                if (!nameValue.trim().equals("")) {
                    if (startPattern.matcher(nameValue).matches()) {
                        continue;
                    }
                    int index = nameValue.indexOf(":");
                    String headerName = nameValue.substring(0, index).trim();
                    String headerValue = nameValue.substring(index + 1).trim();
                    result.add(new String[] {headerName, headerValue});
                }
            }
        }
        return result;
    }

    /**
     * Removes everything inside dir but leaves dir itself. It throws INVALID_STATE when dir is
     * missing or is not a directory.
     */
    public static void deleteDirectoryContents(File dir) {
        if (!dir.exists()) {
            throw new DRMAgentException("Input directory " + dir.getAbsolutePath()
                                        + " does not exist, check your logic?", DRMError.INVALID_STATE);
        } else if (!dir.isDirectory()) {
            throw new DRMAgentException("Input directory " + dir.getAbsolutePath()
                                        + " is not a directory, can not delete", DRMError.INVALID_STATE);
        } else {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
    }

    /**
     * Works depth-first, because File.delete fails on a directory that still has entries. A failed
     * delete is queued with deleteOnExit and reported as false; results from the children are not
     * passed up to the parent.
     */
    private static boolean deleteFile(File file) {
        boolean result = false;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteFile(child);
                    }
                }
            }
            if (!file.delete()) {
                file.deleteOnExit();
            } else {
                result = true;
            }
        }
        return result;
    }

    public static PlayerType getState() {
        return state;
    }

    /**
     * digest() resets the cached instance, so each call starts from an empty state. Any failure,
     * including the algorithm being unavailable, becomes DRMAgentException with IO_ERROR.
     */
    private static byte[] md5Digest(byte[] data, int size) {
        try {
            MessageDigest m = digestCache.get().get("MD5");
            if (m == null) {
                m = MessageDigest.getInstance("MD5");
                digestCache.get().put("MD5", m);
            }
            m.update(data, 0, size);
            return m.digest();
        } catch (Exception e) {
            throw new DRMAgentException(e.getMessage(), DRMError.IO_ERROR);
        }
    }

    public static boolean isNoSpaceError(final IOException e) {
        // An exception without a message counts as not being a full-storage error.
        final String msg = e.getMessage();
        return msg != null && NO_SPACE_PATTERN.matcher(msg).matches();
    }

    /**
     * Ensure the content of the device properties provided by the developer is within our bounds.
     * @param devicePropertiesMap - the map of properties provided by the developer
     * @throws DRMAgentException if a key is invalid or blacklisted, or a value is null
     */
    public static void validateDeviceProperties(final Map<String, Object> devicePropertiesMap) {
        // Each entry is checked in this order: key format after upper-casing, then the blocked-key
        // list, then a null value. The first entry that fails throws, and an empty map passes.
        // Mixed-case keys are accepted because only the upper-cased form is matched.
        for (final Map.Entry<String, Object> entry : devicePropertiesMap.entrySet()) {
            final String key = entry.getKey();
            String upper = key.toUpperCase(Locale.ROOT);
            if (!PROPERTY_KEY_PATTERN.matcher(upper).matches()) {
                throw new DRMAgentException("Invalid device properties key '" + key + "'",
                                            DRMError.INVALID_CONFIGURATION_PARAMETER);
            } else if (BLACKLISTED_PROPERTY_KEYS.contains(upper)) {
                throw new DRMAgentException("Device property key '" + key
                                            + " has been blacklisted and should not be used",
                                            DRMError.INVALID_CONFIGURATION_PARAMETER);
            } else if (entry.getValue() == null) {
                throw new DRMAgentException("Invalid null device properties value for key '"
                                            + key + "'",
                                            DRMError.INVALID_CONFIGURATION_PARAMETER);
            }
        }
    }

    /**
     * Close the request and the connection.
     * @param con the connection to disconnect
     * @param is the input stream to close
     */
    public static void closeRequest(HttpURLConnection con, InputStream is) {
        // The stream is closed before the connection is disconnected. If closing is interrupted,
        // the thread's interrupt flag is restored and the method throws INTERRUPTED, so con is not
        // disconnected in that case.
        if (is != null) {
            try {
                is.close();
            } catch (InterruptedIOException ie) {
                Thread.currentThread().interrupt();
                throw new DRMAgentException("Interrupted while closing request objects: "
                                            + ie.getMessage(), DRMError.INTERRUPTED);
            } catch (IOException re) {
                // Errors while closing are ignored
            }
        }
        if (con != null) {
            con.disconnect();
        }
    }

    /**
     * Returns a string containing a formatted byte size, e.g. "10 MB", "2.2 GB".
     */
    public static String formatByteSize(final long byteSize) {
        // Zero or negative sizes return "0" with no unit, which also keeps log10 from receiving a
        // value that is not positive.
        if (byteSize <= 0) {
            return "0";
        }
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // Finds how many times 1024 fits, using logarithms. For 2,362,232,012 bytes, 9.373 / 3.010
        // ≈ 3.11 truncates to 3 (GB), and 2362232012 / 1024^3 ≈ 2.2 formats as "2.2 GB". A value
        // of 1000 gives group 0, which formats as "1,000 B".
        int digitGroups = (int) (Math.log10(byteSize) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(byteSize / Math.pow(1024, digitGroups)) + " "
               + units[digitGroups];
    }

    public static String describeThrowable(final Throwable t) {
        Throwable error = t;
        final StringBuffer result = new StringBuffer();
        // Joins at most three messages down the cause chain with '|', so "a" caused by "b" gives
        // "a|b". NativeLayerException entries add their DRM error and native error in parentheses,
        // and a null message prints as "null".
        for (int i = 0; i < 3 && error != null; ++i) {
            final StringBuilder sb = new StringBuilder();
            result.append(sb.append(i == 0 ? "" : "|")
                          .append(error.getMessage())
                          .append(error instanceof NativeLayerException
                                  ? "("
                                  + ((NativeLayerException)error).getDRMError()
                                  + "|"
                                  + ((NativeLayerException)error).getOriginalNativeError()
                                  + ")"
                                  : "")
                          .toString());
            error = error.getCause();
        }
        return result.toString();
    }

    public static boolean isNumeric(final CharSequence str) {
        // Empty input returns true because the loop never runs. Character.isDigit also accepts
        // digits from scripts other than ASCII.
        final int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void deleteLicenseFiles(final Context context) {
        for (String currentFile : DRM_FILE_NAMES) {
            // Files are looked for in the parent of getFilesDir; a failed delete is ignored.
            final File licenseFile =
                new File(context.getFilesDir().getParent() + File.separator + currentFile);
            if (licenseFile.exists()) {
                licenseFile.delete();
            }
        }
    }

    public static boolean containsDrmFiles(final String destination) {
        final File targetLocation = new File(destination);
        boolean result = false;
        // Returns true if any listed file exists and is readable in destination; the loop checks
        // every name even after a hit.
        for (String filename : DRM_FILE_NAMES) {
            File storeFile = new File(targetLocation, filename);
            if (storeFile.exists() && storeFile.canRead()) {
                result = true;
            }
        }
        return result;
    }


    /**
     * Returns if the current device is a TV
     * @param context based on an application context
     * @return true it's a TV
     */
    public static boolean isTvDevice(final Context context) {
        // Reports a TV when the current UI mode is television or when the package manager reports
        // the leanback feature.
        final UiModeManager uiModeManager =
            (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
        boolean isTvDevice =
            uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        isTvDevice =
            isTvDevice
            || context
            .getPackageManager()
            .hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        return isTvDevice;
    }
}
