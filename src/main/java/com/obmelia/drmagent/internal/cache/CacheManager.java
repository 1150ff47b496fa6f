/*
 * Keeps cache items either in a process-wide map or as files below cacheDir, and serializes access
 * per cache name with a read/write lock that is created on first use and dropped when its counts
 * return to zero. store and storeFromStream write under the write lock; load, exists and the sync
 * methods read under the read lock. A loaded file item can keep its read lock until the stream it
 * was read from is closed, so callers that open content must close its stream. Storing a media
 * info item also records its name in the "cache.idx" index item. The sync methods walk the tracks
 * and segments of a media info and set or clear each segment's isLast flag from whether its parts
 * can be opened.
 */
package com.obmelia.drmagent.internal.cache;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMCacheInfo;
import com.obmelia.drmagent.DRMCacheState;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DrmAgentUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * All members are static, so the locks, maps and settings are shared by every caller in the
 * process.
 */
public final class CacheManager {

    /**
     * Root for file mode. Names without a '-' map straight into it, and names with one map into
     * nested folders below it (see fileFor); clearAll empties it.
     */
    public static String cacheDir = "/sdcard/obmelia-cache/";
    public static boolean enabled = true;

    /**
     * One entry per name that is locked or being waited for. unlock removes the entry once both
     * counts reach zero, so names that are no longer in use do not keep an entry.
     */
    private static Map<String, CacheEntryLock> lockEntries = new ConcurrentHashMap<>();
    /**
     * Guards the creation, counting and removal of lockEntries entries, and clearAll. It is
     * released in lock() before waiting on a per-name lock, so a slow item never blocks other
     * names.
     */
    private static Lock globalLock = new ReentrantLock();

    /**
     * Items also kept in memory after store; load and exists check here before touching the file.
     */
    private static Map<String, CacheItem> memoryItems = new ConcurrentHashMap();

    /**
     * Names flagged by markPending. The boolean results of add and remove tell the caller whether
     * the flag was newly set or was present.
     */
    private static Set<String> pendingKeys = Collections.synchronizedSet((new HashSet<>()));

    /**
     * Backing store in in-memory mode. It is a synchronized HashMap, since items with different
     * names are stored under different per-name locks.
     */
    private static Map<String, CacheItem> memoryContent = Collections.synchronizedMap(new HashMap<String, CacheItem>());
    /**
     * Sends store, load, exists, evict and removal to memoryContent instead of files.
     * storeFromStream refuses to run in this mode.
     */
    public static boolean inMemoryMode = false;
    public static String defaultKeyName = "__DEFAULT__";
    /**
     * When set, buildKey ignores everything from the first '?', so URLs that differ only in their
     * query give the same key.
     */
    public static boolean stripQueryString = false;

    /**
     * Returned by lock and passed back to unlock. readMode tells unlock which counter to decrement
     * after releasing the lock.
     */
    public static final class LockHandle {
        public Lock lock;
        public boolean readMode;
    }

    /**
     * readers and writers count handles that were requested and not yet released, including
     * callers still waiting in tryLock. They are bumped before waiting so the entry cannot be
     * dropped under a waiter.
     */
    public static final class CacheEntryLock {
        public ReentrantReadWriteLock rwLock;
        public int readers;
        public int writers;
    }

    /**
     * Public form of unlock. The stream close in load uses it to give back a read lock after load
     * has returned.
     */
    public static void release(String cacheKey, LockHandle handle) {
        unlock(cacheKey, handle);
    }

    /**
     * Returns false when the name was already marked.
     */
    public static boolean markPending(String itemCacheName) {
        return pendingKeys.add(itemCacheName);
    }

    public static boolean unmarkPending(String itemCacheName) {
        return pendingKeys.remove(itemCacheName);
    }

    /**
     * Holding globalLock stops new lock entries from being created while files are removed.
     * Per-name locks that are already held are not waited for.
     */
    public static void clearAll() {
        globalLock.lock();
        memoryItems.clear();
        try {
            if (inMemoryMode) {
                memoryContent.clear();
            } else {
                final File file = new File(cacheDir);
                if (file.exists()) DrmAgentUtils.deleteDirectoryContents(file);
            }
        } finally {
            globalLock.unlock();
        }
    }

    /**
     * Throws INVALID_STATE when no entry exists for the name, for example when the same handle is
     * released twice after its counts reached zero.
     */
    private static void unlock(String cacheName, LockHandle handle) {
        globalLock.lock();
        try {
            final CacheEntryLock lockHolder = lockEntries.get(cacheName);
            if (lockHolder == null) {
                throw new DRMAgentException("No lock holder available when going to unlock: " + cacheName, DRMError.INVALID_STATE);
            }
            handle.lock.unlock();
            lockHolder.readers -= handle.readMode ? 1 : 0;
            lockHolder.writers -= handle.readMode ? 0 : 1;
            // lock() changes the counts under the same global lock, so zero here means nobody
            // holds or awaits this entry; a later lock() creates a fresh one.
            if (lockHolder.readers == 0 && lockHolder.writers == 0) {
                lockEntries.remove(cacheName);
            }
        } finally {
            globalLock.unlock();
        }
    }

