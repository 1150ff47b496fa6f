/*
 * Declares the play-info, content-detail, search, item-list, resume and beacon requests, each
 * suspending and returning a TaskResult that carries either a response model or a TaskError.
 * Implementers supply only the abstract methods. The default methods at the end pass their
 * arguments straight to one of those, so an implementation's override is what every alias calls.
 * Nothing here keeps state or needs calls in a set order.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.content

import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMultiResponse
import jp.co.valvilio.video.showtimeplayer.data.model.itemlist.ItemListModel
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ResumeResponse
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextEpisodeListModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextPlayInfoModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextResumeModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextBeaconSignalResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextBeaconStopResponse
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel

interface IPlayInfoUseCase {
    /**
     * Position, isLive and isTrailer default to null, so callers may pass only the content id.
     */
    suspend fun getContentPlayInfo(
        contentId: String,
        position: Int? = null,
        isLive: Boolean? = null,
        isTrailer: Boolean? = null
    ): TaskResult<PlayInfoResponse, TaskError>

    suspend fun getUNextContentPlayInfo(
        contentId: String,
        episodeId: String,
        ticket: String,
        useDeviceLimit: Boolean
    ): TaskResult<UnextPlayInfoModel, TaskError>

    suspend fun getContentDetailInfoMulti(
        contentId: String
    ): TaskResult<ContentDetailInfoMultiResponse, TaskError>

    /**
     * Unlike getContentDetailInfoMulti, the success value here is nullable, so callers must handle
     * a Success that carries no model.
     */
    suspend fun getUnextContentDetailInfoMulti(
        contentId: String,
        isUnext: Boolean,
    ): TaskResult<ContentDetailInfoMultiModel?, TaskError>

    suspend fun getChildContentPlayInfo(
        content_id: String,
        profile_id: String,
        profile_type: String,
        token: String,
        ticket: String,
        device_id: String,
    ): TaskResult<ChildPlayInfoResponse, TaskError>

    suspend fun getPLGameInfo(
        contentId: String,
        deviceId: String
    ): TaskResult<PLPlayInfoResponse, TaskError>

    /**
     * Every filter, including offset and limit, is taken as a string, while the content ids come
     * as a list.
     */
    suspend fun getSVODSearch(
        dev: String,
        os: String,
        genre: String,
        sort: String,
        offset: String,
        limit: String,
        return_epg_ids: String,
        broadcasting: String,
        contentIds: List<String>
    ): TaskResult<SearchSvodResult, TaskError>

    suspend fun getUnextChildContentPlayInfo(
        contentId: String,
        page: Int,
        size: Int
    ): TaskResult<UnextEpisodeListModel, TaskError>

    suspend fun getItemList(
        list_id: String
    ): TaskResult<ItemListModel, TaskError>

    /**
     * Position and both flags are taken as strings, so callers must convert numbers or booleans
     * before the call.
     */
    suspend fun postResume(
        content_id: String,
        position: String,
        flag: String,
        hook_flag: String,
        device: String,
        token: String,
        ticket: String,
    ): TaskResult<ResumeResponse, TaskError>

    suspend fun getUNextBeaconSignal(
        sessionId: String
    ): TaskResult<UnextBeaconSignalResponse, TaskError>

    suspend fun postUNextResume(
        contentId: String,
        deviceId: String,
        sessionToken: String,
        ticket: String
    ): TaskResult<UnextResumeModel, TaskError>

    suspend fun getUNextBeaconStop(
        deviceId: String,
        contentId: String,
        sessionToken: String
    ): TaskResult<UnextBeaconStopResponse, TaskError>

    // The names the player and the download screens call these requests by.
    suspend fun fetchPlayInfo(contentId: String, position: Int?, trailer: Boolean?, log: Boolean?) =
        getContentPlayInfo(contentId, position, trailer, log)

    /**
     * The one-argument call resolves to this alias, because the other overload of
     * getContentDetailInfoMulti also needs adultFlag.
     */
    suspend fun fetchContentDetailInfoMulti(contentId: String) = getContentDetailInfoMulti(contentId)

    /**
     * Keeps the same defaults as getContentPlayInfo, so getPlayInfo("42") forwards "42" with
     * position, isLive and isTrailer all null.
     */
    suspend fun getPlayInfo(contentId: String, position: Int? = null, isLive: Boolean? = null, isTrailer: Boolean? = null) =
        getContentPlayInfo(contentId, position, isLive, isTrailer)

    suspend fun getUnextEpisodeList(contentId: String, page: Int, size: Int) =
        getUnextChildContentPlayInfo(contentId, size, page)

    /**
     * This overload of getContentDetailInfoMulti is chosen by its Boolean second argument, which
     * is passed by position as isUnext, and it returns the nullable-model result.
     */
    suspend fun getContentDetailInfoMulti(contentId: String, adultFlag: Boolean) =
        getUnextContentDetailInfoMulti(contentId, adultFlag)

    /**
     * orEmpty turns each null argument into an empty string, or into an empty list for the icon
     * types, so getSVODSearch never receives null. The nine values are passed by position in the
     * order they are declared here.
     */
    suspend fun getSvodSearch(
        _isRatingFilter: String?, _keyword: String?, _offset: String?, _maxCount: String?,
        _audioLanguageFilter: String?, _genreId: String?, _subGenreId: String?,
        _subtitleLanguageFilter: String?, _prIconTypes: List<String>?
    ) = getSVODSearch(
        _isRatingFilter.orEmpty(), _keyword.orEmpty(), _offset.orEmpty(), _maxCount.orEmpty(),
        _audioLanguageFilter.orEmpty(), _genreId.orEmpty(), _subGenreId.orEmpty(),
        _subtitleLanguageFilter.orEmpty(), _prIconTypes.orEmpty()
    )
}
