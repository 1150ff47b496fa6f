/*
 * Moves downloaded-content records out of Realm database files and into the Room download table on
 * one background thread, and reports progress to a listener on the main thread. startConvert first
 * counts the records in every Realm file. It then copies each record into a DownloadEntity,
 * inserts it through the DAO, deletes it from Realm, and at the end deletes the files. deleteOldDb
 * only removes the files, without copying anything. Both launch work on the same single-thread
 * executor, so their work runs one after the other; cancelConvert shuts that executor down for
 * good.
 */
package jp.co.valvilio.video.showtimeplayer.util.realm

import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVDatabase
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.util.realm.model.DownloadContentInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Every status change reaches the listener on the main dispatcher, never on the worker thread.
 */
class RTVDownloadDBRealmToRoom(val listener: ConvertListener) {

    /**
     * A single thread makes launched blocks run in sequence, and a Realm opened inside a block is
     * only ever touched on this one thread.
     */
    private val threadExecutor = Executors.newSingleThreadExecutor()
    // The job for converting data from realm DB to room DB
    private var convertJob: Job? = null

    /**
     * Delete old download realm DB files in the device folder
     */
    fun deleteOldDb() {
        // This scope is separate from convertJob, so cancelConvert cancels it only indirectly,
        // through the executor shutdown.
        CoroutineScope(threadExecutor.asCoroutineDispatcher()).launch {
            try {
                RealmHelper.deleteRealm()
                // A null listing deletes nothing. File.delete reports failure as false, which is
                // ignored here, so Complete is still sent.
                RealmHelper.listRealmFiles()?.forEach { file ->
                    file.delete()
                }
                withContext(Dispatchers.Main) {
                    listener.onStatusChanged(ConvertStatus.Complete)
                }
            } catch (e: Exception) {
                // Any exception from the deletion steps is passed to the listener as Error instead
                // of being rethrown.
                withContext(Dispatchers.Main) {
                    listener.onStatusChanged(ConvertStatus.Error(e))
                }
            }
        }
    }