    /**
     * In file mode the read lock makes this wait for any store or evict of the same name that
     * holds the write lock.
     */
    public static boolean exists(String cacheName) {
        if (inMemoryMode) {
            return memoryContent.containsKey(cacheName);
        }
        LockHandle cacheHandle = lock(cacheName, false);
        try {
            // Persistent items kept in memory count as present even without touching the file.
            if (memoryItems.containsKey(cacheName)) {
                return true;
            }
            final File fileForCacheName = fileFor(cacheName);
            return fileForCacheName.exists();
        } finally {
            unlock(cacheName, cacheHandle);
        }
    }

    /**
     * Writes the item under the write lock; in file mode an existing file is kept unless
     * allowOverwrite is set. Any write failure deletes the file being written and rethrows as
     * DRMAgentException. After the lock is released, a CACHED_MEDIA_INFO item also adds its name
     * to the index.
     */
    public static void store(CacheItem item) {
        LockHandle handle = lock(item.cacheName, true);
        try {
            if (inMemoryMode) {
                memoryContent.put(item.cacheName, item);
            } else {
                final File storeFile = fileFor(item.cacheName);
                // Returning here still releases the lock through the outer finally.
                if (storeFile.exists() && !item.allowOverwrite) {
                    //noinspection UnnecessaryReturnStatement
                    return;
                } else {
                    final File fileToUse;
                    // A pinned item goes to name + ".cmt" first, so an existing target is deleted
                    // and replaced only after the new content is fully written.
                    if (item.isPinned()) {
                        fileToUse = new File(
                                storeFile.getParent(),
                                storeFile.getName() + ".cmt"
                        );
                    } else {
                        fileToUse = storeFile;
                    }
                    // Creates the parent folders and an empty file, or throws
                    // IO_FILE_CREATION_FAILED.
                    prepareFile(item.cacheName, fileToUse);

                    try {
                        final boolean zipFlag = item.isReadOnly();

                        OutputStream fileStream;
                        ZipOutputStream zip = null;

                        // item.getSize() sets the buffer size and must be positive, since
                        // BufferedOutputStream rejects zero or less; that case ends in the generic
                        // catch below as CACHE_CONSISTENCY_ERROR.
                        fileStream = new BufferedOutputStream(
                                new FileOutputStream(fileToUse),
                                item.getSize()
                        );

                        // the item is then written as the single entry of a zip archive
                        if (zipFlag) {
                            zip = new ZipOutputStream(fileStream);
                            zip.setMethod(ZipOutputStream.DEFLATED);
                            // load and readType accept a zipped file only if its first entry has
                            // exactly this name.
                            zip.putNextEntry(new ZipEntry("CachedItem"));
                            fileStream = new BufferedOutputStream(zip, 0x1000);
                        }

                        DataOutputStream output = new DataOutputStream(fileStream);
                        try {
                            item.write(output);
                            output.flush();
                        } finally {
                            // closeEntry finishes the deflated entry even when write threw;
                            // closing output then closes the whole chain down to the file.
                            if (zipFlag) zip.closeEntry();
                            output.close();
                        }
                        // pinned items are written next to the target first and then moved into place
                        if (item.isPinned()) {
                            //remove the original (in case it happened to be there)
                            storeFile.delete();
                            //rename this one
                            fileToUse.renameTo(storeFile);
                        }
                        // Persistent items are also kept as objects, so load and exists return
                        // them without reading the file.
                        if (item.getType().isPersistent()) {
                            memoryItems.put(item.cacheName, item);
                        }
                    } catch (DRMAgentException e) {
                        // Only fileToUse is deleted. For a pinned item that is the .cmt file, so
                        // an older target file survives a failed write.
                        deleteFiles(item.cacheName, fileToUse);
                        throw e;
                    } catch (InterruptedIOException e) {
                        // Restores the interrupt flag consumed by the I/O so callers further up
                        // still see the interruption.
                        Thread.currentThread().interrupt();
                        deleteFiles(item.cacheName, fileToUse);
                        throw new DRMAgentException("Interrupted while storing cache item: " + e.getMessage(), DRMError.INTERRUPTED);
                    } catch (IOException e) {
                        deleteFiles(item.cacheName, fileToUse);
                        throw new DRMAgentException("Error while storing cache item: " + e.getMessage(), DRMError.IO_HTTP_READ_ERROR, e);
                    } catch (Exception e) {
                        deleteFiles(item.cacheName, fileToUse);
                        throw new DRMAgentException("Error while storing cache item: " + e.getMessage(), DRMError.CACHE_CONSISTENCY_ERROR, e);
                    }
                }
            }
        } finally {
            unlock(item.cacheName, handle);
        }
        // Done after the item's lock is released. Synchronizing on the class keeps two concurrent
        // media info stores from both reading the old index and one dropping the other's name; add
        // returns false for a known name, so no rewrite happens.
        if (item.getType() == CacheItemType.CACHED_MEDIA_INFO) {
            synchronized (CacheManager.class) {
                CacheIndex index = loadIndex();
                if (index == null) index = new CacheIndex();
                if (index.mCacheNames.add(item.cacheName)) store(index);
            }
        }
    }

