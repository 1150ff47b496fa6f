package com.obmelia.drmagent.internal.logging;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMLogCallback;
import com.obmelia.drmagent.DRMLogLevel;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.pool.ObjectPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Delivers log entries to a DRMLogCallback asynchronously through a queue and a single worker
 * thread. Entries come from and go back to an ObjectPool.
 */
final class DRMLogManager {

    private volatile DRMLogCallback callback;

    private volatile BlockingQueue<DRMLogCallback.DRMLogEntry> logQueue;

    private volatile boolean stopped;

    private volatile Thread worker;

    public DRMLogManager(DRMLogCallback drmLogCallback) {
        DrmAgentUtils.requireNonNull("drmLogCallback", drmLogCallback);

        // The callback is required.
        callback = drmLogCallback;

        // IMPORTANT: Remember to call start() before we start to use the DRM log manager.
        logQueue = new LinkedBlockingQueue<DRMLogCallback.DRMLogEntry>();

        // The thread is created here but only runs after start(). Entries logged before start()
        // sit in the queue.
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                List<DRMLogCallback.DRMLogEntry> drmLogEntriesToProcess = new ArrayList<DRMLogCallback.DRMLogEntry>();

                // The loop ends once stop() nulls the queue or the callback, and the interrupt
                // wakes a blocked take().
                BlockingQueue<DRMLogCallback.DRMLogEntry> queue;
                DRMLogCallback logCallback;
                while ((queue = logQueue) != null && (logCallback = callback) != null) {
                    try {
                        drmLogEntriesToProcess.add(queue.take());

                        // Let's see if there are more events to process (up to 10), if so we
                        // will process them in one batch.
                        queue.drainTo(drmLogEntriesToProcess, 10);

                        // Forward the logs to the application
                        logCallback.processDRMLogEntries(drmLogEntriesToProcess);

                        // Release the log entry objects back to the pool
                        ObjectPool.getDRMLogEntryObjectPool().releaseObjects(drmLogEntriesToProcess);

                    } catch (InterruptedException interruptedException) {
                        // Do nothing
                        
                    } catch (DRMAgentException drmea) {
                        // Do nothing
                    }

                    // Clear the list before next time
                    drmLogEntriesToProcess.clear();
                }
            }
        });
    }

    public final void log(DRMLogLevel drmLogLevel, String tag, String message) {
        // Entries with an empty or null message are dropped, as is everything after stop().
        BlockingQueue<DRMLogCallback.DRMLogEntry> queue = logQueue;
        if (stopped || message == null || message.length() == 0 || queue == null) {
            return;
        }

        try {
            // Exceptions from the pool propagate to the caller, except IllegalArgumentException.
            DRMLogCallback.DRMLogEntry drmLogEntry = (DRMLogCallback.DRMLogEntry) ObjectPool.getDRMLogEntryObjectPool().acquireObject();

            drmLogEntry.initialize(drmLogLevel, tag, message, System.currentTimeMillis());

            queue.put(drmLogEntry);

        } catch (IllegalArgumentException iae) {
            // Do nothing

        } catch (InterruptedException ie) {
            // Don't care
        }
    }

    public final void start() {
        if (worker != null) {
            worker.start();
        }
    }

    public final void stop() {
        // Set first so no new entries are queued while the queue drains.
        stopped = true;

        // Wait until the worker thread has drained the queue.
        while(!logQueue.isEmpty() && worker != null && worker.isAlive()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException interruptedException) {
                // Do nothing
            }
        }

        logQueue = null;
        callback = null;

        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
