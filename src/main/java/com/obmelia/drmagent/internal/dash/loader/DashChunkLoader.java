package com.obmelia.drmagent.internal.dash.loader;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.HTTPConnectionHelper;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.download.HttpDownloader;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches DASH chunks over HTTP and records the first error seen in any task.
 */
final class DashChunkLoader {
    /*
     * The size of the thread pool.
     */
    private static final int DEFAULT_THREAD_POOL_SIZE = 3;

    /*
     * The executor object for asynchronous loading of chunks.
     */
    private ExecutorService executor;

    /*
     * Time at which the last running task finished.
     */
    private long finishTime;

    private AtomicInteger requestCount = new AtomicInteger(0);

    /*
     * Number of current started tasks running.
     */
    private final AtomicInteger activeTasks = new AtomicInteger(0);

    /*
     * Any error that happened on one of the threads.
     */
    private DRMError error;

    /*
     * URL of the last failed download.
     */
    private URL url;

    public DashChunkLoader() {
        executor = Executors.newFixedThreadPool(DEFAULT_THREAD_POOL_SIZE);
    }

    public void load(DashChunk chunk) {
        // The task runs on the calling thread, not through the executor, so the error check below
        // sees this load's outcome.
        error = null;
        new ChunkTask(chunk).execute();

        if (null != error) {
            throw new DRMAgentException("loading of chunks failed", DRMError.IO_ERROR);
        }
    }

    public interface ChunkHandle {

        /**
         * Gets the url request.
         */
        RangedUrl getRequest();

        /**
         * The data of the request.
         */
        void setData(byte[] data);

        /**
         * Waits for the downloading of the chunk to be done; returns true if no data is loaded.
         */
        boolean awaitLoad() throws InterruptedException;
    }

    public final class ChunkTask implements Runnable {

        private ChunkHandle chunk;

        private ChunkTask(ChunkHandle chunk) {
            this.chunk = chunk;
        }

        @Override
        public final void run() {
            execute();
            // The last task to finish records the finish time and wakes any threads waiting on
            // activeTasks.
            if (activeTasks.decrementAndGet() == 0) {
                finishTime = System.currentTimeMillis();
                synchronized (activeTasks) {
                    activeTasks.notifyAll();
                }
            }
        }

        public final void execute() {
            try {
                // Fetching happens only when the chunk has no data, so chunks that are already
                // loaded are not downloaded again.
                if (chunk.awaitLoad()) {
                    RangedUrl request = chunk.getRequest();
                    byte[] bytes = fetchBytes(request);
                    chunk.setData(bytes);
                }
            } catch (Exception e) {
                // On failure the chunk gets null data, which wakes waiters and leaves the chunk
                // fetchable on a later call.
                chunk.setData(null);
                if (error == null) {
                    error = DRMError.IO_HTTP_ERROR;
                }
            }
        }

        private byte[] fetchBytes(RangedUrl request) throws IOException {
            if (DrmAgentUtils.initialized) {
                throw new DRMAgentException("In offline mode, can not download data", DRMError.IO_HTTP_OFFLINE_MODE_ERROR);
            }

            // This cast only holds for instances built with the URL constructor; the String
            // constructor would fail here.
            URL url = (URL) request.url;
            HTTPConnectionHelper connectionHelper = DrmAgentUtils.connectionHelper;
            if (connectionHelper != null) {
                url = connectionHelper.rewriteURL(HTTPConnectionHelper.RequestType.MEDIA_SEGMENT, url);
            }

            try {

                HttpDownloader.DownloadRequest downloadRequest = new HttpDownloader.DownloadRequest(HttpDownloader.HttpMethod.GET, url, 0);
                if (null != request.range) {
                    // The range is "first-last" and inclusive. For "100-199" the offset is 100
                    // and the length is 100, which is last - first + 1.
                    String[] range = request.range.split("-");
                    downloadRequest.rangeOffset = Integer.parseInt(range[0]);
                    downloadRequest.rangeLength = Integer.parseInt(range[1]) - Integer.parseInt(range[0]) + 1;
                }

                HttpDownloader.DownloadResponse response = new HttpDownloader.DownloadResponse();
                HttpDownloader.download(downloadRequest, response);

                return response.data;
            } catch (Exception e) {
                // Download failures return null instead of throwing, and record the error and the
                // failing URL.
                e.getMessage();
                error = DRMError.IO_HTTP_ERROR;
                DashChunkLoader.this.url = url;
                return null;
            }
        }
    }
}
