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

/**
 * Playback-info contract shared by regular, child, PL and U-NEXT flows; every call reports errors
 * through TaskResult.Failure carrying a TaskError, never by throwing.
 */
interface IPlayInfoUseCase {
    /**
     * The optional flags default to null, so a caller that leaves them out sends no value rather
     * than false or zero.
     */
    suspend fun getPlayInfo(
        contentId: String,
        position: Int? = null,
        isLive: Boolean? = null,
        isTrailer: Boolean? = null
    ): TaskResult<PlayInfoResponse, TaskError>

    /**
     * U-NEXT playback needs both the content and episode identifiers plus the ticket;
     * useDeviceLimit is passed through as given.
     */
    suspend fun getUnextPlayInfo(
        contentId: String,
        episodeId: String,
        ticket: String,
        useDeviceLimit: Boolean
    ): TaskResult<UnextPlayInfoModel, TaskError>

    suspend fun getContentDetailInfoMulti(
        contentId: String
    ): TaskResult<ContentDetailInfoMultiResponse, TaskError>

    /**
     * isUnext chooses which detail source backs the returned UI model, so the same contentId may
     * resolve differently per flag.
     */
    suspend fun getContentDetailInfoModel(
        contentId: String,
        isUnext: Boolean,
    ): TaskResult<ContentDetailInfoMultiModel, TaskError>

    suspend fun getChildPlayInfo(
        content_id: String,
        profile_id: String,
        profile_type: String,
        token: String,
        ticket: String,
        device_id: String,
    ): TaskResult<ChildPlayInfoResponse, TaskError>

    suspend fun getPlPlayInfo(
        contentId: String,
        deviceId: String
    ): TaskResult<PLPlayInfoResponse, TaskError>

    /**
     * Paging offset and limit are strings, not numbers, so callers must format them before
     * calling.
     */
    suspend fun searchSvod(
        dev: String,
        os: String,
        genre: String? = null,
        sort: String? = null,
        offset: String,
        limit: String,
        return_epg_ids: String?,
        broadcasting: String?,
        contentIds: List<String>
    ): TaskResult<SearchSvodResult, TaskError>

    /**
     * Paging uses page and size, unlike searchSvod, which uses offset and limit.
     */
    suspend fun getUnextEpisodeList(
        contentId: String,
        page: Int,
        size: Int
    ): TaskResult<UnextEpisodeListModel, TaskError>

    suspend fun getItemList(
        list_id: String
    ): TaskResult<ItemListModel, TaskError>

    /**
     * Every resume argument is a string, including position and the flags, so callers format them
     * beforehand.
     */
    suspend fun getResume(
        content_id: String,
        position: String,
        flag: String,
        hook_flag: String,
        device: String,
        token: String,
        ticket: String,
    ): TaskResult<ResumeResponse, TaskError>

    suspend fun sendUnextBeaconSignal(
        sessionId: String
    ): TaskResult<UnextBeaconSignalResponse, TaskError>

    suspend fun getUnextResume(
        contentId: String,
        deviceId: String,
        sessionToken: String,
        ticket: String
    ): TaskResult<UnextResumeModel, TaskError>

    /**
     * Takes the same device and content identifiers as getUnextResume, so a stop can use the
     * values given when the session began.
     */
    suspend fun stopUnextBeacon(
        deviceId: String,
        contentId: String,
        sessionToken: String
    ): TaskResult<UnextBeaconStopResponse, TaskError>

    // The members PlayInfoUseCase implements that the player's view models call.
    suspend fun getContentPlayInfo(contentId: String, position: Int?, trailer: Boolean?, log: Boolean?): TaskResult<PlayInfoResponse, TaskError>

    suspend fun getChildContentPlayInfo(
        contentId: String, offset: String, count: String, parentFlag: String, packId: String, defaultOrder: String
    ): TaskResult<ChildPlayInfoResponse, TaskError>

    suspend fun postResume(
        contentId: String, position: String, isStart: String, isLive: String, ratingType: String,
        isDlContentPlaying: String, singleSessionToken: String
    ): TaskResult<ResumeResponse, TaskError>

    suspend fun postUNextResume(
        unextFileCode: String, position: String, singleSessionToken: String, isStart: String
    ): TaskResult<UnextResumeModel, TaskError>

    suspend fun getUNextBeaconStop(fileCode: String, stopTime: String, playToken: String): TaskResult<UnextBeaconStopResponse, TaskError>

    suspend fun getUNextBeaconSignal(playToken: String): TaskResult<UnextBeaconSignalResponse, TaskError>

    suspend fun getPLGameInfo(gameCode: String, contentId: String): TaskResult<PLPlayInfoResponse, TaskError>
}