    /**
     * Runs converting data from realm DB to room DB
     */
    fun startConvert() {

        // convertJob is never cleared when the job finishes, and the executor is shut down on
        // cancel, so each instance converts at most once.
        if (threadExecutor.isShutdown || convertJob != null) {
            return
        }

        convertJob = CoroutineScope(threadExecutor.asCoroutineDispatcher()).launch {

            // Preparing is always the first status of a conversion, even when there are no
            // records.
            withContext(Dispatchers.Main) {
                listener.onStatusChanged(ConvertStatus.Preparing)
            }

            try {
                RealmHelper.deleteRealm()
                // A null listing counts as no files, which leads straight to file deletion and
                // Complete.
                val files = RealmHelper.listRealmFiles() ?: emptyArray()
                // Count all downloaded contents in the realm DBs
                val totalConvert = files.map { file ->
                    RealmHelper.openRealm(file.name)?.use {
                        // A file that fails to open, or has no results, counts as 0. For example,
                        // files with 3 records, 0 records and one unopenable file give a total of
                        // 3.
                        DownloadDataHelper.findAllSortedByIndexId(it)?.size
                    } ?: 0
                }.sum()

                // With a total of zero, Prepared and Processing are skipped, but the files are
                // still deleted and Complete is sent.
                if (totalConvert > 0) {
                    withContext(Dispatchers.Main) {
                        listener.onStatusChanged(ConvertStatus.Prepared(totalConvert))
                    }

                    // The count runs across all files, so Processing values go 1, 2, … up to the
                    // Prepared total.
                    var convertCount = 0

                    files.forEach { file ->
                        RealmHelper.openRealm(file.name)?.use { realm ->
                            val downloadContentModels = DownloadDataHelper.findAllSortedByIndexId(realm)
                            if (downloadContentModels != null) {
                                // The DAO is fetched once per file, and only when that file
                                // returned records.
                                val downloadDao = RTVDatabase.getInstance().downloadDao
                                downloadContentModels.forEach { downloadContentModel ->
                                    val id = file.name.removeSuffix(".realm")

                                    AppLogger.debug("ThreadHash = ${Thread.currentThread().hashCode()}")
                                    // The Realm duration is in milliseconds, and contentLength
                                    // keeps whole seconds as text: 90500 becomes "90", because
                                    // toSeconds truncates. The raw value is also copied into
                                    // duration.
                                    val duration =
                                        TimeUnit.MILLISECONDS.toSeconds(downloadContentModel.duration.toLong())
                                            .toString()

                                    // Convert `DownloadContentInfoModel` to `DownloadEntity`
                                    val convertRealm = DownloadEntity(
                                        contentId = downloadContentModel.contentId,
                                        userId = id,
                                        downloadableAssetId = downloadContentModel.downloadableAssetId,
                                        manifestURL = downloadContentModel.manifestURL,
                                        downloadId = downloadContentModel.downloadId,
                                        resolution = downloadContentModel.resolution,
                                        ratingType = downloadContentModel.ratingType,
                                        contentTitle = downloadContentModel.contentTitle,
                                        contentCopyright = downloadContentModel.contentCopyright,
                                        contentAttribute = downloadContentModel.contentAttribute,
                                        contentImageUrlJacketHL = downloadContentModel.contentImageUrlJacketHL,
                                        contentImageUrlMain = downloadContentModel.contentImageUrlMain,
                                        contentCommentShort = downloadContentModel.contentCommentShort,
                                        contentCommentLong = downloadContentModel.contentCommentLong,
                                        contentCatchCopy = downloadContentModel.contentCatchCopy,
                                        contentLength = duration,
                                        supportedDevice = downloadContentModel.supportedDevice,
                                        isMultiplePath = downloadContentModel.isMultiplePath,
                                        encryptMemberID = downloadContentModel.encryptMemberID,
                                        resumePollingTime = downloadContentModel.resumePollingTime,
                                        attributeName = downloadContentModel.attributeName,
                                        contentPathModelAttribute = downloadContentModel.contentPathModelAttribute,
                                        drmHeader = downloadContentModel.drmHeader,

                                        currentDuration = downloadContentModel.currentDuration,
                                        totalDuration = downloadContentModel.totalDuration,
                                        mainImageByteArray = downloadContentModel.mainImageByteArray,
                                        licenseUri = downloadContentModel.licenseUri,
                                        filterName = downloadContentModel.filterName,
                                        bitrate = downloadContentModel.bitrate,
                                        inDownloadStatus = downloadContentModel.downloadStatus,

                                        thumbnailUrl = downloadContentModel.thumbnailUrl,
                                        contentSize = downloadContentModel.contentSize,
                                        duration = downloadContentModel.duration,
                                        downloadPercentage = downloadContentModel.downloadPercentage,
                                        resumePosition = downloadContentModel.resumePosition,
                                        postDownloadSuccess = downloadContentModel.postDownloadSuccess,
                                        contentStatus = downloadContentModel.contentStatus,
                                        downloadDate = downloadContentModel.downloadDate,
                                        indexId = downloadContentModel.indexId,
                                    )

                                    // Save data to Room
                                    downloadDao.insert(convertRealm)
                                    // Remove data from the old download database
                                    // after it was saved to Room
                                    realm.executeTransaction(DeleteTransaction(downloadContentModel.contentId))

                                    // The count only rises after both the insert and the Realm
                                    // delete have succeeded.
                                    convertCount++
                                    val status = ConvertStatus.Processing(convertCount)
                                    // withContext resumes on the executor's single thread
                                    // afterwards, so the open Realm is still used on the thread
                                    // that opened it.
                                    withContext(Dispatchers.Main) {
                                        listener.onStatusChanged(status)
                                    }
                                }
                            }

                            // Remove finished convert from the old database
                            realm.executeTransaction { transactionRealm ->
                                transactionRealm
                                    .where(DownloadContentInfoModel::class.java)
                                    .findAll()
                                    .deleteAllFromRealm()
                            }
                        }
                    }
                }

                // Files are deleted only after every file has been processed without an exception.
                // An error leaves them on disk.
                files.forEach {
                    it.delete()
                }

                withContext(Dispatchers.Main) {
                    listener.onStatusChanged(ConvertStatus.Complete)
                }
            } catch (e: Exception) {
                // Records inserted and deleted before the failure stay moved. Preparing, and
                // possibly Prepared and Processing, were already sent.
                withContext(Dispatchers.Main) {
                    listener.onStatusChanged(ConvertStatus.Error(e))
                }
            }
        }
    }

    /**
     * Cancels the running conversion and then interrupts and stops the worker thread.
     */
    fun cancelConvert() {
        convertJob?.cancel()
        convertJob = null

        // After shutdown, startConvert returns at once, so the instance cannot convert again.
        threadExecutor.shutdownNow()
    }

    /**
     * The set of states passed to ConvertListener.onStatusChanged.
     */
    sealed class ConvertStatus {
        object Preparing: ConvertStatus()
        /**
         * total is the record count from the first pass over all Realm files.
         */
        class Prepared(val total: Int): ConvertStatus()
        /**
         * process is the number of records moved so far, starting at 1.
         */
        class Processing(val process: Int): ConvertStatus()
        object Complete: ConvertStatus()
        object Canceled: ConvertStatus()
        /**
         * Carries the exception caught during deletion or conversion.
         */
        class Error(val error: Throwable): ConvertStatus()
    }

    /**
     * The code that receives conversion and deletion progress, called on the main dispatcher.
     */
    interface ConvertListener {
        /**
         * Called once for each state change, in the order that the conversion passes through them.
         */
        fun onStatusChanged(status: ConvertStatus)
    }
}
