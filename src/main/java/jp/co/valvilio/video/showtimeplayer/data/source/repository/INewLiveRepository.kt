/*
 * Declares the newlive calls: play info, polling info and a single content item by content id,
 * plus a content list. Each call suspends and yields its response type or an ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveContentListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveContentResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLivePlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLivePollingInfoResponse

/**
 * Repository for newlive API calls.
 */
interface INewLiveRepository {

    suspend fun getNewLivePlayInfo(contentId: String): TaskResult<NewLivePlayInfoResponse, ErrorResponse>

    /**
     * The caller must pass hasUpcomingItems on every poll.
     */
    suspend fun getNewLivePollingInfo(contentId: String, hasUpcomingItems: Boolean): TaskResult<NewLivePollingInfoResponse, ErrorResponse>

    /**
     * All list parameters are nullable, so sort, type, page and size can each be left unset.
     */
    suspend fun getNewLiveContentList(sort: String?, type: String?, page: Int?, size: Int?): TaskResult<NewLiveContentListResponse, ErrorResponse>

    suspend fun getNewLiveContent(contentId: String): TaskResult<NewLiveContentResponse, ErrorResponse>
}