    /**
     * Copies size bytes from input into a new file through CachedMediaContent.store. An existing
     * file is left as it is and input is not read. On any failure the partly written file is
     * removed before the exception propagates.
     */
    public static void storeFromStream(CachedMediaContent item, InputStream input, int size) throws IOException, InterruptedException {
        LockHandle handle = lock(item.cacheName, true);
        try {
            if (inMemoryMode) {
                throw new UnsupportedOperationException("Storing from stream is not supported by in-memory cache");
            }

            final File storeFile = fileFor(item.cacheName);
            // Returning here leaves the caller's stream unconsumed.
            if (storeFile.exists()) return;

            prepareFile(item.cacheName, storeFile);

            try {
                OutputStream fileStream;
                fileStream = new BufferedOutputStream(
                        new FileOutputStream(storeFile),
                        50 * 1024
                );

                DataOutputStream output = new DataOutputStream(fileStream);
                try {
                    item.store(output, input, size);
                    output.flush();
                } finally {
                    output.close();
                }
            } catch (InterruptedException e) {
                // removeItem takes no lock itself; the write lock held here covers the deletion.
                removeItem(item.cacheName);
                throw e;
            } catch (DRMAgentException e) {
                removeItem(item.cacheName);
                throw e;
            } catch (InterruptedIOException e) {
                Thread.currentThread().interrupt();
                removeItem(item.cacheName);
                throw new DRMAgentException("Interrupted while storing cached media content: " + e.getMessage(), DRMError.INTERRUPTED, e);
            } catch (IOException e) {
                removeItem(item.cacheName);
                // A full disk is reported as IO_FILE_RESOURCE_FULL_ERROR so callers can tell it
                // from other write errors.
                DRMError errorType = (DrmAgentUtils.isNoSpaceError(e)) ? DRMError.IO_FILE_RESOURCE_FULL_ERROR : DRMError.IO_FILE_WRITE_ERROR;
                throw new DRMAgentException("Error while writing cached media content: " + e.getMessage(), errorType, e);
            } catch (Exception e) {
                removeItem(item.cacheName);
                throw new DRMAgentException("Error while storing cached media content: " + e.getMessage(), DRMError.CACHE_CONSISTENCY_ERROR, e);
            }
        } finally {
            unlock(item.cacheName, handle);
        }
    }

    /**
     * Pairing each exists check with its create call means existing folders or files are fine, and
     * only a failed mkdirs or createNewFile on a missing one is an error. The IOException cause is
     * not attached to the thrown error.
     */
    private static void prepareFile(String cacheName, File fileToUse) {
        try {
            if (!fileToUse.getParentFile().exists() && !fileToUse.getParentFile().mkdirs()) {
                throw new DRMAgentException("Could not create parent directory structure: " + fileToUse.getParent(), DRMError.IO_FILE_CREATION_FAILED);
            }
            if (!fileToUse.exists() && !fileToUse.createNewFile()) {
                throw new DRMAgentException("Could not create cache file", DRMError.IO_FILE_CREATION_FAILED);
            }
        } catch (InterruptedIOException e) {
            Thread.currentThread().interrupt();
            throw new DRMAgentException("Interrupted while creating cache file " + cacheName, DRMError.INTERRUPTED);
        } catch (IOException e) {
            throw new DRMAgentException("Error while creating cache file " + cacheName, DRMError.IO_FILE_CREATION_FAILED);
        }
    }

    /**
     * Returns the item, or null on a miss or a bad file. With release true the read lock is given
     * back in the finally block. With release false, a file hit keeps the lock until the stream
     * passed to CacheItem.read is closed; memory hits, misses and failures before the stream opens
     * release it at once through forceUnlock.
     */
    private static CacheItem load(String cacheName, boolean release, DataSpec dataSpec) {
        final LockHandle sh = lock(cacheName, false);
        // set where the read lock is given back whatever the release flag says
        boolean forceUnlock = false;
        try {
            if (inMemoryMode) {
                final CacheItem item = memoryContent.get(cacheName);
                forceUnlock = true;
                return item;
            }
            CacheItem memoryItem = memoryItems.get(cacheName);
            if (memoryItem != null) {
                forceUnlock = true;
                return memoryItem;
            }
            final File file = fileFor(cacheName);
            if (!file.exists()) {
                forceUnlock = true;
                return null;
            }
            CacheItem item = null;
            FilterInputStream fileStream = null;
            try {
                // Copied into an effectively final local so the anonymous stream below can read
                // it.
                final boolean allowShift = release;
                final String key = cacheName;

                // without release, the read lock is given back once the stream is closed
                final PushbackInputStream pb = new PushbackInputStream(
                        new BufferedInputStream(
                                new FileInputStream(file)
                        ), 2
                ) {

                    // Makes repeated close calls, such as the error path closing a stream the
                    // reader already closed, release the lock only once.
                    boolean unlocked = false;

                    @Override
                    public final void close() throws IOException {
                        super.close();
                        if (!allowShift && !unlocked) {
                            CacheManager.release(key, sh);
                            unlocked = true;
                        }
                    }
                };
                fileStream = pb;

                byte header16[] = new byte[2];
                // The two bytes are pushed back afterwards, so the reader below still sees the
                // file from its first byte; the pushback capacity of 2 matches.
                if (pb.read(header16, 0, 2) != 2) {
                    pb.close();
                    throw new DRMAgentException("Could not read 1st 2 bytes", DRMError.CACHE_CONSISTENCY_ERROR);
                }
                pb.unread(header16, 0, 2);

                // "PK" marks a zipped item
                if (0x50 == header16[0] && 0x4B == header16[1]) {
                    ZipInputStream istream = new ZipInputStream(fileStream);

                    // A zip with no entry gives null here; the resulting exception falls into the
                    // catch below like any bad header.
                    ZipEntry entry = istream.getNextEntry();
                    if (!"CachedItem".equals(entry.getName())) {
                        //abort in such case
                        throw new DRMAgentException("Names in zip do not match", DRMError.CACHE_CONSISTENCY_ERROR);
                    }
                    fileStream = new BufferedInputStream(istream, 4 * 1024);
                }
            } catch (Exception e) {
                // A file that cannot be opened or has a bad header is deleted and reported as a
                // miss. Closing an opened stream gives the lock back when release is false.
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException ex) {
                        // the item is removed below anyway
                    }
                } else {
                    // No stream was opened, so no close will release the lock; the finally block
                    // must.
                    forceUnlock = true;
                }
                // A file that cannot be opened is deleted, so the next store can write it again.
                removeItem(cacheName);
                return null;
            }

