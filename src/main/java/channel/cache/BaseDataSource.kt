package channel.cache

import android.database.sqlite.SQLiteFullException
import android.util.Log
import androidx.annotation.WorkerThread
import app.chat.ClientContext
import app.init.SdkInitializer
import com.sendbird.android.exception.SendbirdException
import dao.BaseDao2
import app.log.Logger2
import threading.NamedThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A wrapper class to execute job queries on database without crashing
 */
abstract class BaseDataSource<Dao : BaseDao2>(
    clientContext: ClientContext,
    dbState: CacheDatabase
) {
    private val executor: ExecutorService
    abstract val context: ClientContext
    abstract val db: CacheDatabase
    abstract fun getDao(): Dao?
    private val cache: ClientContext get() = context
    private val dbState: CacheDatabase get() = db

    /**
     * A job interface to run on database
     *
     * @param <Dao> Type of dao of database object
     */
    fun interface Job<Dao, R> {
        fun run(dao: Dao): R
    }

    private val config: CacheDatabase

    /**
     * A wrapper method to execute job on the database
     *
     * @param job Job to execute
     */
    fun <R> runJob(job: Job<Dao, R>, defaultValue: R): R {
        try {
            Logger2.debug("BaseDataSource::run(). db opened: " + dbState.isOpen())
            if (!dbState.isOpen()) return defaultValue
            return job.run(getDao() ?: return defaultValue) ?: return defaultValue
        } catch (e: SQLiteFullException) {
            onDbError(e, false)
        } catch (e: Throwable) {
            onDbError(e, true)
        }
        return defaultValue
    }

    /**
     * Run [.runJob] on the database if cache and DB flags are true
     *
     * @param job Job to run
     */
    fun <R> addDbJob(defaultValue: R, job: Job<Dao, R>): R {
        Logger2.debug(
            "BaseDataSource::addDbJob(). useCaching: " + cache.isActive + ", currentUser: " +
                    cache.currentUser + ", db opened: " + dbState.isOpen()
        )
        // Caching must be active, the client connected and the database open, or the fallback is
        // returned without running.
        return if (cache.isActive && !cache.isDisconnected && dbState.isOpen()) {
            runJob(job, defaultValue)
        } else defaultValue
    }

    /**
     * Execute the job by running [.runJob] or on this data source's executor given force flag
     *
     * @param job Job to run
     */
    fun <R> addDbJobForced(defaultValue: R, forced: Boolean, job: Job<Dao, R>): R {
        Logger2.debug("BaseDataSource::addDbJobForced(). db opened: " + dbState.isOpen())
        if (!dbState.isOpen()) return defaultValue
        try {
            // Forced jobs run on the single-thread executor and block until done; if submission or
            // execution throws, the job runs again inline.
            if (forced) {
                @Suppress("UNCHECKED_CAST")
                return executor.submit(DbJobCallable<Dao, R>(
                    this as BaseDataSource<Dao>, job, defaultValue, 0)
                ).get() as R
            }
        } catch (e: Throwable) {
            Logger2.e(e)
        }
        return runJob(job, defaultValue)
    }

    /** Runs [block] with the DAO when caching is on and the database open; else [defaultValue]. */
    fun <R> withDao(defaultValue: R, block: (Dao) -> R): R = addDbJob(defaultValue, Job(block))

    /** The same, run first on the database thread when [priority]. */
    fun <R> runJob(defaultValue: R, priority: Boolean, block: (Dao) -> R): R =
        addDbJobForced(defaultValue, priority, Job(block))

    fun <R> runDbOperation(defaultValue: R, forced: Boolean, job: Job<Dao, R>): R = addDbJobForced(defaultValue, forced, job)

    fun <R> runDbTask(defaultValue: R, job: Job<Dao, R>): R = addDbJob(defaultValue, job)

    /**
     * Error handler for exceptions thrown on the database; turns off local caching
     *
     * @param e Exception thrown on database
     * @param clearCachedData Flag to clear cached data
     */
    @WorkerThread
    @Synchronized
    fun onDbError(e: Throwable, clearCachedData: Boolean) {
        Logger2.warnFormat(
            "++ Changing to useLocalCache=false mode from exception:\n%s", Log.getStackTraceString(e)
        )
        // Only the call that actually flips caching off clears data, so concurrent errors clear it
        // at most once.
        if (cache.compareAndSetActive(false)) {
            Logger2.debug("clearCachedData: $clearCachedData")
            if (clearCachedData) {
                val sendbirdException: SendbirdException? = SdkInitializer
                    .clearCachedDataBlocking(cache.applicationContext)
                Logger2.info(Logger2.tag, "++ clearing cached data finished.")
                Logger2.debug("++ clearing cached data error: " + Log.getStackTraceString(
                    sendbirdException
                ))
            }
        }
    }

    init {
        // One named thread keeps forced jobs serialized.
        executor = Executors.newSingleThreadExecutor(NamedThreadFactory("bds-db"))
        config = dbState
    }
}
