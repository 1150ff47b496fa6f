package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.information.InformationListItem
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

/**
 * Repository to handle new information status.
 */
interface IInformationRepository {

    /**
     * Get latest state of notify on or off settings.
     */
    fun isNotificationEnabled(): Boolean

    /**
     * Update value of notify on or off settings.
     * @param enabled
     */
    fun setNotificationEnabled(enabled: Boolean)

    /**
     * Returns a Boolean status for new information.
     */
    suspend fun fetchInformationStatus(): TaskResult<Boolean, ErrorResponse>

    /**
     * Returns the information list items.
     */
    suspend fun fetchInformationList(): TaskResult<List<InformationListItem>, ErrorResponse>
}