            try {
                try {
                    // With release false this stream stays open inside the returned item and
                    // carries the read lock.
                    item = CacheItem.read(fileStream, dataSpec);
                } finally {
                    if (release) fileStream.close();
                }
                return item;
            } catch (Exception e) {
                try {
                    fileStream.close();
                } catch (InterruptedIOException ex) {
                    Thread.currentThread().interrupt();
                    throw new DRMAgentException("Interrupted while closing stream: " + ex.getMessage(), DRMError.INTERRUPTED);
                } catch (IOException ex) {
                    // the item is removed below anyway
                }
                removeItem(cacheName);
                return item;
            }
        } finally {
            // Covers release true and every path that set forceUnlock; otherwise the stream's
            // close gives the lock back.
            if (release || forceUnlock) {
                CacheManager.unlock(cacheName, sh);
            }
        }
    }

    /**
     * Takes no lock. Callers here hold the name's lock when they call it. When delete fails,
     * including when the file is already gone, the path is registered with deleteOnExit instead.
     */
    public static void removeItem(String cacheName) {
        if (inMemoryMode) {
            memoryContent.remove(cacheName);
            return;
        }
        final File file = fileFor(cacheName);
        if (!file.delete()) {
            file.deleteOnExit();
        }
    }

    /**
     * Applies the same delete-or-deleteOnExit fallback to each file given.
     */
    private static void deleteFiles(String cacheName, File... files) {
        if (inMemoryMode) {
            memoryContent.remove(cacheName);
            return;
        }
        int i;
        //noinspection ForLoopReplaceableByForEach
        for (i = 0; i <= files.length - 1; i++) {
            final File file = files[i];
            if (!file.delete()) {
                file.deleteOnExit();
            }
        }
    }

    /**
     * A name without '-' is a file directly in cacheDir, as "cache.idx" is. Otherwise the first
     * part's first seven characters each become a folder and the second part is the file name:
     * "0123456789-ffee" becomes cacheDir/0/1/2/3/4/5/6/ffee. The first part needs at least seven
     * characters or charAt throws, and parts after the second are ignored.
     */
    private static File fileFor(String cacheName) {
        final String parts[] = cacheName.split("-");

        if (parts.length == 1) {
            return new File(cacheDir, parts[0]);
        } else {
            final String fileCacheName = parts[0];
            final String cacheKey = parts[1];
            String directory = cacheDir;
            // Makes sure cacheDir ends with a slash before the nested folders are appended.
            directory = directory + (directory.endsWith("/") ? "" : "/"); //ensure a trailing separator
            // one nested folder for each of the first seven characters of the name
            for (int i = 0; i <= 6; i++) {
                directory = directory + fileCacheName.charAt(i) + "/";
            }
            return new File(directory, cacheKey);
        }
    }

    /**
     * Uses identifier "DEFAULT" and no headers, so the key depends only on the URL.
     */
    public static String cacheKey(final String url) {
        return buildKey(url, "DEFAULT", null);
    }

    /**
     * The first hash covers only the URL, so every key for one URL falls in the same folder under
     * fileFor. The second also covers the identifier and the Range value, so different ranges or
     * identifiers of one URL become separate files.
     */
    public static String buildKey(String url, String identifier, String headers) {
        String cleanUrl = url;
        if (stripQueryString && cleanUrl.contains("?")) {
            // Splits on a regex-escaped '?' and keeps the part before it: "a.mp4?t=1" becomes
            // "a.mp4".
            cleanUrl = cleanUrl.split("\\?")[0];
        }
        String rangeValue = "";
        final List<String[]> httpHeaders = DrmAgentUtils.parseHttpHeaders(headers);
        for (String[] pair : httpHeaders) {
            // Header names are compared case-sensitively, and the last Range header wins.
            if ("Range".equals(pair[0])) rangeValue = pair[1];
        }
        final String cacheKey = DrmAgentUtils.md5Hex(cleanUrl.getBytes());
        return cacheKey + "-" + DrmAgentUtils.md5Hex((cleanUrl + (identifier == null ? "" : identifier) + rangeValue).getBytes());
    }

    /**
     * Builds a content object from a response. When any headers are present, from, to and
     * totalBytes come from Content-Range or Content-Length; when none are present and data is
     * given, totalBytes becomes the data length. Headers with neither field throw
     * RuntimeException.
     */
    public static CachedMediaContent createContent(String cacheName, String type, int responseCode, String rawResponseHeaders, int totalBytes, byte[] data) {
        final List<String[]> responseHeaders = DrmAgentUtils.parseHttpHeaders(rawResponseHeaders);
        CachedMediaContent content = new CachedMediaContent();
        content.cacheName = cacheName;
        content.responseCode = responseCode;
        content.responseHeaders = rawResponseHeaders;
        content.totalBytes = totalBytes;
        content.setBodySize(totalBytes);
        content.setData(data);
        content.type = type;
        if (!responseHeaders.isEmpty()) {
            applyHeaders(content, responseHeaders);
        } else {
            if (data != null) {
                content.totalBytes = data.length;
            }
        }
        return content;
    }

    /**
     * Content-Range takes precedence: "bytes 100-199/1000" gives from 100, to 199 and totalBytes
     * 1000. Content-Length "500" gives from 0 and to equal to totalBytes, both 500. A
     * Content-Range that does not match the pattern leaves all three at -1.
     */
    private static void applyHeaders(CachedMediaContent content, List<String[]> responseHeaders) {
        String[] contentRange = findHeader("Content-Range", responseHeaders);
        long startPos = -1, endPos = -1, totalSize = -1;
        if (contentRange == null) {
            contentRange = findHeader("Content-Length", responseHeaders);
            if (contentRange == null) {
                throw new RuntimeException("Could not find any usable headers");
            } else {
                startPos = 0;
                totalSize = endPos = Long.parseLong(contentRange[1]);
            }
        } else {
            Matcher matcher = Pattern.compile("bytes (\\d{1,20})-(\\d{1,20})/(\\d{1,20})").matcher(contentRange[1]);
            if (matcher.matches()) {
                startPos = Long.parseLong(matcher.group(1));
                endPos = Long.parseLong(matcher.group(2));
                totalSize = Long.parseLong(matcher.group(3));
            }
        }
        content.totalBytes = totalSize;
        content.from = startPos;
        content.to = endPos;
    }

    /**
     * Returns the first pair whose name matches exactly, with case.
     */
    private static String[] findHeader(String header, List<String[]> headers) {
        for (String[] pair : headers) {
            if (header.equals(pair[0])) return pair;
        }
        return null;
    }

    /**
     * Counts are raised under globalLock before the wait, so a concurrent unlock cannot remove the
     * entry this thread is about to wait on. Waits up to 15,000 ms for the per-name lock; on
     * timeout the counts are rolled back and IO_ERROR is thrown, and interruption becomes
     * INTERRUPTED.
     */
    private static LockHandle lock(String cacheName, boolean write) {
        globalLock.lock();
        CacheEntryLock lock;
        try {
            lock = lockEntries.get(cacheName);
            if (lock == null) {
                lock = new CacheEntryLock();
                lock.rwLock = new ReentrantReadWriteLock();
                lockEntries.put(cacheName, lock);
            }
            lock.readers += write ? 0 : 1;
            lock.writers += write ? 1 : 0;
        } finally {
            globalLock.unlock();
        }
        try {
            Lock handleLock;
            if (write) {
                handleLock = lock.rwLock.writeLock();
            } else {
                handleLock = lock.rwLock.readLock();
            }
            if (!handleLock.tryLock(15000, TimeUnit.MILLISECONDS)) {
                String message = "Could not obtain cache item " + (write ? "write" : "read") + " locker lock before timeout: " + cacheName;
                lock.readers -= write ? 0 : 1;
                lock.writers -= write ? 1 : 0;
                throw new DRMAgentException(message, DRMError.IO_ERROR);
            }
            LockHandle handle = new LockHandle();
            handle.lock = handleLock;
            handle.readMode = !write;
            return handle;
        } catch (InterruptedException e) {
            throw new DRMAgentException("Interrupted while obtaining cache item lock", DRMError.INTERRUPTED);
        }
    }

    /**
     * Takes no lock. Reads the stored type from the file: media content gives the file's length,
     * while media info gives the summed lengths of every other file in the same folder, which
     * under fileFor means names whose first part shares its first seven characters. Any failure,
     * including a missing file, gives 0.
     */
    public static long sizeOf(String cacheName) {
        long size;
        try {
            final File start = fileFor(cacheName);
            CacheItemType type = readType(start);
            switch (type) {
                case CACHED_MEDIA_INFO:
                    File file = start.getParentFile();
                    // listFiles returns null when the folder cannot be listed, which leaves size
                    // at 0.
                    File[] files = file.listFiles(new SiblingFileFilter(start));
                    size = 0;
                    if (files != null) {
                        for (int i = 0, filesLength = files.length; i < filesLength; i++) {
                            size = size + files[i].length();
                        }
                    }
                    break;
                case CACHED_MEDIA_CONTENT:
                    size = start.length();
                    break;
                default:
                    size = 0;
                    break;
            }
        } catch (Exception e) {
            return 0;
        }
        return size;
    }

    /**
     * Detects a zipped file the same way load does, then reads the first int of the content as the
     * type index.
     */
    private static CacheItemType readType(File file) throws Exception {
        PushbackInputStream fileStream = new PushbackInputStream(
                new BufferedInputStream(
                        new FileInputStream(file)
                ), 2
        );

        FilterInputStream filterStream = fileStream;

        byte header16[] = new byte[2];
        if (fileStream.read(header16, 0, 2) != 2) {
            fileStream.close();
            throw new DRMAgentException("Could not read 1st 2 bytes", DRMError.CACHE_CONSISTENCY_ERROR);
        }
        fileStream.unread(header16, 0, 2);

        // "PK" marks a zipped item
        if (0x50 == header16[0] && 0x4B == header16[1]) {
            ZipInputStream istream = new ZipInputStream(filterStream);

            ZipEntry entry = istream.getNextEntry();
            if (!"CachedItem".equals(entry.getName())) {
                //abort in such case
                throw new DRMAgentException("Names in zip do not match", DRMError.CACHE_CONSISTENCY_ERROR);
            }
            // A 4-byte buffer is enough because only one int is read.
            filterStream = new BufferedInputStream(istream, 4);
        }
        DataInputStream input = null;
        CacheItemType type;
        try {
            input = new DataInputStream(filterStream);
            type = CacheItemType.fromIndex(input.readInt());
        } finally {
            if (input != null) input.close();
        }
        return type;
    }

    public static CachedMediaInfo createMediaInfo(String cacheName, URL url) {
        CachedMediaInfo info = new CachedMediaInfo();
        info.cacheName = cacheName;
        info.rootUrl = url;
        return info;
    }

    /**
     * Deletes one item under its write lock. With deleteParent it locks again and empties the
     * item's whole folder, which holds every name sharing the first seven characters of its first
     * part; for a name without '-' that folder is cacheDir itself.
     */
    public static void evict(String cacheName, boolean deleteParent) {
        File file;
        LockHandle handle = lock(cacheName, true);
        try {
            if (inMemoryMode) {
                memoryContent.remove(cacheName);
                file = null;
            } else {
                memoryItems.remove(cacheName);
                file = fileFor(cacheName);
                if (file.exists()) {
                    if (!file.delete()) {
                        file.deleteOnExit();
                    }
                }
            }
        } finally {
            unlock(cacheName, handle);
        }
        if (deleteParent) {
            handle = lock(cacheName, true);
            try {
                // Returning inside try still unlocks through finally.
                if (inMemoryMode) return;
                file = file.getParentFile();
                if (file.exists()) DrmAgentUtils.deleteDirectoryContents(file);
            } finally {
                unlock(cacheName, handle);
            }
        }
    }

    /**
     * Gives null on a miss and for any item that is not media content.
     */
    private static CachedMediaContent asContent(String cacheName, CacheItem item) {
        if (item instanceof CachedMediaContent) {
            return (CachedMediaContent) item;
        } else {
            return null;
        }
    }

    /**
     * On a file hit the read lock stays held until the stream the item was read from is closed.
     */
    public static CachedMediaContent loadContent(String cacheName, DataSpec dataSpec) {
        return asContent(cacheName, load(cacheName, false, dataSpec));
    }

    /**
     * Unlike createContent, when no headers are present totalBytes is taken from the argument, and
     * only if a buffer is given.
     */
    public static CachedMediaContent createContentFromBuffer(String cacheName, String type, int responseCode, String rawResponseHeaders, int totalBytes, ByteBuffer buffer) {
        final List<String[]> responseHeaders = DrmAgentUtils.parseHttpHeaders(rawResponseHeaders);
        CachedMediaContent content = new CachedMediaContent();
        content.cacheName = cacheName;
        content.responseCode = responseCode;
        content.responseHeaders = rawResponseHeaders;
        content.setBodySize(totalBytes);
        content.setBuffer(buffer);
        content.type = type;
        if (!responseHeaders.isEmpty()) {
            applyHeaders(content, responseHeaders);
        } else {
            if (buffer != null) {
                content.totalBytes = totalBytes;
            }
        }
        return content;
    }

    /**
     * Returns true when any segment's isLast flag changed. The info is written back only when
     * updateCacheOnReturn is true. That case takes the write lock, under which the nested load may
     * take the read lock and store may take the write lock again on this thread, as
     * ReentrantReadWriteLock allows; a read-lock holder could not upgrade.
     */
    public static boolean syncMediaInfo(String cacheName, boolean updateCacheOnReturn) {
        final LockHandle handle = lock(cacheName, updateCacheOnReturn);
        boolean infoChanged = false;
        try {
            final File file = fileFor(cacheName);
            // A missing info file returns false without loading anything.
            if (!file.exists()) return false;

            CacheItem cacheItem = load(cacheName, true, null);
            if (cacheItem == null || cacheItem.getType() != CacheItemType.CACHED_MEDIA_INFO) {
                return false;
            }

            final CacheStats stats = new CacheStats();
            final CacheIndexOptions cacheIndexOptions = new CacheIndexOptions();
            // With stopEarly false, every segment of every track is checked.
            cacheIndexOptions.stopEarly = false;
            cacheIndexOptions.removeUnused = updateCacheOnReturn;

            CachedMediaInfo cachedMediaInfo = (CachedMediaInfo) cacheItem;

            boolean changed = syncTrack(cachedMediaInfo.getVideoTrack(), cacheIndexOptions, stats);
            for (CachedMediaInfo.CachedAudioTrack audio : cachedMediaInfo.getAudioTracks().values()) {
                changed |= syncTrack(audio, cacheIndexOptions, stats);
            }

            for (CachedMediaInfo.CachedSubtitleTrack subtitle : cachedMediaInfo.getSubtitleTracks().values()) {
                changed |= syncTrack(subtitle, cacheIndexOptions, stats);
            }

            infoChanged = changed;
            // allowOverwrite is needed because store otherwise keeps the existing file.
            if (changed && cacheIndexOptions.removeUnused) {
                cachedMediaInfo.allowOverwrite = true;
                store(cachedMediaInfo);
            }
        } finally {
            unlock(cacheName, handle);
        }
        return infoChanged;
    }

    /**
     * Segments are visited in order. Once a segment that is not marked last has been seen, the
     * loop stops at the next segment when stopEarly is set; a segment that was updated and ends
     * up marked last clears that flag again.
     */
    private static boolean syncTrack(CachedMediaInfo.CachedTrack track, CacheIndexOptions cacheIndexOptions, CacheStats stats) {
        boolean previousPartialFlag = false;
        boolean changed = false;
        for (CachedMediaInfo.Segment segment : track.getSegments()) {
            if (previousPartialFlag && cacheIndexOptions.stopEarly) {
                break;
            }
            if (!segment.isLast) {
                previousPartialFlag = true;
            }

            boolean updated = syncSegment(segment, stats);

            changed = changed ? true : (updated);

            if (updated && previousPartialFlag && segment.isLast) {
                previousPartialFlag = false;
            }
        }
        // Accumulates into the shared stats across all tracks of one sync.
        stats.changed |= changed;
        return changed;
    }

    /**
     * A part counts as cached only if it exists and opens as content whose stream closes without
     * error; closing also releases the read lock load kept. An uncached part clears isLast. An
     * all-cached segment gets isLast set, so a segment with no parts is marked last too. Returns
     * true when isLast changed: isLast true with a missing part gives false and true; all cached
     * with isLast already true gives false.
     */
    public static boolean syncSegment(CachedMediaInfo.Segment segment, CacheStats stats) {
        boolean changed = true;
        boolean updated = false;
        // stays true while every part of the segment is found in the cache
        boolean allCached = true;
        for (CachedMediaInfo.CachedPartTarget part : segment.parts) {
            final String itemCacheName = part.cacheName;
            try {
                final boolean fileExists = exists(itemCacheName);
                if (fileExists) {
                    final CachedMediaContent content = getContent(part.cacheName);
                    if (content != null) {
                        content.getInputStream().close();
                        continue;
                    }
                    // The entry exists but is not media content, or was removed by load as
                    // unreadable, so it falls through as uncached.
                    stats.skippedCount++;
                }
            } catch (Exception ex) {
                if (segment.isLast) {
                    stats.updatedCount++;
                    segment.isLast = false;
                    updated = true;
                }
                allCached = false;
                continue;
            }
            if (segment.isLast) {
                stats.updatedCount++;
                segment.isLast = false;
                updated = true;
            }
            allCached = false;
        }
        if (allCached && !segment.isLast) {
            stats.updatedCount++;
            segment.isLast = true;
        } else {
            changed = updated;
        }
        stats.changed |= changed;
        return changed;
    }

    /**
     * A missing part also returns true; only a failure to open or close an existing part returns
     * false, and a null content ends there through the caught exception.
     */
    public static boolean checkPart(CachedMediaInfo.CachedPartTarget part) {
        try {
            boolean exists = exists(part.cacheName);
            if (exists) {
                CacheManager.getContent(part.cacheName).getInputStream().close();
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * State is COMPLETE, PARTIAL when some segment is playable, or NONE. Sizes are computed later
     * through sizeOf by the callback. Any failure, including a root URL that is not a valid URI,
     * is rethrown as IO_ERROR.
     */
    public static DRMCacheInfo getCacheInfo(final String cacheId) {
        try {
            final CacheItem cacheItem = load(cacheId, true, null);
            if (cacheItem != null && cacheItem.getType() == CacheItemType.CACHED_MEDIA_INFO) {
                final CachedMediaInfo info = (CachedMediaInfo) cacheItem;
                final DRMCacheState state = info.isComplete() ? DRMCacheState.COMPLETE
                        : info.getPlayableSegmentCount() > 0 ? DRMCacheState.PARTIAL : DRMCacheState.NONE;
                List<DRMContent.AudioTrack> audioTracks = new ArrayList<>();
                for (CachedMediaInfo.CachedAudioTrack track : info.getAudioTracks().values()) {
                    audioTracks.add(track.toAudioTrack());
                }
                List<DRMContent.SubtitleTrack> subtitles = new ArrayList<>();
                for (CachedMediaInfo.CachedSubtitleTrack track : info.getSubtitleTracks().values()) {
                    subtitles.add(track.toSubtitleTrack());
                }
                final DRMCacheInfo drmCacheInfo = new DRMCacheInfo(
                        info.rootUrl.toURI(),
                        cacheId, state, info.getVideoTrack().toVideoTrack(), audioTracks, subtitles,
                        (long) info.getTotalDuration(), (long) info.getPlayableDuration(),
                        info.getLastRead(),
                        info.getLastWrite(),
                        new DRMCacheInfo.CalculateCachedSizeCallback() {
                            @Override
                            public final long calculate(String itemCacheName) {
                                return CacheManager.sizeOf(itemCacheName);
                            }
                        }
                );
                return drmCacheInfo;
            }
            return null;
        } catch (Exception ex) {
            throw new DRMAgentException("Unable to load cache information: " + ex.getMessage(), DRMError.IO_ERROR, ex);
        }
    }

    /**
     * Same as loadContent without a DataSpec; the read lock stays held until the content's stream
     * is closed.
     */
    public static CachedMediaContent getContent(final String contentKey) {
        return asContent(contentKey, load(contentKey, false, null));
    }

    /**
     * Rechecks the parts of one segment before it is scheduled, so a segment whose parts are all
     * cached already is marked done and skipped.
     */
    public static boolean updateStats(CachedMediaInfo.Segment segment, CacheStats stats) {
        return syncSegment(segment, stats);
    }

    /** True when the part's entry is in the cache and can be opened. */
    public static boolean isCached(CachedMediaInfo.CachedPartTarget part) {
        try {
            // Closing the stream gives back the read lock that load left held.
            final CachedMediaContent content = getContent(part.cacheName);
            if (content == null) return false;
            content.getInputStream().close();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Writes the media info back with the segments marked done so far, so a download that stops
     * resumes after them.
     */
    public static void cleanupCache(CachedMediaInfo info) {
        // Without this, store would keep the existing file and drop the update.
        info.allowOverwrite = true;
        store(info);
    }

    public static CachedMediaInfo getMediaInfo(String url) {
        // The argument is used as the cache name as it is; no key is derived from it.
        CacheItem item = load(url, true, null);
        if (item instanceof CachedMediaInfo) {
            return (CachedMediaInfo) item;
        } else {
            return null;
        }
    }

    /**
     * Loads the index stored as "cache.idx" directly in cacheDir. When its last write is older
     * than 3,600,000 ms (one hour), names whose items no longer exist are dropped and the index is
     * stored again.
     */
    public static CacheIndex loadIndex() {
        CacheItem item = load("cache.idx", true, null);
        if (item instanceof CacheIndex) {
            CacheIndex cacheIndex = (CacheIndex) item;
            long lastWrite = cacheIndex.getLastWrite();
            long deadline = (long) (1000.0D * 60.0D * 60.0D);
            // the index is checked against the cache once its last write is over an hour old
            if (lastWrite < System.currentTimeMillis() - deadline) {
                boolean changed = false;
                // The separate name "index" keeps concurrent pruning passes from overlapping,
                // without locking the "cache.idx" item that store locks itself.
                LockHandle handle = lock("index", false);
                try {
                    ArrayList<String> retired = new ArrayList<>();
                    for (String cacheName : cacheIndex.mCacheNames) {
                        if (!exists(cacheName)) {
                            retired.add(cacheName);
                            changed = true;
                        }
                    }
                    if (changed) {
                        if (cacheIndex.mCacheNames.removeAll(retired)) {
                            CacheManager.store(cacheIndex);
                        }
                        cacheIndex.setLastWrite(System.currentTimeMillis());
                    }
                } finally {
                    unlock("index", handle);
                }
            }
            return cacheIndex;
        } else {
            return null;
        }
    }

    /**
     * Shared across the syncSegment and syncTrack calls of one pass. hasChanges looks only at the
     * counters, not at changed.
     */
    public static final class CacheStats {
        public boolean changed;
        public int skippedCount;
        public int updatedCount;

        public final boolean hasChanges() {
            return this.updatedCount > 0 || this.skippedCount > 0;
        }
    }

    /**
     * stopEarly makes syncTrack stop at the segment after one that is not marked last;
     * removeUnused makes syncMediaInfo write the info back.
     */
    public static final class CacheIndexOptions {
        public boolean stopEarly;
        public boolean removeUnused;
    }
}
