/*
 * Room queries over tb_download, each scoped to one user id except the max index lookup. Paged and
 * full listings sort by download_date, with isDesc choosing the direction. The LiveData variants
 * emit again when the table changes.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity

@Dao
interface DownloadDao : BaseDao<DownloadEntity> {

    /**
     * Null when no row matches the content and user.
     */
    @Query("SELECT * FROM tb_download WHERE content_id = :contentId AND user_id = :userId")
    suspend fun getDownload(contentId: Int, userId: String): DownloadEntity?

    @Query("SELECT MAX(index_id) FROM tb_download")
    suspend fun getMaxIndexId(): Int?

    @Query(
        """SELECT * FROM tb_download WHERE user_id = :userId ORDER BY 
        CASE WHEN :isDesc = 1 THEN download_date END DESC, 
        CASE WHEN :isDesc = 0 THEN download_date END ASC 
        LIMIT :limit OFFSET :offset"""
    )
    /**
     * Booleans bind as 1 or 0, so only one CASE yields dates and the other sorts as a constant;
     * for example, limit 20 with offset 40 returns the third page.
     */
    fun getDownloadPage(userId: String, limit: Int, offset: Int, isDesc: Boolean): List<DownloadEntity>

    @Query("SELECT COUNT(*) FROM tb_download WHERE user_id = :userId")
    fun countDownloads(userId: String): Int

    /**
     * Emits null while no row matches, then the row once it is inserted or changed.
     */
    @Query("SELECT * FROM tb_download WHERE content_id = :contentId AND user_id = :userId")
    fun observeDownload(contentId: Int, userId: String): LiveData<DownloadEntity?>

    @Query("SELECT COUNT(*) FROM tb_download WHERE user_id = :userId")
    fun observeDownloadCount(userId: String): LiveData<Int>

    @Query(
        """SELECT * FROM tb_download WHERE user_id = :userId ORDER BY 
        CASE WHEN :isDesc = 1 THEN download_date END DESC, 
        CASE WHEN :isDesc = 0 THEN download_date END ASC"""
    )
    fun getDownloads(userId: String, isDesc: Boolean): List<DownloadEntity>
}
