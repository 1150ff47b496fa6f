/*
 * Fetches the newest notice id and the notice list from InformationApiService, sending the device
 * type each time. fetchInformationStatus compares the fetched id with the stored one and raises
 * the unread flag in preferences on a change; isNotificationEnabled and setNotificationEnabled
 * read and write that same flag.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.information.InformationListItem
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information.InformationApiService
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils

/**
 * The notices of the server. The newest notice id is kept in the preferences: a new id on the
 * server marks the notices as unread until the notice list has been read.
 */
class InformationRepository(
    private val informationApiService: InformationApiService
) : IRepository, IInformationRepository {

    /**
     * A getter, so each access fetches the shared preference instance again instead of the
     * repository holding one.
     */
    private val preference: RTVSharedPreference
        get() = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)

    override fun isNotificationEnabled(): Boolean = preference.hasUnreadInformationList

    override fun setNotificationEnabled(enabled: Boolean) {
        preference.hasUnreadInformationList = enabled
    }

    override suspend fun fetchInformationStatus(): TaskResult<Boolean, ErrorResponse> =
        when (val result = informationApiService.getNewId(RTVUtils.getDeviceType()).invoke()) {
            is TaskResult.Success -> {
                val newId = result.value.result.newInfoId
                // Example: stored id "10" and server id "11": "11" is stored, the flag is set and
                // true is returned; fetching "11" again changes nothing and returns the flag as it
                // stands. An empty id never changes either.
                if (newId.isNotEmpty() && newId != preference.latestInformationId) {
                    preference.latestInformationId = newId
                    setNotificationEnabled(true)
                }
                TaskResult.Success(isNotificationEnabled())
            }
            is TaskResult.Failure -> TaskResult.Failure(result.value)
        }

    /**
     * Unlike the status fetch, this leaves the stored id and the unread flag untouched.
     */
    override suspend fun fetchInformationList(): TaskResult<List<InformationListItem>, ErrorResponse> =
        when (val result = informationApiService.getList(RTVUtils.getDeviceType(), DISPLAY_FLAG).invoke()) {
            is TaskResult.Success -> TaskResult.Success(result.value.result.informationList)
            is TaskResult.Failure -> TaskResult.Failure(result.value)
        }

    companion object {
        /**
         * Sent unchanged as the display flag of every list request.
         */
        private const val DISPLAY_FLAG = "1"
    }
}
