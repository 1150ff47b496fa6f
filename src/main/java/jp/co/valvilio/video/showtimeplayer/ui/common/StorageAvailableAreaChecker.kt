/*
 * Decides whether shared external storage can hold a download. hasEnoughSpace adds a 1% margin to
 * the requested length and compares the result with the free bytes that getAvailableStorageBytes
 * reads and logs.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.os.Environment
import android.os.StatFs
import logging.AppLogger

object StorageAvailableAreaChecker {

    fun hasEnoughSpace(contentLength: Long) : Boolean {
        // Content size plus a 1% margin
        val hlsContentSizeWithRedundant = contentLength.toFloat() + (contentLength * 0.01).toFloat()
        val necessitySpace = hlsContentSizeWithRedundant.toLong()
        val available = getAvailableStorageBytes()
        // True only when free space strictly exceeds the need; for 1,000,000 bytes, the need is
        // 1,010,000.
        return 0 < (available - necessitySpace)
    }

    /**
     * Get available storage in bytes
     *
     * @return available Storage in bytes
     */
    fun getAvailableStorageBytes(): Long {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val sdAvailSize = stat.availableBlocksLong * stat.blockSizeLong

        AppLogger.d("sdAvailSize=$sdAvailSize")
        return sdAvailSize
    }
}
