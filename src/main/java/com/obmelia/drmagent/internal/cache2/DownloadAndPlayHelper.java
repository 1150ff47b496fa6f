/*
 * Downloads cached streaming media in the background while it plays. A worker thread loads the
 * media info, from the cache if possible and otherwise from the source. A single scheduler thread
 * then walks the video segments and pairs each one with the next segment of every audio and
 * subtitle track. Each pairing becomes a ScheduleTask on the job pool, which fans out one
 * FetchTask per part onto the download pool. Finished job futures pass through a bounded queue
 * back to the worker, which reports progress and cleans the cache. The running flag, fatalError
 * flag and shared failureCount let any thread stop all others through ensureNotInterrupted.
 */
package com.obmelia.drmagent.internal.cache2;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache.CacheManager.CacheIndexOptions;
import com.obmelia.drmagent.internal.cache.CacheManager.CacheStats;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedAudioTrack;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedPartTarget;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedSubtitleTrack;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.Segment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class DownloadAndPlayHelper {
	private static String TAG;

	static {
		DownloadAndPlayHelper.TAG = "DownloadAndPlayHelper";
	}
	
	/**
	 * Downloads one DownloadJob. It claims the item's name, submits a fetch for every part, and
	 * releases the scheduler through the latch once all fetches are submitted. It then waits for
	 * the fetches in submission order and returns the job once every part has succeeded.
	 */
	public final class ScheduleTask implements Callable {
		private DownloadJob job;
		private ExecutorService executor;
		private CountDownLatch latch;
		
		public ScheduleTask(final DownloadJob job, final CountDownLatch latch, final ExecutorService executor) {
			super();
			this.job = job;
			this.latch = latch;
			this.executor = executor;
		}
		
		@Override
		public final Object call() throws Exception {
			// markPending returns false while the name is claimed elsewhere, so this polls every
			// 100 ms. An interrupt here becomes a DRMAgentException because it happens outside the
			// try below, and nothing has been submitted yet that would need cancelling.
			while (!CacheManager.markPending(this.job.item.name)) {
				try {
					Thread.sleep(100L);
				}
				catch (InterruptedException e) {
					throw new DRMAgentException("Interrupted while waiting: " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
				}
			}
			// The list holds every submitted fetch so the code below can wait on all of them, and
			// cancel all of them if one fails or an interrupt arrives.
			final ArrayList<Future> list = new ArrayList<Future>();
			try {
				try {
					// The item's own parts go first, then each prerequisite's parts, then each
					// follower's parts. Futures are added in that same order, so the waits below
					// follow it too.
					final Iterator<CachedPartTarget> iterator = this.job.item.parts.iterator();
					while (iterator.hasNext()) {
						final CachedPartTarget cachedPartTarget = iterator.next();
						list.add(this.executor.submit(DownloadAndPlayHelper.this.new FetchTask(DownloadAndPlayHelper.this.contentFormat, cachedPartTarget)));
					}
					final Iterator<Segment> prerequisiteIterator = this.job.prerequisites.iterator();
					while (prerequisiteIterator.hasNext()) {
						final Iterator<CachedPartTarget> prerequisitePartIterator = prerequisiteIterator.next().parts.iterator();
						while (prerequisitePartIterator.hasNext()) {
							final CachedPartTarget prerequisitePart = prerequisitePartIterator.next();
							list.add(this.executor.submit(DownloadAndPlayHelper.this.new FetchTask(DownloadAndPlayHelper.this.contentFormat, prerequisitePart)));
						}
					}
					final Iterator<Segment> followerIterator = this.job.followers.iterator();
					while (followerIterator.hasNext()) {
						final Iterator<CachedPartTarget> followerPartIterator = followerIterator.next().parts.iterator();
						while (followerPartIterator.hasNext()) {
							final CachedPartTarget followerPart = followerPartIterator.next();
							list.add(this.executor.submit(DownloadAndPlayHelper.this.new FetchTask(DownloadAndPlayHelper.this.contentFormat, followerPart)));
						}
					}
					list.size();
				}
				finally {
					// the scheduler waits until all parts of this job have been submitted
					this.latch.countDown();
				}
				// This throws if stop was called or another task set the fatal error, before any
				// wait begins. The exception lands in the InterruptedException handler, which
				// cancels every fetch.
				DownloadAndPlayHelper.ensureNotInterrupted(DownloadAndPlayHelper.this);
				for (final Future future : list) {
					DownloadAndPlayHelper.ensureNotInterrupted(DownloadAndPlayHelper.this);
					try {
						// get blocks until this part's FetchTask has returned or has given up
						// after its retries. Only the blocking matters here.
						final CachedPartTarget fetchedPart = (CachedPartTarget) future.get();
						final String target = fetchedPart.target;
						final int index = fetchedPart.segment.index;
					}
					catch (ExecutionException ex) {
						// Setting the fatal flag makes ensureNotInterrupted throw in every other
						// task and in the scheduler, so one failed part ends the whole download.
						// An Exception cause is rethrown unchanged; any other Throwable is wrapped
						// with UNEXPECTED_CONTENT_ERROR.
						DownloadAndPlayHelper.markFatalError(DownloadAndPlayHelper.this);
						if (ex.getCause() != null) {
							ex.getCause().getMessage();
						}
						for (final Future future2 : list) {
							future2.cancel(true);
						}
						if (ex.getCause() instanceof Exception) {
							throw (Exception)ex.getCause();
						}
						throw new DRMAgentException("Error occurred while retrieving target: " + ex.getCause().getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, ex.getCause());
					}
				}
				// isLast is set only after every part of the item, its prerequisites and its
				// followers has been fetched. The scheduler skips video segments that already
				// carry this flag.
				this.job.item.isLast = true;
				final Iterator<Segment> prerequisiteIterator = this.job.prerequisites.iterator();
				while (prerequisiteIterator.hasNext()) {
					prerequisiteIterator.next().isLast = true;
				}
				final Iterator<Segment> followerIterator = this.job.followers.iterator();
				while (followerIterator.hasNext()) {
					followerIterator.next().isLast = true;
				}
			}
			catch (InterruptedException ex2) {
				for (final Future future3 : list) {
					future3.cancel(true);
				}
				throw ex2;
			}
			finally {
				// The name is always released once claimed, whether the job succeeds, fails or is
				// interrupted. Without this, a later job for the same name would poll forever.
				CacheManager.unmarkPending(this.job.item.name);
			}
			final int index = this.job.item.index;
			return this.job;
		}
	}
	
	/**
	 * Fetches one part through the helper's Session and returns the same CachedPartTarget on
	 * success. Failures are retried and counted against a limit shared by all fetch tasks.
	 */
	public final class FetchTask implements Callable {
		private CachedPartTarget target;
		private DRMContentFormat format;
		
		public FetchTask(final DRMContentFormat format, final CachedPartTarget target) {
			super();
			this.target = target;
			this.format = format;
		}
		
		/**
		 * failures counts this task's own failed attempts, and each failure also increments the
		 * shared failureCount. When the shared count reaches checkInterval, the fatal flag is set
		 * and the exception is rethrown. Otherwise the task optionally sleeps pollRate seconds and
		 * tries again. A later success subtracts this task's failures from the shared count. For
		 * example, with checkInterval 36, three parts that each fail twice and then succeed leave
		 * the count back at 0. Thirty-six failures with no intervening success, counted across all
		 * tasks, abort the download.
		 */
		private CachedPartTarget fetchTarget() throws Exception {
			int failures = 0;
			boolean retried = false;
			while (true) {
				try {
					DownloadAndPlayHelper.ensureNotInterrupted(DownloadAndPlayHelper.this);
					// For Smooth Streaming, the part's cacheName is claimed before schedule is
					// called, polling every 100 ms. This keeps two fetches of the same cache entry
					// from running at once. The claim is released in the finally even if schedule
					// throws.
					if (this.format == DRMContentFormat.SMOOTH_STREAMING) {
						while (!CacheManager.markPending(this.target.cacheName)) {
							Thread.sleep(100L);
						}
						try {
							DownloadAndPlayHelper.getSession(DownloadAndPlayHelper.this).schedule(this.target);
						}
						finally {
							CacheManager.unmarkPending(this.target.cacheName);
						}
					}
					else {
						DownloadAndPlayHelper.getSession(DownloadAndPlayHelper.this).schedule(this.target);
					}
					// a success takes this task's earlier failures back out of the shared count
					if (retried) {
						DownloadAndPlayHelper.getFailureCount(DownloadAndPlayHelper.this).addAndGet(-failures);
					}
				}
				catch (InterruptedException ex) {
					throw ex;
				}
				catch (Exception ex) {
					ex.getMessage();
					++failures;
					if (DownloadAndPlayHelper.getFailureCount(DownloadAndPlayHelper.this).incrementAndGet() >= DownloadAndPlayHelper.getCheckInterval(DownloadAndPlayHelper.this)) {
						DownloadAndPlayHelper.markFatalError(DownloadAndPlayHelper.this);
						throw ex;
					}
					DownloadAndPlayHelper.getCheckInterval(DownloadAndPlayHelper.this);
					if (DownloadAndPlayHelper.isBackoffEnabled(DownloadAndPlayHelper.this)) {
						DownloadAndPlayHelper.getPollRate(DownloadAndPlayHelper.this);
						// pollRate is in seconds and is clamped to 1..30 by setPollRate, so the
						// pause is 1 to 30 seconds. The default of 5 sleeps 5000 ms.
						Thread.sleep(DownloadAndPlayHelper.getPollRate(DownloadAndPlayHelper.this) * 1000);
					}
					retried = true;
					continue;
				}
				return this.target;
			}
		}
		
		@Override
		public final Object call() throws Exception {
			return this.fetchTarget();
		}
	}
	
	/**
	 * Groups one video segment with the audio segments (prerequisites) and subtitle segments
	 * (followers) taken from the same position in their tracks. One ScheduleTask fetches the whole
	 * group.
	 */
	public static final class DownloadJob
	{
		public final List<Segment> followers;
		public final CachedMediaInfo.Segment item;
		public final List<Segment> prerequisites;
		
		public DownloadJob(final Segment item, final List<Segment> prerequisites, final List<Segment> followers) {
			super();
			this.prerequisites = prerequisites;
			this.followers = followers;
			this.item = item;
		}
	}
	
	/**
	 * FetchTask calls schedule once per attempt at a part. A thrown exception other than an
	 * interrupt counts as a failed attempt. setDeadline receives the values passed to the helper's
	 * setDeadline.
	 */
	public interface Session
	{
		void schedule(final CachedPartTarget part) throws InterruptedException, IOException;
		
		void setDeadline(final long deadline);
	}
	
    /**
     * Decides whether FetchTask claims each part's cacheName before fetching it.
     */
    private DRMContentFormat contentFormat;
    private BaseLoader source;
    public List<Session> sessions;
    /**
     * The three pools are created by the worker in start and kept in fields so stop can shut them
     * down with interrupts.
     */
    public ExecutorService schedulerExecutor;
    public ExecutorService downloadExecutor;
    public ExecutorService jobExecutor;
    public Future<Object> schedulerFuture;
    /**
     * Comes from source.getOwner() and is shared by every FetchTask.
     */
    private Session session;
    private long deadline;
    private CacheListener listener;
    private TrackSet request;
    /**
     * Shared by all FetchTasks: it counts failures of parts that have not yet succeeded and is
     * compared against checkInterval.
     */
    private AtomicInteger failureCount;
    private int jobThreads;
    private int downloadThreads;
    /**
     * Number of completed jobs between cache cleanups.
     */
    private int batchSize;
    /**
     * Set by markFatalError and checked by ensureNotInterrupted. Only the constructor assigns
     * false, so once set it stays set.
     */
    private boolean fatalError;
    /**
     * Volatile because stop writes it from the caller's thread while pool threads read it in
     * ensureNotInterrupted.
     */
    private volatile boolean running;
    /**
     * Shared-failure limit that ends the download. The default of 36 may be recomputed by
     * updateCheckInterval.
     */
    private int checkInterval;
    private boolean prefetch;
    private boolean backoffEnabled;
    private int pollRate;
    /**
     * The download thread. start launches it only while this is null, and the thread clears it
     * itself when it finishes.
     */
    private Thread worker;
    /**
     * Held by stop while interrupting the worker and by the worker during its final cache cleanup.
     * An interrupt therefore cannot arrive between the worker clearing and restoring its interrupt
     * flag.
     */
    private Lock stateLock;
    
    /**
     * n sets the download pool size, n2 the job pool size and n3 the batch size. These overwrite
     * the defaults assigned first, as prefetch does. The session receives the initial deadline of
     * Long.MAX_VALUE.
     */
    public DownloadAndPlayHelper(final DRMContentFormat contentFormat, final BaseLoader source, final TrackSet request, final CacheListener listener, final int n, final int n2, final int n3, final boolean prefetch) throws IOException {
        super();
        this.sessions = new CopyOnWriteArrayList<Session>();
        this.deadline = Long.MAX_VALUE;
        this.failureCount = new AtomicInteger(0);
        this.jobThreads = 2;
        this.downloadThreads = 3;
        this.batchSize = 5;
        this.fatalError = false;
        this.running = true;
        this.checkInterval = 36;
        this.prefetch = false;
        this.backoffEnabled = false;
        this.pollRate = 5;
        this.stateLock = new ReentrantLock();
        this.contentFormat = contentFormat;
        this.source = source;
        this.request = request;
        this.prefetch = prefetch;
        this.session = source.getOwner();
        this.session.setDeadline(this.deadline);
        this.listener = listener;
        this.jobThreads = n2;
        this.downloadThreads = n;
        this.batchSize = n3;
    }
    
    /**
     * These static accessors take the helper as an argument. The inner tasks and the worker reach
     * the helper's private state through them.
     */
    public static int getDownloadThreads(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.downloadThreads;
    }
    
    public static int getJobThreads(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.jobThreads;
    }
    
    public static int getBatchSize(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.batchSize;
    }
    
    public static int getCheckInterval(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.checkInterval;
    }
    
    public static int getPollRate(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.pollRate;
    }
    
    public static DRMContentFormat getContentFormat(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.contentFormat;
    }
    
    public static boolean isPrefetch(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.prefetch;
    }
    
    public static boolean isRunning(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.running;
    }
    
    public static boolean isBackoffEnabled(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.backoffEnabled;
    }
    
    public static Session getSession(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.session;
    }
    
    /**
     * Only when backoff is on and checkInterval is still 36 does this replace it with 60 /
     * pollRate * 3 in integer arithmetic. For example, pollRate 2 gives 90, pollRate 7 gives 24
     * and pollRate 30 gives 6. pollRate 5 gives 36 again, so the value stays open to later
     * recomputation.
     */
    private void updateCheckInterval() {
        if (this.backoffEnabled && this.checkInterval == 36) {
            this.checkInterval = 60 / this.pollRate * 3;
        }
    }
    
    /**
     * Values of 0 or less become 1 and values above 30 become 30. Clamping before
     * updateCheckInterval keeps its division by pollRate from dividing by zero.
     */
    public final void setPollRate(final int pollRate) {
        this.pollRate = pollRate;
        if (pollRate <= 0) {
            this.pollRate = 1;
        }
        else if (pollRate > 30) {
            this.pollRate = 30;
        }
        this.updateCheckInterval();
    }
    
    /**
     * Polls every 150 ms until the worker clears the field, and keeps waiting through interrupts.
     * The worker clears the field before its last cache cleanup and listener calls, so join can
     * return before those finish.
     */
    public final void join() {
        if (this.worker != null) {
            while (true) {
                final Thread worker = this.worker;
                if (worker == null) {
                    return;
                }
                if (worker.isAlive()) {
                    try {
                        Thread.sleep(150L);
                    }
                    catch (InterruptedException ex) {}
                }
            }
        }
    }
    
    public static BaseLoader getSource(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.source;
    }
    
    public static CacheListener getListener(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.listener;
    }
    
    public static TrackSet getRequest(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.request;
    }
    
    public static Thread clearWorker(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.worker = null;
    }
    
    /**
     * running is set to false first, so every ensureNotInterrupted check throws from then on. If a
     * worker exists, the scheduler future is cancelled, the pools are shut down with interrupts,
     * and the worker is interrupted under stateLock. With no worker, only the flag changes.
     */
    public final void stop() {
        this.running = false;
        final Thread worker = this.worker;
        if (worker != null) {
            if (this.schedulerFuture != null) {
                this.schedulerFuture.cancel(true);
            }
            if (this.jobExecutor != null) {
                this.jobExecutor.shutdownNow();
            }
            if (this.downloadExecutor != null) {
                this.downloadExecutor.shutdownNow();
            }
            if (this.schedulerExecutor != null) {
                this.schedulerExecutor.shutdownNow();
            }
            this.stateLock.lock();
            try {
                worker.interrupt();
            }
            finally {
                this.stateLock.unlock();
            }
        }
    }
    
    public static AtomicInteger getFailureCount(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.failureCount;
    }
    
    public static Lock getStateLock(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.stateLock;
    }
    
    public static boolean markFatalError(final DownloadAndPlayHelper downloadAndPlayHelper) {
        return downloadAndPlayHelper.fatalError = true;
    }
    
    /**
     * The value is stored and also forwarded to the session when there is one.
     */
    public final void setDeadline(final long deadline) {
        this.deadline = deadline;
        if (this.session != null) {
            this.session.setDeadline(deadline);
        }
    }
    
    /**
     * With backoff on, passing 36 is recomputed at once. For example, pollRate 10 turns it into
     * 18.
     */
    public final void setCheckInterval(final int checkInterval) {
        this.checkInterval = checkInterval;
        this.updateCheckInterval();
    }
    
    /**
     * The order of setters matters because only a value of 36 is recomputed. Enabling backoff with
     * pollRate 5 keeps 36, and setPollRate(10) then gives 18. A later setPollRate(2) leaves 18 in
     * place.
     */
    public final void setBackoffEnabled(final boolean backoffEnabled) {
        this.backoffEnabled = backoffEnabled;
        this.updateCheckInterval();
    }
    
    /**
     * Does nothing if a worker already exists. Otherwise it launches the worker and blocks until
     * the first job's fetches are submitted, the scheduler ends, or the worker ends. An interrupt
     * while waiting is swallowed and start returns.
     */
    public final void start() {
        final CountDownLatch startupLatch = new CountDownLatch(1);
        if (this.worker == null) {
            (this.worker = new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        final CachedMediaInfo cachedCopy = DownloadAndPlayHelper.getSource(DownloadAndPlayHelper.this).loadFromCache(DownloadAndPlayHelper.getRequest(DownloadAndPlayHelper.this));
                        // The cached copy is tried first, and the source is loaded only when the
                        // cache has none.
                        final CachedMediaInfo cachedMediaInfo = (cachedCopy == null) ? DownloadAndPlayHelper.getSource(DownloadAndPlayHelper.this).load(DownloadAndPlayHelper.getRequest(DownloadAndPlayHelper.this)) : cachedCopy;
                        Objects.toString(cachedMediaInfo.rootUrl);
                        // For media that is already complete, onStart and onSegment are reported
                        // with the full segment count and no pools are created. The field is
                        // cleared first so join returns.
                        if (cachedMediaInfo.isComplete()) {
                            // task already done, we signal started and complete before exiting
                            startupLatch.countDown();
                            DownloadAndPlayHelper.clearWorker(DownloadAndPlayHelper.this);
                            final int segmentCount = cachedMediaInfo.getSegmentCount();
                            final int round = Math.round(cachedMediaInfo.getPlayableDuration());
                            if (DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this) != null) {
                                DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this).onStart(cachedMediaInfo.rootUrl, segmentCount, round);
                            }
                            if (DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this) != null) {
                                DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this).onSegment(cachedMediaInfo.rootUrl, segmentCount, segmentCount, round);
                            }
                            return;
                        }
                        float playableDuration;
                        int playableSegmentCount;
                        // Progress starts from what is already playable, and each completed job
                        // adds to these counters.
                        playableDuration = cachedMediaInfo.getPlayableDuration();
                        playableSegmentCount = cachedMediaInfo.getPlayableSegmentCount();
                        int segmentCount;
                        segmentCount = cachedMediaInfo.getSegmentCount();
                        // The listener is optional here, as on the other paths.
                        if (DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this) != null) {
                            DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this).onProgress(cachedMediaInfo.rootUrl, playableSegmentCount, segmentCount, (int) playableDuration);
                        }
                        final List<Segment> segments = cachedMediaInfo.getVideoTrack().getSegments();
                        final List<ListIterator<CachedMediaInfo.Segment>> prerequisites = new ArrayList<ListIterator<CachedMediaInfo.Segment>>();
                        // Only audio tracks with at least one segment get an iterator. Each
                        // iterator advances by one position per video segment.
                        if (!cachedMediaInfo.getAudioTracks().isEmpty()) {
                            final Iterator<CachedAudioTrack> iterator = cachedMediaInfo.getAudioTracks().values().iterator();
                            while (iterator.hasNext()) {
                                final ListIterator<CachedMediaInfo.Segment> listIterator = iterator.next().getSegments().listIterator();
                                if (listIterator.hasNext()) {
                                    prerequisites.add(listIterator);
                                }
                            }
                        }
                        final List<ListIterator<CachedMediaInfo.Segment>> followers = new ArrayList<ListIterator<CachedMediaInfo.Segment>>();
                        // Subtitle tracks are handled the same way, as followers.
                        if (!cachedMediaInfo.getSubtitleTracks().isEmpty()) {
                            final Iterator<CachedSubtitleTrack> iterator = cachedMediaInfo.getSubtitleTracks().values().iterator();
                            while (iterator.hasNext()) {
                                final ListIterator<CachedMediaInfo.Segment> listIterator = iterator.next().getSegments().listIterator();
                                if (listIterator.hasNext()) {
                                    followers.add(listIterator);
                                }
                            }
                        }
                        final ThreadGroup group = new ThreadGroup("INSIDE");
                        DownloadAndPlayHelper.this.downloadExecutor = Executors.newFixedThreadPool(DownloadAndPlayHelper.getDownloadThreads(DownloadAndPlayHelper.this), new ThreadFactory() {
                            public int index;
                            
                            @Override
                            public final Thread newThread(final Runnable runnable) {
                                return new Thread(group, runnable, "INSIDE/Downloads/" + this.index);
                            }
                        });
                        DownloadAndPlayHelper.this.jobExecutor = Executors.newFixedThreadPool(DownloadAndPlayHelper.getJobThreads(DownloadAndPlayHelper.this), new ThreadFactory() {
                            public int index;
                            
                            @Override
                            public final Thread newThread(final Runnable runnable) {
                                return new Thread(group, runnable, "INSIDE/DownloadJobs/" + this.index);
                            }
                        });
                        // The capacity of 15 bounds how many scheduled jobs can wait for the
                        // worker. When the queue is full, the scheduler retries every 150 ms.
                        final ArrayBlockingQueue<Future<DownloadJob>> arrayBlockingQueue = new ArrayBlockingQueue<Future<DownloadJob>>(15);
                        DownloadAndPlayHelper.this.schedulerExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                            @Override
                            public final Thread newThread(final Runnable runnable) {
                                return new Thread(group, runnable, "INSIDE/DownloadScheduler");
                            }
                        });
                        // true when the cache is to be cleaned up and the final progress reported
                        boolean cleanup;
                        try {
                            // opened once the first completed job has been taken from the queue
                            final CountDownLatch jobLatch = new CountDownLatch(1);
                            DownloadAndPlayHelper.this.schedulerFuture = DownloadAndPlayHelper.this.schedulerExecutor.submit((Callable<Object>)new Callable<Object>() {
                                @Override
                                public final Object call() throws Exception {
                                    try {
                                        for (final Segment segment : segments) {
                                            DownloadAndPlayHelper.ensureNotInterrupted(DownloadAndPlayHelper.this);
                                            // With prefetch on, the stats for this segment and the
                                            // next segment of each track are updated before they
                                            // are collected. The return value is not used.
                                            if (DownloadAndPlayHelper.isPrefetch(DownloadAndPlayHelper.this)) {
                                                processPrerequisites(segment, prerequisites, followers);
                                            }
                                            // Both lists are collected even when the segment is
                                            // skipped below. This keeps the i-th video segment
                                            // paired with the i-th segment of each track.
                                            final List<Segment> nextPrerequisites = collectNextItems(prerequisites);
                                            final List<Segment> nextFollowers = collectNextItems(followers);
                                            // Segments already flagged isLast are skipped, and
                                            // their paired audio and subtitle segments are skipped
                                            // with them.
                                            if (!segment.isLast) {
                                                // Waiting for this latch means the job's fetches
                                                // have entered the download pool before the next job
                                                // is submitted. Fetches are therefore queued in
                                                // segment order.
                                                final CountDownLatch latch = new CountDownLatch(1);
                                                DownloadAndPlayHelper.ensureNotInterrupted(DownloadAndPlayHelper.this);
                                                final Future submit = DownloadAndPlayHelper.this.jobExecutor.submit(DownloadAndPlayHelper.this.new ScheduleTask(new DownloadJob(segment, nextPrerequisites, nextFollowers), latch, DownloadAndPlayHelper.this.downloadExecutor));
                                                try {
                                                    latch.await();
                                                    // Opening the startup latch after the first job is
                                                    // queued lets start return as soon as downloading
                                                    // has begun.
                                                    startupLatch.countDown();
                                                    while (!arrayBlockingQueue.offer(submit)) {
                                                        Thread.sleep(150L);
                                                        DownloadAndPlayHelper.ensureNotInterrupted(DownloadAndPlayHelper.this);
                                                    }
                                                }
                                                catch (InterruptedException ex3) {
                                                    submit.cancel(true);
                                                }
                                                DownloadAndPlayHelper.ensureNotInterrupted(DownloadAndPlayHelper.this);
                                                // jobLatch has a count of 1 and the worker counts it
                                                // down after each poll, including a poll that times
                                                // out after one second. So only the first await can
                                                // block, and every later await returns at once.
                                                jobLatch.await();
                                            }
                                        }
                                    }
                                    catch (InterruptedException ex) {
                                        DownloadAndPlayHelper.isRunning(DownloadAndPlayHelper.this);
                                    }
                                    catch (DRMAgentException ex4) {
                                        ex4.getMessage();
                                        throw ex4;
                                    }
                                    catch (Exception ex2) {
                                        ex2.getMessage();
                                        throw new DRMAgentException("Error occurred during scheduling: " + ex2.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, ex2);
                                    }
                                    finally {
                                        // Counting down here lets start return even when the
                                        // scheduler queues no job, for example when every segment
                                        // is already isLast.
                                        startupLatch.countDown();
                                    }
                                    return null;
                                }
                            });
                            // Cache cleanup runs after every batchSize completed jobs. With
                            // batchSize 5, it runs after the 5th, 10th and later multiples. A
                            // batchSize of zero or less never reaches 0 here, so only the final
                            // cleanup runs.
                            int remaining = DownloadAndPlayHelper.getBatchSize(DownloadAndPlayHelper.this);
                            // The loop runs until the scheduler has finished and the queue is
                            // empty. The one-second poll timeout makes the stop checks run at
                            // least once a second.
                            while (!DownloadAndPlayHelper.this.schedulerFuture.isDone() || !arrayBlockingQueue.isEmpty()) {
                                DownloadAndPlayHelper.ensureNotInterrupted(DownloadAndPlayHelper.this);
                                final Future<DownloadJob> future = arrayBlockingQueue.poll(1000L, TimeUnit.MILLISECONDS);
                                try {
                                    try {
                                        if (future != null) {
                                            // The queue is first in, first out, and get blocks
                                            // until that job's ScheduleTask ends. Completions are
                                            // therefore reported in segment order even when a
                                            // later job finishes first.
                                            final DownloadJob downloadJob = future.get();
                                            final Segment item = downloadJob.item;
                                            final int index = item.index;
                                            // For example, 3 playable segments totalling 12.0 s
                                            // plus a finished 4 s segment become 4 and 16.0. The
                                            // duration is truncated to an int for the listener.
                                            ++playableSegmentCount;
                                            playableDuration += item.duration;
                                            if (DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this) != null) {
                                                DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this).onComplete(cachedMediaInfo.rootUrl, downloadJob.item.index, playableSegmentCount, cachedMediaInfo.getSegmentCount(), (int)playableDuration);
                                            }
                                            if (--remaining == 0) {
                                                CacheManager.cleanupCache(cachedMediaInfo);
                                                remaining = DownloadAndPlayHelper.getBatchSize(DownloadAndPlayHelper.this);
                                            }
                                        }
                                    }
                                    finally {
                                        jobLatch.countDown();
                                    }
                                }
                                catch (ExecutionException ex) {
                                    // A failed job cancels the scheduler and every job still
                                    // queued, then rethrows the cause. A DRMAgentException cause
                                    // reaches its own handler below; any other cause reaches the
                                    // Throwable handler.
                                    ex.getCause().getMessage();
                                    DownloadAndPlayHelper.this.schedulerFuture.cancel(true);
                                    final Iterator<Future<DownloadJob>> iterator = arrayBlockingQueue.iterator();
                                    while (iterator.hasNext()) {
                                        iterator.next().cancel(true);
                                    }
                                    throw ex.getCause();
                                }
                            }
                            cleanup = true;
                        }
                        catch (InterruptedException ex8) {
                            // Stop, a fatal error or an interrupt gets here. abortDownload reports
                            // an error only while running is still true, so stop produces no
                            // onError, while a fatal error reports CACHE_CONTENT_RETRIEVAL_ERROR.
                            // Cleanup still runs in both cases.
                            DownloadAndPlayHelper.abortDownload(DownloadAndPlayHelper.this, arrayBlockingQueue, DownloadAndPlayHelper.this.schedulerFuture, null, DRMError.CACHE_CONTENT_RETRIEVAL_ERROR);
                            cleanup = true;
                        }
                        catch (DRMAgentException ex9) {
                            // An INTERRUPTED error is handled like a normal end. Any other DRM
                            // error is reported and skips the final cleanup and progress report.
                            if (ex9.getDRMError() == DRMError.INTERRUPTED) {
                                cleanup = true;
                            }
                            else {
                                DownloadAndPlayHelper.abortDownload(DownloadAndPlayHelper.this, arrayBlockingQueue, DownloadAndPlayHelper.this.schedulerFuture, ex9, ex9.getDRMError());
                                cleanup = false;
                            }
                        }
                        catch (Throwable t) {
                            DownloadAndPlayHelper.abortDownload(DownloadAndPlayHelper.this, arrayBlockingQueue, DownloadAndPlayHelper.this.schedulerFuture, t, DRMError.CACHE_CONTENT_RETRIEVAL_ERROR);
                            cleanup = false;
                        }
                        finally {
                            // The pools are shut down without interrupts on every path. stop may
                            // already have shut them down with interrupts.
                            DownloadAndPlayHelper.this.downloadExecutor.shutdown();
                            DownloadAndPlayHelper.this.jobExecutor.shutdown();
                            DownloadAndPlayHelper.this.schedulerExecutor.shutdown();
                        }
                        DownloadAndPlayHelper.clearWorker(DownloadAndPlayHelper.this);
                        if (cleanup) {
                            DownloadAndPlayHelper.getStateLock(DownloadAndPlayHelper.this).lock();
                            try {
                                // The interrupt flag is cleared so cleanupCache runs without it,
                                // then restored. stateLock keeps stop's interrupt from arriving
                                // between these two steps.
                                final boolean interrupted = Thread.interrupted();
                                CacheManager.cleanupCache(cachedMediaInfo);
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                            finally {
                                DownloadAndPlayHelper.getStateLock(DownloadAndPlayHelper.this).unlock();
                            }
                            final int totalSegments = cachedMediaInfo.getSegmentCount();
                            final int roundedDuration = Math.round(playableDuration);
                            // onStart is reported only if this run left the media complete.
                            // onSegment always reports the final counts.
                            if (cachedMediaInfo.isComplete() && DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this) != null) {
                                DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this).onStart(cachedMediaInfo.rootUrl, totalSegments, roundedDuration);
                            }
                            if (DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this) != null) {
                                DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this).onSegment(cachedMediaInfo.rootUrl, playableSegmentCount, cachedMediaInfo.getSegmentCount(), (int) playableDuration);
                            }
                        }
                    }
                    catch (DRMAgentException ex5) {
                        // Any failure while loading the media or setting up reaches here. The
                        // field is cleared so join returns, and the DRM error is passed to the
                        // listener.
                        DownloadAndPlayHelper.clearWorker(DownloadAndPlayHelper.this);
                        ex5.getMessage();
                        Objects.toString(ex5.getDRMError());
                        if (DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this) != null) {
                            DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this).onError(ex5.getDRMError());
                        }
                    }
                    catch (Throwable t2) {
                        // Any other failure is reported as CACHE_CONTENT_RETRIEVAL_ERROR.
                        DownloadAndPlayHelper.clearWorker(DownloadAndPlayHelper.this);
                        t2.getMessage();
                        if (DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this) != null) {
                            DownloadAndPlayHelper.getListener(DownloadAndPlayHelper.this).onError(DRMError.CACHE_CONTENT_RETRIEVAL_ERROR);
                        }
                    }
                    finally {
                        // Counting down on every exit keeps start from blocking after a failure.
                        startupLatch.countDown();
                    }
                }
            }, "INSIDE/DownloadAndPlayThread")).start();
            try {
                startupLatch.await();
            }
            catch (InterruptedException ex) {}
        }
    }
    
    /**
     * The checks run in order: stop, then the fatal flag, then the thread's interrupt flag, which
     * is read without being cleared. Each of them is reported as an InterruptedException, so all
     * three stop the same way.
     */
    public static void ensureNotInterrupted(final DownloadAndPlayHelper downloadAndPlayHelper) throws InterruptedException {
        if (!downloadAndPlayHelper.running) {
            throw new InterruptedException("Shutdown detected, throwing exception as expected");
        }
        if (downloadAndPlayHelper.fatalError) {
            throw new InterruptedException("Fatal error detected, throwing exception as expected");
        }
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException("Interrupt detected, throwing exception as expected");
        }
    }
    
    /**
     * A fresh CacheStats is updated with the segment and with the next segment of every track.
     * Calling next then previous peeks without moving the cursor, so collectNextItems still
     * returns the same segments. The method returns true if any updateStats call returned true.
     */
    public static boolean processPrerequisites(final Segment segment, final List<ListIterator<CachedMediaInfo.Segment>> prerequisites, final List<ListIterator<CachedMediaInfo.Segment>> followers) {
        final CacheIndexOptions cacheIndexOptions = new CacheIndexOptions();
        cacheIndexOptions.stopEarly = false;
        cacheIndexOptions.removeUnused = false;
        final CacheStats cacheStats = new CacheStats();
        boolean changed = CacheManager.updateStats(segment, cacheStats);
        final Iterator<ListIterator<CachedMediaInfo.Segment>> iterator = prerequisites.iterator();
        while (iterator.hasNext()) {
            final ListIterator<Segment> listIterator = iterator.next();
            if (listIterator.hasNext()) {
                changed |= CacheManager.updateStats(listIterator.next(), cacheStats);
                listIterator.previous();
            }
        }
        final Iterator<ListIterator<CachedMediaInfo.Segment>> iterator2 = followers.iterator();
        while (iterator2.hasNext()) {
            final ListIterator<Segment> listIterator2 = iterator2.next();
            if (listIterator2.hasNext()) {
                changed |= CacheManager.updateStats(listIterator2.next(), cacheStats);
                listIterator2.previous();
            }
        }
        return changed;
    }
    
    /**
     * Takes one segment from each iterator that still has one and skips exhausted iterators. For
     * example, with tracks of 10 and 8 segments, the 9th and 10th calls return a single segment.
     */
    public static List<Segment> collectNextItems(final List<ListIterator<Segment>> list) throws InterruptedException, IOException {
        final ArrayList<Segment> items = new ArrayList<Segment>();
        final Iterator<ListIterator<CachedMediaInfo.Segment>> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ListIterator<Segment> listIterator = iterator.next();
            if (listIterator.hasNext()) {
                items.add(listIterator.next());
            }
        }
        return items;
    }
    
    /**
     * Does nothing once stop has set running to false. Otherwise it cancels the scheduler future
     * and every job still in the queue, then reports drmError when both it and a listener are
     * present.
     */
    public static void abortDownload(final DownloadAndPlayHelper downloadAndPlayHelper, final BlockingQueue<Future<DownloadJob>> queue, final Future<Object> future, final Throwable cause, final DRMError drmError) {
        if (downloadAndPlayHelper.running) {
            if (cause != null) {
                cause.getMessage();
            }
            if (future != null) {
                future.cancel(true);
            }
            final Iterator<Future<DownloadJob>> iterator = queue.iterator();
            while (iterator.hasNext()) {
                iterator.next().cancel(true);
            }
            if (drmError != null && downloadAndPlayHelper.listener != null) {
                downloadAndPlayHelper.listener.onError(drmError);
            }
        }
    }
}
