/*
 * Links the Java side of the DRM agent to its native library: most methods load that library or
 * call a native function, check the int or handle it returns and turn failures into
 * DRMAgentException with a DRMError. nativeMakeHttpRequestCallback performs HTTP requests with
 * optional CacheManager caching and redirect following, nativeHttpRetrieveCachedData serves cached
 * data and builds trimmed HLS master playlists, and nativeRetriveKeyInformation fetches key
 * information on a worker thread. Per-thread caching flags and a per-thread RequestContext steer
 * the HTTP path. initialize loads the library and returns the handle that later calls take;
 * release and uninitialize reset the static fields.
 */
package com.obmelia.drmagent.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import nativeloader.SharedLibraryLoader;

import com.obmelia.dasland.Dasland;
import com.obmelia.dasland.SecureDeviceResult2;
import com.obmelia.drmagent.DRMAgent;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMAgentVersionInfo;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMLogLevel;
import com.obmelia.drmagent.DomainInformation;
import com.obmelia.drmagent.HTTPConnectionHelper;
import com.obmelia.drmagent.InstallEntitlementRequest;
import com.obmelia.drmagent.InstallEntitlementResponse;
import com.obmelia.drmagent.PKIType;
import com.obmelia.drmagent.SecureDeviceResult;
import com.obmelia.drmagent.internal.analytics.AnalyticsReporter;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache.CachedMediaContent;
import com.obmelia.drmagent.internal.download.HttpConnectionFactory;
import com.obmelia.drmagent.internal.download.HttpDownloader;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.streaming.hls.HlsManifest;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;
import com.obmelia.drmagent.internal.playlist.PlaylistGeneratingParser;
import com.obmelia.drmagent.internal.playlist.TrackType;
import com.obmelia.drmagent.internal.pool.ObjectPool;
import com.obmelia.drmagent.internal.utils.Assertions;
import com.obmelia.drmagent.internal.utils.DeviceIdentity;
import com.obmelia.drmagent.internal.utils.IoUtils;
import com.obmelia.drmagent.utils.AudioTrackHelper;
import com.obmelia.drmagent.utils.Base64;
import com.obmelia.drmagent.utils.SubtitleTrackHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class DRMAgentNativeBridge {
    /**
     * Per-thread flag, false until set. nativeMakeHttpRequestCallback ORs it with
     * inMemoryCachingEnabledForThread, so either flag turns on both the CacheManager lookup before
     * a request and the store after it. A value stays set on the thread until it is disabled
     * again, so a pooled thread that is reused keeps it.
     */
    public static ThreadLocal<Boolean> httpCachingEnabledForThread = new ThreadLocal<Boolean>() {
        @Override
        public final Boolean initialValue() {
            return Boolean.FALSE;
        }
    };
    /**
     * Per-thread flag with the same default and the same effect as httpCachingEnabledForThread;
     * the HTTP callback does not tell the two apart.
     */
    public static ThreadLocal<Boolean> inMemoryCachingEnabledForThread = new ThreadLocal<Boolean>() {
        @Override
        public final Boolean initialValue() {
            return Boolean.FALSE;
        }
    };
    /**
     * Each thread lazily gets its own RequestContext. nativeMakeHttpRequestCallback reads
     * currentUrl and redirectChain from it to choose the URL it actually requests, and it appends
     * every redirect Location to the chain, so the chain keeps growing on that thread until a new
     * context is set.
     */
    public static ThreadLocal<RequestContext> nativeHttpRequestContextHolder = new ThreadLocal<RequestContext>() {
        @Override
        public final RequestContext initialValue() {
            return new RequestContext();
        }
    };
    /**
     * Set only by printVersionInfo when it is given a non-null value. printVersionInfo then reads
     * its fields, so a call with null relies on an earlier call having stored one.
     */
    private static ActivityManager.MemoryInfo memoryInfo;
    /**
     * Replaced with a new instance by each initialize call and handed to the native layer inside
     * the initialization data; printMiscellaneousInfo reads it, so it needs initialize first and
     * no release in between.
     */
    private static RADInfo radInfo;
    /**
     * Created and used the same way as radInfo: fresh in initialize, passed to the native layer,
     * read by printMiscellaneousInfo, cleared by release.
     */
    private static CoreAgentInfo coreAgentInfo;
    /**
     * True only after installPKI succeeds; release and uninitialize reset it. initialize ORs it
     * with its pkiAvailable argument when building the initialization data, so an earlier PKI
     * install counts as available.
     */
    private static boolean pkiInstalled;
    /**
     * Wall-clock millisecond time of the last native shakedown attempt; systemShakedown uses it to
     * allow at most one attempt every 10 000 ms.
     */
    private static long lastShakedownTime;

    /**
     * Counterpart of acquireByteBufferFromPool; the HTTP callback's error paths use the pool
     * directly to give back a body buffer that will not be returned to the native caller.
     */
    public static void returnByteBufferToPool(ByteBuffer byteBuffer) {
        ObjectPool.getByteBufferObjectPool().releaseObject(byteBuffer);
    }

    /**
     * The requested size is boxed and passed as the pool's acquire argument; callers clear the
     * buffer, write exactly size bytes and flip it, so only the first size bytes are meaningful.
     */
    public static ByteBuffer acquireByteBufferFromPool(int size) {
        return ObjectPool.getByteBufferObjectPool().acquireObject(Integer.valueOf(size));
    }

    /**
     * Synchronized on the class. A DRMAgentException from the factory is swallowed and leaves
     * agentImpl null, so no agent, an uninitialized agent or disabled analytics all end the call
     * without reporting; otherwise a report is sent with a null second argument and an empty list.
     */
    public static synchronized void ad() {
        DRMAgentImpl agentImpl = null;
        try {
            agentImpl = (DRMAgentImpl) DRMAgent.DRMAgentFactory.getInstance();
        } catch (DRMAgentException exception) {
            // without an agent instance there is nothing to report
        }
        if (agentImpl == null || !agentImpl.isInitialized() || agentImpl.isAnalyticsDisabled()) {
            return;
        }
        AnalyticsReporter.sendAdReport(agentImpl.getContext(), null, Collections.emptyList());
    }

    /**
     * Each entry is a name and value pair at index 0 and 1. Map.put replaces, so for a repeated
     * name the last pair wins, and any same-named header the connection helper added earlier is
     * overwritten.
     */
    private static void addHeaders(Map<String, List<String>> map, List<String[]> list) {
        for (String[] header : list) {
            // A prefix test, so "Host" and any name starting with it are dropped; the connection
            // sets the host from the URL.
            if (header[0].startsWith("Host")) continue;
            map.put(header[0], Arrays.asList(header[1]));
        }
    }

    /**
     * Builds the second part of a CacheManager key for a URL fetched under a base URL, and returns
     * null for plain content fetched at the base URL itself.
     */
    private static String createDifferentiator(DRMContentImpl contentImpl, String baseUrl, String url) {
        boolean isManifest = false;
        if (!baseUrl.equals(url)) {
            // Substring tests on the lowercased URL, not suffix tests: "a/seg1.ts?x=1" counts as
            // streaming. HLS content counts regardless of extension, while a null contentImpl, as
            // in nativeHttpStoreCachedData, leaves only the extension checks.
            boolean isStreamingResource = (contentImpl != null && contentImpl.getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING) || url.toLowerCase().contains(".m3u8") || url.toLowerCase().contains(".ts") || url.toLowerCase().contains(".aac") || url.toLowerCase().contains(".webvtt") || url.toLowerCase().contains(".vtt");
            // Streaming resources are keyed by their bare URL; others get a "GET: " prefix, so
            // "a/lic.bin" under another base becomes "GET: a/lic.bin".
            url = !isStreamingResource ? "GET: " + url : url;
        } else {
            String lowerCaseUrl = url.toLowerCase();
            // When the URL equals the base, only a Smooth Streaming style ".ism/manifest" path
            // gets the fixed "MEDIA-DESCRIPTOR" differentiator.
            if (lowerCaseUrl.contains(".ism/manifest")) {
                isManifest = true;
            }
            url = isManifest ? "MEDIA-DESCRIPTOR" : null;
        }
        return url;
    }

    public static void storeNativeLogEvent(int level, String tag, String message) {
        DrmAgentUtils.storeNativeLogEvent(level, tag, message);
    }

    public static void nativeReportDownload(String method, String url, int httpMethod, int reason, String reasonText, long duration, int responseCode, int tryNumber, long size, int status) {
        try {
            DRMAgentLogger.isLoggableV();
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    /**
     * Returns true only when the call actually ran the native shakedown and it returned 0. The
     * timestamp is updated before the native call, so a failed attempt still blocks retries: with
     * an attempt at 0 ms, a call at 5 000 ms returns false without native work and a call at 10
     * 001 ms runs again.
     */
    public static boolean systemShakedown() {
        boolean shakedownSucceeded = false;
        long now = System.currentTimeMillis();
        if (now - lastShakedownTime > 10000L) {
            lastShakedownTime = now;
            int result = DRMAgentNativeBridge.nativeShakedown();
            shakedownSucceeded = result == 0;
        }
        return shakedownSucceeded;
    }

    /**
     * Any exception from the native call, including a runtime one, is wrapped as IO_ERROR with its
     * message appended.
     */
    public static GenerateJoinDomainChallengeResponse generateJoinDomainChallenge(long handle, InputStream inputStream, int length, String accountId, String serviceId) throws DRMAgentException {
        try {
            GenerateJoinDomainChallengeResponse response = DRMAgentNativeBridge.nativeGenerateJoinDomainChallenge(handle, inputStream, length, accountId, serviceId);
            return response;
        }
        catch (Exception exception) {
            throw new DRMAgentException("Error while retrieving joinDomain challenge: " + exception.getMessage(), DRMError.IO_ERROR, exception);
        }
    }

    public static GenerateLeaveDomainChallengeResponse generateLeaveDomainChallenge(long handle, String accountId, String serviceId) throws DRMAgentException {
        try {
            // The account and service IDs arrive as Base64 text and are decoded to bytes before
            // the native call; a decoding failure is wrapped as IO_ERROR like a native failure.
            GenerateLeaveDomainChallengeResponse response = DRMAgentNativeBridge.nativeGenerateLeaveDomainChallenge(handle, Base64.decode(accountId), Base64.decode(serviceId));
            return response;
        }
        catch (Exception exception) {
            throw new DRMAgentException("Error while retrieving leaveDomain challenge: " + exception.getMessage(), DRMError.IO_ERROR, exception);
        }
    }

    /**
     * Declares no throws clause yet throws DRMAgentException, which therefore has to be an
     * unchecked exception.
     */
    public static DomainInformation[] domainsGetInfo(long handle) {
        try {
            DomainInformation[] domainInformation = DRMAgentNativeBridge.nativeDomainsGetInfo(handle);
            return domainInformation;
        }
        catch (Exception exception) {
            throw new DRMAgentException("Error while retrieving domains info: " + exception.getMessage(), DRMError.IO_ERROR, exception);
        }
    }

    /**
     * With a null context the library is not loaded here, so the native call depends on an earlier
     * load. Only -1 counts as failure; every other result is accepted.
     */
    public static void databaseStoreReset(Context context) throws DRMAgentException {
        if (context != null) {
            DRMAgentNativeBridge.loadAgentLibrary(context);
        }
        int result = DRMAgentNativeBridge.nativeDatabaseStoreReset();
        if (result == -1) {
            String message = "nativeDatabaseStoreReset() failed";
            throw new DRMAgentException(message, DRMError.IO_ERROR);
        }
    }

    /**
     * Only -1 counts as failure, so the message always ends in -1.
     */
    public static void databaseStoreCleanup() throws DRMAgentException {
        int result = DRMAgentNativeBridge.nativeDatabaseStoreCleanup();
        if (result == -1) {
            String message = "nativeDatabaseStoreCleanup() failed: " + result;
            throw new DRMAgentException(message, DRMError.IO_ERROR);
        }
    }

    public static void setAVOutputState(int state, boolean enabled) throws DRMAgentException {
        // The caller's value is shifted down by one before it reaches the native layer, so state 1
        // is sent as 0 and state 3 as 2.
        int result = DRMAgentNativeBridge.nativeSetAVOutputState(state - 1, enabled);
        if (result == -1) {
            String message = "nativeSetAVOutputState() failed";
            throw new DRMAgentException(message, DRMError.IO_ERROR);
        }
    }

    /**
     * Only clears the static Java fields; the native agent itself is shut down by uninitialize.
     */
    public static void release() {
        memoryInfo = null;
        radInfo = null;
        coreAgentInfo = null;
        pkiInstalled = false;
    }

    /**
     * True when "playready.hds" exists in the given directory and the process can read it.
     */
    private static boolean validatePlayReadyHdsFile(String directory) {
        File file = new File(directory, "playready.hds");
        boolean readable = file.exists() && file.canRead();
        return readable;
    }

    /**
     * Synchronized so concurrent callers do not initialise the loader twice. The "_mf" variant is
     * tried first and the base library only when that fails; an UnsatisfiedLinkError from the
     * fallback is swallowed, so a missing library shows up later as UnsatisfiedLinkError from the
     * first native method called, while an IOException from the loader becomes IO_ERROR at once.
     */
    private static synchronized void loadAgentLibrary(Context context) {
        try {
            SharedLibraryLoader.init(context, 0);
            if (!DRMAgentNativeBridge.loadCPTLibraries()) {
                SharedLibraryLoader.loadLibrary("drmagent_downloadable_jni");
            }
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            unsatisfiedLinkError.getMessage();
        } catch (IOException iOException) {
            iOException.getMessage();
            throw new DRMAgentException("Error loading native libraries", DRMError.IO_ERROR);
        }
    }

    /**
     * Returns true when the "_mf" library loaded and false when it could not be linked, which
     * tells loadAgentLibrary to fall back.
     */
    private static boolean loadCPTLibraries() {
        try {
            SharedLibraryLoader.loadLibrary("drmagent_downloadable_jni_mf");
            return true;
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            unsatisfiedLinkError.getMessage();
            return false;
        }
    }

    /**
     * These four setters change only the calling thread's flags; other threads keep their own
     * values.
     */
    public static void enableHTTPCachingForThread() {
        httpCachingEnabledForThread.set(true);
    }

    public static void disableHTTPCachingForThread() {
        httpCachingEnabledForThread.set(false);
    }

    public static void enableInMemoryHTTPCachingForThread() {
        inMemoryCachingEnabledForThread.set(true);
    }

    public static void disableInMemoryHTTPCachingForThread() {
        inMemoryCachingEnabledForThread.set(false);
    }

    public static void enableNativeLogging(boolean enable) {
        nativeEnableNativeLogging(enable);
    }

    public static int getLastError() {
        return nativeGetLastError();
    }

    public static RequestContext getNativeHTTPRequestContext() {
        return nativeHttpRequestContextHolder.get();
    }

    /**
     * Replaces the calling thread's context. Nothing in this class clears redirectChain, so
     * setting a new context is how a thread starts with an empty chain and no currentUrl.
     */
    public static void setNativeHTTPReq1duestContext(RequestContext requestContext) {
        nativeHttpRequestContextHolder.set(requestContext);
    }

    /**
     * Drains the whole stream into memory and returns it as one array. InterruptedIOException must
     * be caught before IOException because it is a subclass; it restores the thread's interrupt
     * flag and maps to INTERRUPTED, other IOExceptions to IO_ERROR and InterruptedException to
     * INVALID_STATE.
     */
    public static byte[] readBytes(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            IoUtils.copyStream(inputStream, byteArrayOutputStream, 0, 16192);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            return bytes;
        }
        catch (InterruptedIOException interruptedIOException) {
            Thread.currentThread().interrupt();
            throw new DRMAgentException("Interrupted while reading bytes", DRMError.INTERRUPTED);
        }
        catch (IOException iOException) {
            throw new DRMAgentException(iOException.getMessage(), DRMError.IO_ERROR, iOException);
        }
        catch (InterruptedException interruptedException) {
            throw new DRMAgentException("Interrupted while reading bytes", DRMError.INVALID_STATE, interruptedException);
        }
    }

    /**
     * Finds the value of a /proc/cpuinfo field in either of two layouts: "name<TAB>: value"
     * anywhere in the text, then "<newline>name: value". The value runs to the next newline, for
     * example "Hardware\t: X\n" gives "X". readCPUInfo ends every line with a newline, so the last
     * field is also terminated; null means neither layout matched.
     */
    private static String getCPUInfoField(String cpuInfo, String fieldName) {
        String prefix = fieldName + "\t: ";
        int index = cpuInfo.indexOf(prefix);
        if (index < 0) {
            prefix = "\n" + fieldName + ": ";
            index = cpuInfo.indexOf(prefix);
            if (index < 0) {
                return null;
            }
        }
        int start = prefix.length() + index;
        return cpuInfo.substring(start, cpuInfo.indexOf("\n", start));
    }

    private static String getTotalMemoryAvailable(ActivityManager.MemoryInfo memoryInfo) {
        return DRMAgentNativeBridge.getTotalMemoryCompatV16(memoryInfo);
    }

    /**
     * Formats ActivityManager.MemoryInfo.totalMem through DrmAgentUtils.formatByteSize.
     */
    private static String getTotalMemoryCompatV16(ActivityManager.MemoryInfo memoryInfo) {
        String totalMemory = DrmAgentUtils.formatByteSize(memoryInfo.totalMem);
        return totalMemory;
    }

    /**
     * Returns the whole file with each line ending in a newline, or an empty string when the file
     * does not exist or an IOException occurs. An interrupted read restores the interrupt flag and
     * is thrown as INTERRUPTED instead of being ignored.
     */
    private static String readCPUInfo() {
        boolean exists = new File("/proc/cpuinfo").exists();
        String cpuInfo = "";
        if (exists) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                try {
                    String line = bufferedReader.readLine();
                    while (line != null) {
                        cpuInfo = cpuInfo + line + "\n";
                        line = bufferedReader.readLine();
                    }
                } finally {
                    bufferedReader.close();
                }
            } catch (InterruptedIOException interruptedIOException) {
                Thread.currentThread().interrupt();
                interruptedIOException.getMessage();
                throw new DRMAgentException("Interrupted while extracting CPU information: " + interruptedIOException.getMessage(), DRMError.INTERRUPTED);
            } catch (IOException iOException) {
                iOException.getMessage();
            }
        }
        return cpuInfo;
    }

    /**
     * Fills the response body for a normal GET or POST. The body is copied into memory first and
     * then into a pooled buffer of exactly that many bytes, flipped so position 0 to bytesRead is
     * ready for the native reader. The buffer is stored in the response before it is filled, so
     * the caller's error handler can hand it back to the pool if a later step throws.
     */
    private static void readResponse(HttpURLConnection httpURLConnection, HttpRequestCallbackResponse httpRequestCallbackResponse) throws InterruptedException {
        int contentLength = httpURLConnection.getContentLength();
        httpRequestCallbackResponse.mResponseBodyByteBuffer = null;
        httpRequestCallbackResponse.mResponseBodyLength = 0;
        // A Content-Length of -1 means unknown and the body is still read; a declared length of 0
        // returns at once, leaving a null buffer and length 0.
        if (contentLength != -1 && contentLength <= 0) {
            return;
        }
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                // the body is read first, so the buffer is sized by the bytes actually received
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int bytesRead = (int) IoUtils.copyStream(new BufferedInputStream(inputStream), byteArrayOutputStream, 0, 16384);
                ByteBuffer byteBuffer = DRMAgentNativeBridge.acquireByteBufferFromPool(bytesRead);
                httpRequestCallbackResponse.mResponseBodyByteBuffer = byteBuffer;
                ((Buffer) byteBuffer).clear();
                byteBuffer.put(byteArrayOutputStream.toByteArray(), 0, bytesRead);
                ((Buffer) httpRequestCallbackResponse.mResponseBodyByteBuffer).flip();
                httpRequestCallbackResponse.mResponseBodyLength = bytesRead;
                byteArrayOutputStream.close();
            } finally {
                // Closes the stream and connection whether the copy succeeded or not.
                DrmAgentUtils.closeRequest(httpURLConnection, inputStream);
            }
        }
        catch (InterruptedException interruptedException) {
            throw interruptedException;
        } catch (InterruptedIOException interruptedIOException) {
            Thread.currentThread().interrupt();
            interruptedIOException.getMessage();
            throw new DRMAgentException("Interrupted while reading data", DRMError.INTERRUPTED);
        } catch (IOException iOException) {
            iOException.getMessage();
            throw new DRMAgentException("Error while reading data", DRMError.IO_HTTP_ERROR, iOException);
        } catch (Exception exception) {
            exception.getMessage();
            throw new DRMAgentException("Error while reading data", DRMError.IO_ERROR);
        }
    }

    /**
     * Variant of readResponse for CLOCK_SYNCH requests: it ignores Content-Length and always reads
     * the body, copies in smaller steps, and includes the cause's message in the interrupted
     * error.
     */
    private static void readResponseForSecureTime(HttpURLConnection httpURLConnection, HttpRequestCallbackResponse httpRequestCallbackResponse) throws InterruptedException {
        httpURLConnection.getContentLength();
        httpRequestCallbackResponse.mResponseBodyByteBuffer = null;
        httpRequestCallbackResponse.mResponseBodyLength = 0;
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int bytesRead = (int) IoUtils.copyStream(new BufferedInputStream(inputStream), byteArrayOutputStream, 0, 1024);
                ByteBuffer byteBuffer = DRMAgentNativeBridge.acquireByteBufferFromPool(bytesRead);
                httpRequestCallbackResponse.mResponseBodyByteBuffer = byteBuffer;
                ((Buffer) byteBuffer).clear();
                // Writes the whole collected array; its length equals bytesRead, the size the
                // pooled buffer was acquired with.
                byteBuffer.put(byteArrayOutputStream.toByteArray());
                ((Buffer) httpRequestCallbackResponse.mResponseBodyByteBuffer).flip();
                httpRequestCallbackResponse.mResponseBodyLength = bytesRead;
                byteArrayOutputStream.close();
            } finally {
                DrmAgentUtils.closeRequest(httpURLConnection, inputStream);
            }
        }
        catch (InterruptedException interruptedException) {
            throw interruptedException;
        } catch (InterruptedIOException interruptedIOException) {
            Thread.currentThread().interrupt();
            interruptedIOException.getMessage();
            throw new DRMAgentException("Interrupted while reading data: " + interruptedIOException.getMessage(), DRMError.INTERRUPTED);
        } catch (IOException iOException) {
            iOException.getMessage();
            throw new DRMAgentException("Error while reading data", DRMError.IO_HTTP_ERROR, iOException);
        } catch (Exception exception) {
            exception.getMessage();
            throw new DRMAgentException("Error while reading data", DRMError.IO_ERROR);
        }
    }

    /**
     * Serialises the response headers as "Name: value\r\n" lines using only the first value of
     * each header, for example "Content-Type: text/xml\r\n". The null key, which HttpURLConnection
     * uses for the status line, is skipped, and a header with no values is written as two
     * double-quote characters.
     */
    private static String readHeaders(HttpURLConnection httpURLConnection) {
        Map<String, List<String>> map = httpURLConnection.getHeaderFields();
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            if (entry.getKey() == null) continue;
            stringBuilder.append(entry.getKey());
            stringBuilder.append(": ");
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                stringBuilder.append(entry.getValue().get(0));
            } else {
                stringBuilder.append("\"\"");
            }
            stringBuilder.append("\r\n");
        }
        DRMAgentLogger.isLoggableV();
        return stringBuilder.toString();
    }

    /**
     * Maps a SOAP action string to a PlayReady request type by substring match, in the order
     * shown, with the first match winning; a string that matches none gives UNKNOWN.
     */
    private static HTTPConnectionHelper.RequestType resolveRequestType(String soapAction) {
        if (soapAction.contains("http://schemas.microsoft.com/DRM/2007/03/protocols/JoinDomain")) {
            return HTTPConnectionHelper.RequestType.PLAYREADY_JOIN_DOMAIN;
        }
        if (soapAction.contains("http://schemas.microsoft.com/DRM/2007/03/protocols/AcknowledgeLicense")) {
            return HTTPConnectionHelper.RequestType.PLAYREADY_LICENSE_ACKNOWLEDGEMENT;
        }
        if (soapAction.contains("http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense")) {
            return HTTPConnectionHelper.RequestType.PLAYREADY_LICENSE_ACQUISITION;
        }
        if (soapAction.contains("http://schemas.microsoft.com/DRM/2007/03/protocols/LeaveDomain")) {
            return HTTPConnectionHelper.RequestType.PLAYREADY_LEAVE_DOMAIN;
        }
        if (soapAction.contains("https://go.microsoft.com/fwlink/?LinkId=110086")) {
            return HTTPConnectionHelper.RequestType.PLAYREADY_REVOCATION_LIST_RETRIEVAL;
        }
        return HTTPConnectionHelper.RequestType.UNKNOWN;
    }

    /**
     * Builds an EXT-X-MEDIA line for a selected track with a fixed TYPE and GROUP-ID and copies
     * its other attributes in raw form. GROUP-ID, AUTOSELECT, DEFAULT and TYPE are dropped, so
     * with ("AUDIO", "audio") a tag with GROUP-ID="aac",LANGUAGE="en",DEFAULT=YES becomes
     * #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="audio",LANGUAGE="en". The order of copied attributes
     * follows the map's iteration order.
     */
    private static String rewritePlayListTag(HlsPlaylist2 playlist, String type, String groupId) {
        Map<String, HlsPlaylist2.Attribute> attributes = playlist.getAttributes();
        StringBuilder builder = new StringBuilder("#EXT-X-MEDIA:TYPE=");
        builder.append(type);
        builder.append(",GROUP-ID=\"");
        builder.append(groupId);
        builder.append("\"");
        for (Map.Entry<String, HlsPlaylist2.Attribute> entry : attributes.entrySet()) {
            if (!"GROUP-ID".equals(entry.getKey()) && !"AUTOSELECT".equals(entry.getKey())
                    && !"DEFAULT".equals(entry.getKey()) && !"TYPE".equals(entry.getKey())) {
                builder.append(',');
                builder.append(entry.getKey());
                builder.append('=');
                builder.append(entry.getValue().raw);
            }
        }
        return builder.toString();
    }

    /**
     * Sends the whole request body and closes the stream; the caller connects before calling this.
     */
    private static void writeOutboundData(HttpURLConnection connection, byte[] body) throws IOException {
        OutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
        outputStream.write(body);
        outputStream.flush();
        outputStream.close();
    }

    /**
     * Stores data given by the native layer under a key made from the base URL and a
     * differentiator computed with no content, so only the URL's extension decides the key form.
     * The entry has an empty method, response code 200 and the array's length; any failure is
     * swallowed and the result is always null.
     */
    public static String nativeHttpStoreCachedData(String baseUrl, String url, long offset, long length, long totalLength, byte[] data) {
        try {
            String key = CacheManager.buildKey(baseUrl, createDifferentiator(null, baseUrl, url), null);
            CachedMediaContent cachedMediaContent = CacheManager.createContent(key, "", 200, null, data.length, data);
            CacheManager.store(cachedMediaContent);
        }
        catch (Exception exception) {
            exception.getMessage();
        }
        return null;
    }

    /**
     * Serves data to the native layer from three sources in turn: a generated master playlist, a
     * cached HLS playlist, or a CacheManager entry keyed with the byte offset, waiting for another
     * thread that is filling it. A miss or any exception, including an interrupt, gives null.
     */
    public static byte[] nativeHttpRetrieveCachedData(Object content, String baseUrl, String url, long offset, long length) {
        try {
            URI uri = URI.create(url);
            DRMContentImpl contentImpl = (DRMContentImpl) content;
            // Applies only to HLS content whose URL path ends in "m3u8"; other requests go
            // straight to the offset-keyed lookup.
            if (contentImpl.getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING && uri.getPath().endsWith("m3u8")) {
                HlsPlaylist2 playlist = ((HlsManifest) contentImpl.getMediaManifest()).getPlaylist();
                // Generates a playlist only for the master playlist itself, identified by the URL
                // equal to the base URL and the parsed playlist not being a media playlist.
                if (baseUrl.equals(url) && !playlist.mediaPlaylist) {
                    // build a master playlist limited to the requested tracks and quality level
                    DRMContent.DownloadAndPlayRequest request = contentImpl.getDownloadAndPlayRequest();
                    PlaylistGeneratingParser parser = new PlaylistGeneratingParser();
                    parser.onSegmentUrl(uri.toURL(), 1000);
                    parser.setLevel(4);
                    List<HlsPlaylist2> mediaPlaylists = playlist.getMediaPlaylists();
                    // One HlsPlaylist2 is reused for every emitted line: each step sets tagLine
                    // and hands the object to the parser before the next overwrite.
                    HlsPlaylist2 generated = new HlsPlaylist2(playlist.getUrl(), playlist.playlistContent);
                    List<DRMContent.SubtitleTrack> subtitleTracks = request.mSubtitleTracks;
                    // For each requested subtitle track, the first subtitles media playlist that
                    // matches contributes one rewritten EXT-X-MEDIA line in group "subs"; a
                    // requested track with no match contributes nothing.
                    for (DRMContent.SubtitleTrack subtitleTrack : subtitleTracks) {
                        for (HlsPlaylist2 candidate : mediaPlaylists) {
                            if (candidate.getMediaType() == TrackType.SUBTITLES
                                    && SubtitleTrackHelper.isSame(candidate.getSubtitleTrack(), subtitleTrack)) {
                                generated.tagLine = rewritePlayListTag(candidate, "SUBTITLES", "subs");
                                parser.onMediaPlaylistParsed(generated);
                                break;
                            }
                        }
                    }
                    List<DRMContent.AudioTrack> audioTracks = request.mAudioTracks;
                    // Same matching for audio tracks, using group "audio".
                    for (DRMContent.AudioTrack audioTrack : audioTracks) {
                        for (HlsPlaylist2 candidate : mediaPlaylists) {
                            if (candidate.getMediaType() == TrackType.AUDIO
                                    && AudioTrackHelper.isSame(candidate.getAudioTrack(), audioTrack)) {
                                generated.tagLine = rewritePlayListTag(candidate, "AUDIO", "audio");
                                parser.onMediaPlaylistParsed(generated);
                                break;
                            }
                        }
                    }
                    // The variant chosen by the request's video quality level supplies the
                    // bandwidth, the remaining attributes and the URI of the single
                    // EXT-X-STREAM-INF entry.
                    HlsPlaylist2 variant = playlist.findVariant(request.mVideoQualityLevel);
                    Map<String, HlsPlaylist2.Attribute> attributes = variant.getAttributes();
                    // PROGRAM-ID is fixed at 1. For bandwidth 1500000 with audio tracks requested
                    // and no subtitles, the line starts
                    // "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1500000,AUDIO=\"audio\"" and is
                    // followed by the variant's other attributes such as RESOLUTION.
                    StringBuilder builder = new StringBuilder("#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=");
                    builder.append(variant.getBandwidth());
                    if (!subtitleTracks.isEmpty()) {
                        builder.append(",SUBTITLES=\"subs\"");
                    }
                    if (!audioTracks.isEmpty()) {
                        builder.append(",AUDIO=\"audio\"");
                    }
                    // The original values of the group, default, bandwidth and program attributes are
                    // skipped so they cannot override or duplicate the attributes that were just written.
                    for (Map.Entry<String, HlsPlaylist2.Attribute> entry : attributes.entrySet()) {
                        if (!"GROUP-ID".equals(entry.getKey()) && !"AUTOSELECT".equals(entry.getKey())
                                && !"DEFAULT".equals(entry.getKey()) && !"SUBTITLES".equals(entry.getKey())
                                && !"AUDIO".equals(entry.getKey()) && !"BANDWIDTH".equals(entry.getKey())
                                && !"PROGRAM-ID".equals(entry.getKey())) {
                            builder.append(',');
                            builder.append(entry.getKey());
                            builder.append('=');
                            builder.append(entry.getValue().raw);
                        }
                    }
                    generated.tagLine = builder.toString();
                    generated.setUriValue(variant.getUriValue());
                    parser.onVariantParsed(generated);
                    byte[] output = parser.getOutput();
                    // If either check throws, the outer catch turns it into a null result.
                    Assertions.checkArgument(output != null);
                    Assertions.checkArgument(output.length > 0);
                    if (DRMAgentLogger.isLoggableV()) {
                        new String(output);
                    }
                    return output;
                }
                // Media playlists, and HLS playlists fetched under another base, are looked up
                // without an offset suffix; on a miss control falls through to the offset-keyed
                // lookup below.
                CachedMediaContent cachedMediaContent = CacheManager.getContent(CacheManager.buildKey(baseUrl,
                        createDifferentiator(contentImpl, baseUrl, url), null));
                if (cachedMediaContent != null) {
                    return cachedMediaContent.loadData();
                }
            }
            String differentiator = createDifferentiator(contentImpl, baseUrl, url);
            // The offset is part of the key, so ranges of one resource are cached separately:
            // differentiator "GET: a/b.bin" with offset 4096 gives "GET: a/b.bin@4096", while
            // offset -1 leaves the differentiator alone.
            String key = CacheManager.buildKey(baseUrl, offset != -1L ? differentiator + "@" + offset : differentiator, null);
            // A successful claim means no other thread is filling the entry; this method only
            // reads, so it releases the claim at once and reads the current content.
            if (!CacheManager.markPending(key)) {
                // another thread is filling this entry: poll up to 50 more times
                int retries = 50;
                while (true) {
                    boolean cached;
                    try {
                        // Each round sleeps 200 ms. With retries starting at 50 the loop sleeps at
                        // most 51 times, about 10.2 seconds, before reading whatever the cache
                        // holds.
                        Thread.sleep(200L);
                        cached = CacheManager.exists(key);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.getMessage();
                        // The rethrow reaches the outer catch, so an interrupt during the wait
                        // ends the call with null.
                        throw interruptedException;
                    }
                    if (!cached && retries > 0) {
                        retries--;
                        continue;
                    }
                    if (!cached) {
                        CacheManager.exists(key);
                    }
                    break;
                }
            } else {
                CacheManager.unmarkPending(key);
            }
            CachedMediaContent cachedMediaContent = CacheManager.getContent(key);
            if (cachedMediaContent != null) {
                return cachedMediaContent.loadData();
            }
            return null;
        }
        catch (Exception exception) {
            exception.getMessage();
            return null;
        }
    }

    /**
     * Carries out one HTTP request for the native caller and returns the result in an
     * HttpRequestCallbackResponse instead of throwing. A DRMAgentException is turned into
     * mJNIError -49, -52 or -44, and any other exception into -44, with the body buffer returned
     * to the pool. An unknown method name makes HttpMethod.valueOf throw before the try block, so
     * that case does leave the method as an exception.
     */
    public static Object nativeMakeHttpRequestCallback(String url, String method, String requestHeaders, int requestTypeValue, byte[] body) {
        String effectiveUrl = url;
        HttpRequestCallbackResponse httpRequestCallbackResponse = new HttpRequestCallbackResponse();
        HttpDownloader.HttpMethod httpMethod = HttpDownloader.HttpMethod.valueOf(method);
        HTTPConnectionHelper.RequestType requestType = HTTPConnectionHelper.RequestType.getRequestTypeByInteger(requestTypeValue);
        try {
            if (DRMAgentLogger.isLoggableV()) {
                String.format("HTTP request callback invoked: url=%s method=%s nativeRequestType=%d", url, method,
                        Integer.valueOf(requestTypeValue));
                String.format("Request headers: %s", requestHeaders);
            }
            // Chooses the URL actually requested. With a non-null currentUrl and redirects
            // recorded, the last redirect target wins when it differs from url, for example chain
            // [C] with url B requests C. Without redirects, a currentUrl A that differs from url B
            // makes the request go to A. A recursive redirect call passes the last chain entry as
            // url, so it keeps its own URL.
            RequestContext requestContext = DRMAgentNativeBridge.getNativeHTTPRequestContext();
            if (requestContext.currentUrl != null) {
                if (requestContext.hasRedirects()) {
                    List<String> redirectChain = requestContext.redirectChain;
                    String lastRedirect = redirectChain.get(redirectChain.size() - 1);
                    if (!lastRedirect.equals(url)) {
                        effectiveUrl = lastRedirect;
                    }
                } else if (!requestContext.currentUrl.equals(url)) {
                    effectiveUrl = requestContext.currentUrl;
                }
            }
            // The raw request header string is part of the key, so the same URL fetched with
            // different headers has separate cache entries and separate pending marks.
            String key = CacheManager.buildKey(effectiveUrl, method, requestHeaders);
            boolean cachingEnabled = httpCachingEnabledForThread.get() || inMemoryCachingEnabledForThread.get();
            // Requests with the same URL, method and headers run one at a time: this loop polls
            // every 100 ms until the key is claimed, and it is released on every exit path; a
            // redirect releases it before the redirected request is made.
            while (!CacheManager.markPending(key)) {
                // Sleep throws InterruptedException when the thread is interrupted; it reaches the
                // generic catch and gives -44 without any mark having been claimed.
                Thread.sleep(100L);
            }
            // Tells the outer finally whether this call still holds the pending mark; the redirect
            // branch clears it after releasing the mark itself.
            boolean keyPending = true;
            try {
                // Cache hit: the stored body is copied into a pooled buffer of its exact size and
                // flipped, and the stored code and headers are returned without any network
                // access. A body size of 0 leaves the buffer null and the length 0.
                if (cachingEnabled && CacheManager.exists(key)) {
                    CachedMediaContent cachedMediaContent = CacheManager.getContent(key);
                    if (cachedMediaContent != null) {
                        int bodySize = cachedMediaContent.getBodySize();
                        if (bodySize > 0) {
                            ((Buffer) (httpRequestCallbackResponse.mResponseBodyByteBuffer = acquireByteBufferFromPool(bodySize)))
                                    .clear();
                            InputStream inputStream = cachedMediaContent.getInputStream();
                            try {
                                IoUtils.readIntoBuffer(inputStream, bodySize, httpRequestCallbackResponse.mResponseBodyByteBuffer);
                            } finally {
                                inputStream.close();
                            }
                            ((Buffer) httpRequestCallbackResponse.mResponseBodyByteBuffer).flip();
                            httpRequestCallbackResponse.mResponseBodyLength = bodySize;
                        }
                        httpRequestCallbackResponse.mResponseHeaders = cachedMediaContent.responseHeaders;
                        httpRequestCallbackResponse.mResponseCode = cachedMediaContent.responseCode;
                        return httpRequestCallbackResponse;
                    }
                }
                // While DrmAgentUtils.initialized is true a cache miss fails with
                // IO_HTTP_OFFLINE_MODE_ERROR, which the catch below reports as -52.
                if (DrmAgentUtils.initialized) {
                    throw new DRMAgentException("In offline mode, can not download data",
                            DRMError.IO_HTTP_OFFLINE_MODE_ERROR);
                }
                URL requestUrl = new URL(effectiveUrl);
                HTTPConnectionHelper rewriteHelper = DrmAgentUtils.connectionHelper;
                // The helper may rewrite the URL; the rewritten URL is used for the connection and
                // the helper callbacks, while the cache key stays based on effectiveUrl.
                if (rewriteHelper != null) {
                    requestUrl = rewriteHelper.rewriteURL(requestType, requestUrl);
                }
                if (requestType == HTTPConnectionHelper.RequestType.PLAYREADY_LICENSE_ACQUISITION) {
                    throw new DRMAgentException("Not handled by new code - should be re-implemented",
                            DRMError.NOT_SUPPORTED);
                }
                HttpConnectionFactory.RequestConfig requestConfig = new HttpConnectionFactory.RequestConfig(requestUrl);
                HashMap<String, List<String>> headers = new HashMap<>();
                requestConfig.headers = headers;
                HTTPConnectionHelper headerHelper = DrmAgentUtils.connectionHelper;
                // Helper headers go in first, so headers parsed from the native request string
                // replace any with the same name.
                if (headerHelper != null) {
                    headerHelper.addHeaders(requestType, requestUrl, headers);
                }
                addHeaders(headers, DrmAgentUtils.parseHttpHeaders(requestHeaders));
                // A configured DrmAgentUtils.callback is passed to the connection factory as its
                // proxy.
                if (DrmAgentUtils.callback != null) {
                    Objects.toString(DrmAgentUtils.callback);
                    requestConfig.proxy = DrmAgentUtils.callback;
                }
                HttpURLConnection connection = DrmAgentUtils.handler.openConnection(httpMethod, requestConfig);
                // Clock synchronisation requests always carry an XML content type and accept any
                // response type.
                if (requestType == HTTPConnectionHelper.RequestType.CLOCK_SYNCH) {
                    connection.addRequestProperty("Content-Type", "application/xml");
                    connection.addRequestProperty("Accept", "*/*");
                }
                HTTPConnectionHelper clientHelper = DrmAgentUtils.connectionHelper;
                if (clientHelper != null) {
                    clientHelper.setupClient(connection, requestUrl);
                }
                try {
                    // An interrupt before connecting is turned into InterruptedException, which
                    // the generic catch reports as -44.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException("Thread interrupted before http request");
                    }
                    // The connection is opened before the body is written; GET and HEAD send no
                    // body and any other method fails with IllegalStateException, which is
                    // reported as -44.
                    connection.connect();
                    switch (httpMethod) {
                        case POST:
                            writeOutboundData(connection, body);
                            break;
                        case GET:
                        case HEAD:
                            break;
                        default:
                            throw new IllegalStateException("Unhandled HTTP request type: " + method);
                    }
                    System.currentTimeMillis();
                    int responseCode = connection.getResponseCode();
                    System.currentTimeMillis();
                    // A second interrupt check after the response code arrives, so a cancelled
                    // request neither stores nor returns data.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException("Thread interrupted during http request");
                    }
                    HTTPConnectionHelper responseHelper = DrmAgentUtils.connectionHelper;
                    if (responseHelper != null) {
                        // The helper sees the headers of every response, including redirects and
                        // error statuses, before the status code is checked.
                        responseHelper.processHeaders(requestType, requestUrl, connection.getHeaderFields());
                    }
                    // Only 200 and 206 count as success. 301, 302, 303 and 307 are followed; 404
                    // becomes IO_HTTP_ERROR_NOT_FOUND; 401, 500 and every other code become
                    // IO_HTTP_ERROR.
                    if (responseCode != 200 && responseCode != 206) {
                        switch (responseCode) {
                            case 301:
                            case 302:
                            case 303:
                            case 307:
                                String location = connection.getHeaderField("Location");
                                // The location is recorded on this thread's context, which is what
                                // makes the recursive call request it. The recursive call reuses
                                // the original method and body, so a 303 after a POST is sent as a
                                // POST again.
                                requestContext.redirectChain.add(location);
                                // The pending mark for this key is released before the recursive
                                // call, so a redirect back to a URL fetched on this thread does
                                // not wait on this call's own mark.
                                CacheManager.unmarkPending(key);
                                keyPending = false;
                                // The recursive result is returned as is; the finally below still
                                // closes this connection, and the outer finally skips the release
                                // because keyPending is false.
                                return nativeMakeHttpRequestCallback(location, method, requestHeaders, requestTypeValue, body);
                            case 404:
                                throw new DRMAgentException("Error occurred while executing HTTP callback: "
                                        + responseCode, DRMError.IO_HTTP_ERROR_NOT_FOUND);
                            case 401:
                            case 500:
                                throw new DRMAgentException("Error occurred while executing HTTP callback: "
                                        + responseCode, DRMError.IO_HTTP_ERROR);
                            default:
                                throw new DRMAgentException("Unhandled response code: " + responseCode,
                                        DRMError.IO_HTTP_ERROR);
                        }
                    }
                    httpRequestCallbackResponse.mResponseCode = responseCode;
                    // Headers are saved as one CRLF-separated string, the same form the cache
                    // stores and the cache-hit path returns.
                    httpRequestCallbackResponse.mResponseHeaders = readHeaders(connection);
                    switch (httpMethod) {
                        case POST:
                        case GET:
                            // Clock synchronisation responses are read without regard to
                            // Content-Length; other GET and POST bodies use readResponse, and HEAD
                            // reads no body.
                            if (requestType == HTTPConnectionHelper.RequestType.CLOCK_SYNCH) {
                                readResponseForSecureTime(connection, httpRequestCallbackResponse);
                                break;
                            }
                            readResponse(connection, httpRequestCallbackResponse);
                            break;
                        case HEAD:
                            break;
                        default:
                            throw new IllegalStateException("Unhandled HTTP request type: " + method);
                    }
                    System.currentTimeMillis();
                    // The response is stored in the cache only when caching was enabled at the
                    // start of the call; the pooled body buffer is passed to CacheManager as it
                    // is.
                    if (cachingEnabled) {
                        CacheManager.store(CacheManager.createContentFromBuffer(key, method,
                                httpRequestCallbackResponse.mResponseCode, httpRequestCallbackResponse.mResponseHeaders,
                                httpRequestCallbackResponse.mResponseBodyLength,
                                httpRequestCallbackResponse.mResponseBodyByteBuffer));
                    }
                } finally {
                    // Runs on every path once a connection exists, including errors and redirects.
                    DrmAgentUtils.closeRequest(connection, null);
                }
                return httpRequestCallbackResponse;
            } finally {
                // Releases the mark on every exit path unless a redirect already released it.
                if (keyPending) {
                    CacheManager.unmarkPending(key);
                }
            }
        } catch (DRMAgentException dRMAgentException) {
            dRMAgentException.getMessage();
            httpRequestCallbackResponse.mResponseHeaders = null;
            httpRequestCallbackResponse.mResponseBodyLength = 0;
            if (httpRequestCallbackResponse.mResponseBodyByteBuffer != null) {
                ObjectPool.getByteBufferObjectPool().releaseObject(httpRequestCallbackResponse.mResponseBodyByteBuffer);
            }
            httpRequestCallbackResponse.mResponseBodyByteBuffer = null;
            int jniError;
            switch (dRMAgentException.getDRMError()) {
                case IO_HTTP_ERROR_NOT_FOUND:
                    httpRequestCallbackResponse.mResponseCode = 404;
                    // falls through: a missing resource is reported as an HTTP error
                case IO_HTTP_ERROR:
                    // Both not-found and other HTTP errors are reported as -49; only not-found
                    // also sets the response code to 404.
                    jniError = -49;
                    break;
                case IO_HTTP_OFFLINE_MODE_ERROR:
                    jniError = -52;
                    break;
                default:
                    // Any other DRMError is reported as -44, the same code used for non-DRM
                    // exceptions below.
                    jniError = -44;
                    break;
            }
            httpRequestCallbackResponse.mJNIError = jniError;
            return httpRequestCallbackResponse;
        } catch (Exception exception) {
            exception.getMessage();
            httpRequestCallbackResponse.mResponseHeaders = null;
            if (httpRequestCallbackResponse.mResponseBodyByteBuffer != null) {
                ObjectPool.getByteBufferObjectPool().releaseObject(httpRequestCallbackResponse.mResponseBodyByteBuffer);
            }
            httpRequestCallbackResponse.mResponseBodyByteBuffer = null;
            httpRequestCallbackResponse.mResponseBodyLength = 0;
            httpRequestCallbackResponse.mJNIError = -44;
            return httpRequestCallbackResponse;
        }
    }

    /**
     * Updates the parsed playlist model for headless HLS content when the native layer downloads a
     * playlist; other content is ignored and any failure is swallowed.
     */
    public static void nativePlaylistDownloadedCallback(Object content, String uuid, String baseUrl, String url, String playlistData) {
        DRMContentImpl contentImpl = (DRMContentImpl) content;
        if (contentImpl.isHeadlessHLS()) {
            try {
                String.format("Playlist downloaded: uuid=%s baseURL=%s url=%s", uuid, baseUrl, url);
                String.format("Playlist downloaded: playlist=%s", playlistData);
                HlsPlaylist2 playlist = ((HlsManifest) contentImpl.getMediaManifest()).getPlaylist();
                URL base = new URL(baseUrl);
                String relativeUrl = url.startsWith("./") ? url.substring(2) : url;
                // A leading "./" is dropped and the rest is appended to the base URL's directory:
                // base ".../v/master.m3u8" with url "./low/index.m3u8" gives
                // ".../v/low/index.m3u8".
                URI uri = URI.create(base.toURI().resolve(".").toString() + relativeUrl);
                HlsPlaylist2 target;
                // If the root is itself a media playlist, or no child playlist has that URL, the
                // new data goes into the root playlist.
                if (playlist.mediaPlaylist || (target = playlist.findPlaylistByUrl(uri.toURL().toString())) == null) {
                    target = playlist;
                }
                // Live content is always re-parsed because its playlist changes; other content is
                // parsed only when the target holds no content yet.
                if (contentImpl.isLive() || !target.hasContent()) {
                    target.parseContent(playlistData.getBytes());
                }
                target.playlistContent.getBytes();
                // Properties from the root playlist are copied onto the target after it has been
                // parsed.
                target.copyProperties(playlist.getProperties());
            } catch (Exception exception) {
                exception.getMessage();
            }
        }
    }

    /**
     * Only checks that the content is non-null; nothing is released here.
     */
    public static void nativeReleaseDRMcontent(DRMContent content) {
        Assertions.checkArgument(content != null);
    }

    /**
     * Resolves a key URL and fetches its key information through the content's key extension
     * manager, only for headless HLS content or an MS_PR_HLS key extension; otherwise, on timeout
     * or on failure, the result is null.
     */
    public static Object nativeRetriveKeyInformation(Object content, String uuid, String baseUrl, String playlistUrl, String keyUrl) {
        final DRMContentImpl contentImpl = (DRMContentImpl) content;
        if (contentImpl.isHeadlessHLS() || contentImpl.getKeyExtensionManager() != null
                && contentImpl.getKeyExtensionManager().getExtensionType() == KeyExtensionManager.KeyExtensionType.MS_PR_HLS) {
            // An absolute http or https key URL is used as is. A relative one is resolved against
            // the playlist's directory, and the playlist URL against the base URL's directory
            // unless both are equal: base ".../v/master.m3u8", playlist "low/index.m3u8" and key
            // "key.bin" give ".../v/low/key.bin".
            final URI keyUri = !keyUrl.startsWith("http://") && !keyUrl.startsWith("https://")
                    ? URI.create((!baseUrl.equals(playlistUrl) ? URI.create(URI.create(baseUrl).resolve(".").toString() + playlistUrl)
                    : URI.create(baseUrl)).resolve(".").toString() + keyUrl) : URI.create(keyUrl);
            // The worker thread hands its result over through the Exchanger while the caller waits
            // for it at most 20 seconds; a timeout or interrupt makes the caller return null.
            final Exchanger<KeyExtensionManager.KeyInformation> exchanger = new Exchanger<>();
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    KeyExtensionManager.KeyInformation information;
                    try {
                        information = contentImpl.getKeyExtensionManager().getKeyInformation(contentImpl, keyUri.toString());
                    } catch (Throwable throwable) {
                        // On failure the worker first hands null to the caller, so the caller
                        // returns quickly instead of waiting out the timeout. A headless content
                        // without a key extension manager fails here with NullPointerException and
                        // takes this route. The rethrown Throwable is caught again when it is an
                        // Exception, while an Error ends the thread.
                        try {
                            exchanger.exchange(null);
                            throw throwable;
                        } catch (Exception exception) {
                            exception.getMessage();
                            return;
                        }
                    }
                    try {
                        exchanger.exchange(information);
                    } catch (Exception exception) {
                        exception.getMessage();
                    }
                }
            }).start();
            try {
                return exchanger.exchange(null, 20L, TimeUnit.SECONDS);
            }
            catch (Exception exception) {
                exception.getMessage();
                return null;
            }
        }
        return null;
    }

    /**
     * Loads the library first when a context is given; any non-zero native result means trusted
     * time.
     */
    public static boolean isTimeTrusted(Context context) {
        if (context != null) {
            DRMAgentNativeBridge.loadAgentLibrary(context);
        }
        return DRMAgentNativeBridge.nativeIsTimeTrusted() != 0;
    }

    /**
     * UUID.nameUUIDFromBytes builds a name-based MD5 UUID, so the same device ID bytes always map
     * to the same UUID.
     */
    public static UUID getPlayReadyDeviceID() {
        byte[] deviceId = DRMAgentNativeBridge.nativeGetPlayReadyDeviceID();
        return UUID.nameUUIDFromBytes(deviceId);
    }

    /**
     * Gathers version, CPU, build, system and memory details. CPU model falls back from "model
     * name" to "Processor" and vendor from "vendor_id" to "Hardware"; a null argument keeps the
     * memory info stored by an earlier call.
     */
    public static void printVersionInfo(ActivityManager.MemoryInfo info) {
        if (info != null) {
            DRMAgentNativeBridge.memoryInfo = info;
        }
        DRMAgentVersionInfo versionInfo = DRMAgent.DRMAgentFactory.getDRMVersion();
        String cpuInfo = DRMAgentNativeBridge.readCPUInfo();
        if (DRMAgentNativeBridge.getCPUInfoField(cpuInfo, "model name") == null) {
            DRMAgentNativeBridge.getCPUInfoField(cpuInfo, "Processor");
        }
        if (DRMAgentNativeBridge.getCPUInfoField(cpuInfo, "vendor_id") == null) {
            DRMAgentNativeBridge.getCPUInfoField(cpuInfo, "Hardware");
        }
        versionInfo.getAPIVersion();
        versionInfo.getAPIBuildDate();
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        String manufacturer = Build.MANUFACTURER;
        String release = Build.VERSION.RELEASE;
        System.getProperty("os.name");
        System.getProperty("os.version");
        System.getProperty("os.arch");
        DrmAgentUtils.formatByteSize(DRMAgentNativeBridge.memoryInfo.availMem);
        DRMAgentNativeBridge.getTotalMemoryAvailable(DRMAgentNativeBridge.memoryInfo);
        DrmAgentUtils.formatByteSize(DRMAgentNativeBridge.memoryInfo.threshold);
        boolean lowMemory = DRMAgentNativeBridge.memoryInfo.lowMemory;
    }

    /**
     * Starts the native agent and returns its handle. The log level and library are set up first,
     * then data and library directories, device identity and app info are collected into
     * DRMAgentInitializationData for nativeInitializeAgent. Device info is saved only after
     * initialization succeeds, so a failed start leaves the stored identity as it was.
     */
    public static long initialize(Context context, byte[] configurationData, DRMLogLevel drmLogLevel, boolean regenerateDeviceInfo, int flags, boolean pkiAvailable) throws DRMAgentException {
        DRMAgentLogger.setLogLevel(drmLogLevel);
        DRMAgentNativeBridge.loadAgentLibrary(context);
        String dataDirectory = DrmAgentUtils.getDataDirectory(context);
        if (!pkiAvailable) {
            boolean hdsAvailable = DRMAgentNativeBridge.pkiInstalled | DRMAgentNativeBridge.validatePlayReadyHdsFile(dataDirectory);
        }
        context.getPackageName();
        // New objects for every initialization; they travel inside the initialization data, and
        // printMiscellaneousInfo later reads the same objects.
        radInfo = new RADInfo();
        coreAgentInfo = new CoreAgentInfo();
        String libraryDirectory = DrmAgentUtils.getLibraryDirectory(context);
        // For NEXPLAYER, the directory of that player's engine library is found through the class
        // loader's findLibrary by reflection and put in front of the app's library directory,
        // joined by ':'. For example ".../lib/arm64/libnexplayerengine.so" with directory D gives
        // ".../lib/arm64:D".
        if (DrmAgentUtils.state == PlayerType.NEXPLAYER) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Method method = classLoader.getClass().getMethod("findLibrary", String.class);
                method.setAccessible(true);
                String nexPlayerLibrary = (String) method.invoke(classLoader, "nexplayerengine");
                if (nexPlayerLibrary != null && !nexPlayerLibrary.isEmpty()) {
                    libraryDirectory = nexPlayerLibrary.substring(0, nexPlayerLibrary.indexOf("/libnexplayerengine.so")) + ":" + libraryDirectory;
                }
            }
            catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException exception) {
                throw new DRMAgentException("Failed to initialize the DRM Agent: Error while retrieving NexPlayer library path", DRMError.NATIVE_LIBRARY_LOAD_ERROR, exception);
            }
        }
        DeviceIdentity.DeviceIdInfo deviceInfo = DeviceIdentity.loadDeviceInfo(context, dataDirectory, regenerateDeviceInfo);
        String identifier = DeviceIdentity.getIdentifier(deviceInfo);
        String manufacturer = Build.MANUFACTURER;
        // Stays -1 when the minimum SDK version cannot be read; that failure does not stop
        // initialization.
        int minSdkVersion = -1;
        try {
            minSdkVersion = DrmAgentUtils.getMinSdkVersion(context);
        }
        catch (Exception exception) {
            // the minimum SDK version stays -1
        }
        DRMAgentInitializationData.AppInfo appInfo = new DRMAgentInitializationData.AppInfo(dataDirectory, libraryDirectory,
                context.getPackageName(), DRMAgent.DRMAgentFactory.getDRMVersion().getAPIVersion(), minSdkVersion,
                context.getApplicationInfo().targetSdkVersion);
        // The PKI flag sent to the native layer is true when the caller says PKI is available or
        // installPKI succeeded earlier; the caller's own value is also passed on its own.
        DRMAgentInitializationData initializationData = new DRMAgentInitializationData(appInfo, DrmAgentUtils.isTvDevice(context),
                Build.MANUFACTURER, Build.MODEL, identifier, drmLogLevel.ordinal(), configurationData,
                pkiAvailable || DRMAgentNativeBridge.pkiInstalled, flags, pkiAvailable, radInfo, coreAgentInfo);
        long handle = 0L;
        try {
            handle = DRMAgentNativeBridge.nativeInitializeAgent(initializationData);
            // -15 is the native error result of a failed initialization
            if (handle == -15L) {
                throw new DRMAgentException("Failed to initialize the DRM Agent: " + handle, DRMError.GENERAL_DRM_ERROR);
            }
        }
        catch (NativeLayerException nativeLayerException) {
            nativeLayerException.getMessage();
            switch (nativeLayerException.getDRMError()) {
                case RAD_PARSE_ERROR:
                    throw new DRMAgentException("Error parsing RAD", DRMError.RAD_PARSE_ERROR);
                case API_USAGE_EXPIRED:
                    throw new DRMAgentException("API usage expired", DRMError.API_USAGE_EXPIRED);
                case DEVICE_NOT_TIED:
                    throw new DRMAgentException("Device not tied", DRMError.DEVICE_NOT_TIED);
                case DRM_DATABASE_KEY_MISMATCH:
                    throw new DRMAgentException("Could not unlock DRM store", DRMError.DRM_DATABASE_KEY_MISMATCH);
                case OS_NOT_SUPPORTED:
                    throw new DRMAgentException("Operating system not supported", DRMError.OS_NOT_SUPPORTED);
                default:
                    DrmAgentUtils.deleteLicenseFiles(context);
                    throw new DRMAgentException("Failed to initialize the DRM Agent: " + handle + "(" + nativeLayerException.getDRMError()
                            + "/" + nativeLayerException.getOriginalNativeError() + ")", nativeLayerException.getDRMError());
            }
        }
        DeviceIdentity.saveDeviceInfo(context, deviceInfo);
        return handle;
    }

    /**
     * The native result is not checked; the PKI flag is cleared so the next initialize does not
     * count an earlier install.
     */
    public static void uninitialize(long handle) {
        DRMAgentNativeBridge.nativeUninitializeAgent(handle);
        pkiInstalled = false;
    }

    /**
     * Copies the seven local check results from Dasland, then runs a SafetyNet check only when the
     * native layer supplies an API key. Attestation statuses other than SECURE or INSECURE leave
     * the result's default status. A report is collected only when requested and the device is
     * judged insecure, and it is Base64-encoded; any exception becomes GENERAL_DRM_ERROR.
     */
    public static SecureDeviceResult performSecureDeviceCheck(boolean collectReport, Context context) throws DRMAgentException {
        SecureDeviceResult result = new SecureDeviceResult();
        try {
            Dasland dasland = new Dasland(context, false);
            SecureDeviceResult2 checkResult = dasland.secureDeviceCheck();
            result.mPropertyCheckFailed = checkResult.propertyCheckFailed;
            result.mFileSystemCheckFailed = checkResult.fileSystemCheckFailed;
            result.mExecutableCheckFailed = checkResult.executableCheckFailed;
            result.mDirectoryPermissionCheckFailed = checkResult.directoryPermissionCheckFailed;
            result.mPackagesAndApksCheckFailed = checkResult.packagesAndApksCheckFailed;
            result.mRuntimeCheckFailed = checkResult.runtimeCheckFailed;
            result.mEmulatorCheckFailed = checkResult.emulatorCheckFailed;
            // A native call, so the agent library must already be loaded, for example by
            // ensureCanPerformSecureDeviceCheck or initialize.
            String apiKey = DRMAgentNativeBridge.nativeExtractGoogleSafetyNetApiKey();
            if (apiKey != null) {
                SecureDeviceResult2.AttestationStatus attestationStatus = dasland.safetyNetCheck(apiKey);
                if (attestationStatus == SecureDeviceResult2.AttestationStatus.SECURE) {
                    result.mSafetyNetCheckStatus = SecureDeviceResult.SafetyNetCheckResult.SECURE;
                } else if (attestationStatus == SecureDeviceResult2.AttestationStatus.INSECURE) {
                    result.mSafetyNetCheckStatus = SecureDeviceResult.SafetyNetCheckResult.INSECURE;
                }
            }
            result.toString();
            if (collectReport) {
                result.mRootCheckReport = result.isSecureDevice() ? null : Base64.encodeBytes(dasland.collectReport());
            }
            return result;
        }
        catch (Exception exception) {
            throw new DRMAgentException("Unexpected error: " +
                    exception.getMessage(), DRMError.GENERAL_DRM_ERROR);
        }
    }

    /**
     * Loads the library and turns the native support result into a DRMError; only SUCCESS returns
     * normally, NOT_SUPPORTED and RAD_PARSE_ERROR get their own messages, and all other errors
     * share one.
     */
    public static void ensureCanPerformSecureDeviceCheck(long handle, Context context) throws DRMAgentException {
        DRMAgentNativeBridge.loadAgentLibrary(context);
        DRMError error = NativeErrorCode.toDrmError(DRMAgentNativeBridge.nativeVerifyRootDetectionSupportFeature(handle));
        if (error != DRMError.SUCCESS) {
            switch (error) {
                case NOT_SUPPORTED:
                    throw new DRMAgentException("Root-check not supported", error);
                case RAD_PARSE_ERROR:
                    throw new DRMAgentException("Error parsing RAD", error);
                default:
                    throw new DRMAgentException("Unexpected error", error);
            }
        }
    }

    /**
     * Reads coreAgentInfo and radInfo, so it needs a prior initialize and no release since; the
     * generation date is skipped when generationDate is -1.
     */
    public static void printMiscellaneousInfo() {
        coreAgentInfo.getVersion();
        coreAgentInfo.getBuildDate();
        RADInfo info = DRMAgentNativeBridge.radInfo;
        if (info.generationDate != -1) {
            info.getGenerationDate();
        }
        DRMAgentNativeBridge.radInfo.getExpirationDate();
        int type = DRMAgentNativeBridge.radInfo.type;
    }

    /**
     * The native methods below are bound to the library loaded by loadAgentLibrary; calling one
     * before a library providing it is loaded throws UnsatisfiedLinkError.
     */
    public static native void free(long pointer);

    public static native void releaseByteBuffer(ByteBuffer buffer);

    public static native ByteBuffer createByteBuffer(int size);

    public static native byte[] nativeGenerateReport();

    private static native int nativeGetLastError();

    private static native int nativeSetAVOutputState(int state, boolean enabled);

    private static native int nativeEnableNativeLogging(boolean enable);

    public static native void nativeSetAR();

    public static native boolean nativeGetAD();

    public static native boolean nativeExtractAnonymizeIPAddressForAnalytics();

    public static native String nativeExtractAnalyticsUrl();

    public static native String nativeExtractGoogleSafetyNetApiKey();

    public static native long nativeResolveDaandContextHandle();

    private static native byte[] nativeGetPlayReadyDeviceID();

    private static native long nativeInitializeAgent(DRMAgentInitializationData initializationData);

    private static native int nativeUninitializeAgent(long handle);

    private static native DomainInformation[] nativeDomainsGetInfo(long handle);

    private static native int nativeDatabaseStoreReset();

    private static native int nativeDatabaseStoreCleanup();

    private static native int nativeIsTimeTrusted();

    private static native int nativeVerifyRootDetectionSupportFeature(long handle);

    private static native GenerateJoinDomainChallengeResponse nativeGenerateJoinDomainChallenge(long handle, InputStream inputStream, int length, String accountId, String serviceId);

    /**
     * Returns -1 on failure, the only value installPKI treats as an error.
     */
    private static native int nativeLoadPkiCredentials(byte[] data, int length, int type, String storageDirectory);

    /**
     * Writes the response data and type into the holder, which installLicense turns into an
     * InstallEntitlementResponse.
     */
    private static native int nativeInstallDrmData(long handle, long contentHandle, InputStream inputStream, int length, int requestType, String requestData, String friendlyName, NativeInstallLicenseResponseHolder holder);

    private static native GenerateLeaveDomainChallengeResponse nativeGenerateLeaveDomainChallenge(long handle, byte[] accountId, byte[] serviceId);

    private static native int nativeShakedown();

    /**
     * Installs a license or other entitlement through the native layer and wraps the holder's
     * output in an InstallEntitlementResponse. Results 0, -11 and -12 all count as success.
     * Failures map -50 and -45 to ENTITLEMENT_PROCESSING_ERROR, -49 to IO_HTTP_ERROR, -44 to
     * IO_NETWORK_ERROR and anything else to GENERAL_DRM_ERROR; -49 and -44 are also the codes
     * nativeMakeHttpRequestCallback reports.
     */
    public static InstallEntitlementResponse installLicense(long handle, long contentHandle, InputStream inputStream, int length, InstallEntitlementRequest.InstallEntitlementRequestType requestType, String requestData) throws DRMAgentException {
        NativeInstallLicenseResponseHolder holder = new NativeInstallLicenseResponseHolder();
        requestType.name();
        requestType.getInternalOrdinal();
        int result = DRMAgentNativeBridge.nativeInstallDrmData(handle, contentHandle, inputStream, length, requestType.getInternalOrdinal(), requestData,
                DrmAgentUtils.config.getJoinDomainFriendlyName(), holder);
        if (result != 0 && result != -11 && result != -12) {
            DRMError error = DRMError.GENERAL_DRM_ERROR;
            switch (result) {
                case -50:
                case -45:
                    error = DRMError.ENTITLEMENT_PROCESSING_ERROR;
                    break;
                case -49:
                    error = DRMError.IO_HTTP_ERROR;
                    break;
                case -44:
                    error = DRMError.IO_NETWORK_ERROR;
                    break;
                default:
                    break;
            }
            throw new DRMAgentException("Error installing entitlement: " + result, error);
        }
        // A successful install also asks for a shakedown, which is skipped if one ran less than 10
        // seconds earlier.
        DRMAgentNativeBridge.systemShakedown();
        InstallEntitlementResponse response = new InstallEntitlementResponse();
        response.setInstallEntitlementResponseBuffer(holder.responseData);
        response.setInstallEntitlementResponseType(InstallEntitlementResponse.InstallEntitlementResponseType.valueOf(holder.responseType));
        return response;
    }

    /**
     * Loads the library, reads the whole stream into memory, closes it and passes the bytes, the
     * PKI type's internal ordinal and the data directory to the native loader. A -1 result and any
     * other exception both become PKI_INSTALLATION_INVALID_DATA; a DRMAgentException raised inside
     * is rethrown unchanged. pkiInstalled is set only when no exception occurred.
     */
    public static void installPKI(Context context, PKIType pKIType, InputStream inputStream) {
        String dataDirectory = DrmAgentUtils.getDataDirectory(context);
        DRMAgentNativeBridge.loadAgentLibrary(context);
        try {
            byte[] data = DRMAgentNativeBridge.readBytes(inputStream);
            inputStream.close();
            int result = DRMAgentNativeBridge.nativeLoadPkiCredentials(data, data.length, pKIType.getInternalOrdinal(), dataDirectory);
            if (result == -1) {
                throw new DRMAgentException("Error installing PKI: " + result, DRMError.PKI_INSTALLATION_INVALID_DATA);
            }
        }
        catch (DRMAgentException dRMAgentException) {
            throw dRMAgentException;
        }
        catch (Exception exception) {
            throw new DRMAgentException("Error installing PKI: " +
                    exception.getMessage(), DRMError.PKI_INSTALLATION_INVALID_DATA);
        }
        pkiInstalled = true;
    }

    /**
     * Per-thread HTTP state used by nativeMakeHttpRequestCallback to choose the URL to request and
     * to record redirect locations.
     */
    public static final class RequestContext {
        public String originalUrl;
        public String currentUrl;
        /**
         * Initial capacity 3 is only a sizing hint; the list grows with every redirect recorded on
         * the thread.
         */
        public List<String> redirectChain = new ArrayList<>(3);

        public final boolean hasRedirects() {
            return this.redirectChain.size() > 0;
        }
    }

    /**
     * Result handed back to the native caller. mJNIError stays 0 unless an error path sets it,
     * mResponseCode stays -1 until a code is known, and a non-null body buffer is a pooled buffer
     * flipped so its first mResponseBodyLength bytes hold the body.
     */
    public static class HttpRequestCallbackResponse {
        public ByteBuffer mResponseBodyByteBuffer;
        public String mResponseHeaders;
        public int mJNIError = 0;
        public int mResponseCode = -1;
        public int mResponseBodyLength = 0;
    }

    /**
     * Integer codes 1 to 9 plus three display values that reuse 1 to 3. CODE_ONE to CODE_THREE are
     * assigned in the static block, so unlike the other fields they are not compile-time
     * constants: they cannot be switch case labels and are not inlined into other classes.
     */
    public static final class NativeStatusCodes {
        private static final int[] allCodes;
        public static final int CODE_ONE;
        public static final int CODE_TWO;
        public static final int CODE_THREE;
        public static final int CODE_FOUR = 4;
        public static final int CODE_FIVE = 5;
        public static final int CODE_SIX = 6;
        public static final int CODE_SEVEN = 7;
        public static final int CODE_EIGHT = 8;
        public static final int CODE_NINE = 9;
        public static final int EXTERNAL_DISPLAY = 1;
        public static final int PRESENTATION_DISPLAY = 2;
        public static final int SECURE_DISPLAY = 3;

        static {
            CODE_ONE = 1;
            CODE_TWO = 2;
            CODE_THREE = 3;
            allCodes = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
        }

        /**
         * Protected on a final class, so instances can only be made inside this class or its
         * package.
         */
        protected NativeStatusCodes() {
        }
    }
}
