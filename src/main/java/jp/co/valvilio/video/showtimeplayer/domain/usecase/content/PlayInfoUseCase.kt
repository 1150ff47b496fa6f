/*
 * Sits between callers and three repositories. Each method moves its repository call off the
 * caller's thread, returns a success value as it is, and rewraps a failure so that its error type
 * becomes TaskError. Only the Unext detail lookup reshapes data: it builds a
 * ContentDetailInfoMultiModel for the player from the repository's response. The only shared state
 * is one Mutex, which postResume alone uses. Resume posts from the same instance therefore go out
 * one at a time, while every other call may overlap, and the methods need no call order among
 * themselves.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.content

import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMultiResponse
import jp.co.valvilio.video.showtimeplayer.data.model.itemlist.ItemListModel
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ResumeResponse
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextCastStaffModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextEpisodeListModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextPlayInfoModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextResumeModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextBeaconSignalResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextBeaconStopResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPlayInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnextRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.extension.parseLongOrZero

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

/**
 * Use case that forwards content, search, resume and beacon requests to the repositories. Each
 * call runs inside withContext(Dispatchers.IO) and maps a repository failure through toTaskError(), so
 * callers only ever see TaskError failures.
 */
class PlayInfoUseCase(
    private val playInfoRepository: IPlayInfoRepository,
    private val searchRepository: ISearchRepository,
    private val unextRepository: IUnextRepository
) : BaseUseCase(), IPlayInfoUseCase {

    /**
     * Guards postResume only. The lock belongs to this instance, so two PlayInfoUseCase objects do
     * not serialize each other's resume posts.
     */
    private val mutex = Mutex()

    override suspend fun getContentDetailInfoMulti(contentId: String): TaskResult<ContentDetailInfoMultiResponse, TaskError> =
        withContext(Dispatchers.IO) {
            return@withContext when (val result = playInfoRepository.getContentDetailInfoMulti(contentId)) {
                is TaskResult.Success -> {
                    // The same value is wrapped in a new Success only to give the result TaskError
                    // as its error type; nothing in the value is copied or changed here.
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    /**
     * All paging and filter values stay strings and go to searchSvod in the same order. This
     * method does no parsing or checking, so empty strings reach the repository unchanged.
     */
    override suspend fun getSVODSearch(
        ratingType: String,
        keyword: String,
        offset: String,
        count: String,
        packId: String,
        genreId: String,
        subGenreId: String,
        cdOrder: String,
        prIconTypeList: List<String>
    ): TaskResult<SearchSvodResult, TaskError> =
        withContext(Dispatchers.IO) {
            return@withContext when (val result = searchRepository.searchSvod(ratingType, keyword, offset,
                count, packId, genreId, subGenreId, cdOrder, prIconTypeList)
            ) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    /**
     * Unlike the other lookups, the success value here is nullable. If the repository succeeds
     * with null, the result is Success(null) rather than a Failure, so callers must handle both a
     * failure and a missing model.
     */
    override suspend fun getUnextContentDetailInfoMulti(contentId: String, adultFlag: Boolean): TaskResult<ContentDetailInfoMultiModel?, TaskError> =
        withContext(Dispatchers.IO) {
            return@withContext when (val result = unextRepository.getSakuhinDetail(contentId, adultFlag)) {
                is TaskResult.Success -> {
                    // Fields with no direct match in the response are derived. titleName repeats
                    // name, dpTitleCode repeats code, relationContentCount repeats episodeCount,
                    // validFlag is fixed to true, and url is the code appended to a fixed content
                    // path. For example, a response with code "X1" and episodeCount 12 gives
                    // dpTitleCode "X1", relationContentCount 12 and a url ending in "/content/X1".
                    // The cast list is built from castStaffList through
                    // UnextCastStaffModel.convertFrom.
                    TaskResult.Success(
                        result.value?.let { response ->
                            ContentDetailInfoMultiModel(
                                code = response.code,
                                type = response.type,
                                ratingType = response.ratingType,
                                name = response.name,
                                titleName = response.name,
                                episodeCount = response.episodeCount,
                                createYear = response.createYear,
                                createdCountry = response.createdCountry,
                                length = response.length,
                                catchCopy = response.catchCopy,
                                commentShort = response.commentShort,
                                commentLong = response.commentLong,
                                copyright = response.copyright,
                                showStartedAt = response.showStartedAt,
                                showEndedAt = response.showEndedAt,
                                imageUrlThumb = response.imageUrlThumb,
                                validFlag = true,
                                dpTitleCode = response.code,
                                url = "https://streaming.example/content/${response.code}",
                                relationContentList = response.relationContentList,
                                resolution = response.resolution,
                                castList = UnextCastStaffModel.convertFrom(response.castStaffList),
                                seriesCode = response.seriesCode,
                                relationContentCount = response.episodeCount,
                                episodeList = response.episodeList
                            )
                        }
                    )
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    override suspend fun getUNextBeaconStop(
        fileCode: String,
        stopTime: String,
        playToken: String
    ): TaskResult<UnextBeaconStopResponse, TaskError> =
        withContext(Dispatchers.IO) {
            // This method takes fileCode, stopTime, playToken, but sendBeaconStop is called with
            // fileCode, playToken, stopTime. Arguments are matched by position and all are
            // strings, so reordering either signature means updating this line, or the values will
            // be sent swapped without a compile error.
            return@withContext when (val result = unextRepository.sendBeaconStop(fileCode, playToken, stopTime)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    override suspend fun postUNextResume(
        unextFileCode: String,
        position: String,
        singleSessionToken: String,
        isStart: String
    ): TaskResult<UnextResumeModel, TaskError> =
        withContext(Dispatchers.IO) {
            // position arrives as a string and is turned into a Long with parseLongOrZero before
            // the call. The other three arguments pass through as given, and isStart stays a
            // string.
            return@withContext when (val result = unextRepository.getResume(unextFileCode, position.parseLongOrZero(), singleSessionToken, isStart)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    override suspend fun getChildContentPlayInfo(
        contentId: String,
        offset: String,
        count: String,
        parentFlag: String,
        packId: String,
        defaultOrder: String
    ): TaskResult<ChildPlayInfoResponse, TaskError> =
        withContext(Dispatchers.IO) {
            // The sixth argument of getChildPlayInfo is always null here, so callers of this
            // method cannot set it. The other values keep their order, with defaultOrder last.
            return@withContext when (val result = playInfoRepository.getChildPlayInfo(contentId, offset, count, parentFlag, packId, null, defaultOrder)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    /**
     * A beacon signal needs only the play token. Its raw response is returned without mapping.
     */
    override suspend fun getUNextBeaconSignal(playToken: String): TaskResult<UnextBeaconSignalResponse, TaskError> =
        withContext(Dispatchers.IO) {
            return@withContext when (val result = unextRepository.sendBeaconSignal(playToken)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    override suspend fun getUnextChildContentPlayInfo(
        unextId: String,
        count: Int,
        page: Int
    ): TaskResult<UnextEpisodeListModel, TaskError> =
        withContext(Dispatchers.IO) {
            // The method takes count before page, but getEpisodeList receives page before count.
            // Both are Int, so mixing up the order in either place would still compile and quietly
            // request the wrong page.
            return@withContext when (val result = unextRepository.getEpisodeList(unextId, page, count)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    override suspend fun getItemList(contentId: String): TaskResult<ItemListModel, TaskError> =
        withContext(Dispatchers.IO) {
            // The item list comes from the Unext repository, not from playInfoRepository, even
            // though the parameter is called contentId.
            return@withContext when (val result = unextRepository.getItemList(contentId)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    /**
     * All seven values are strings passed straight through to getResumeInfo. This is the only
     * method in the class that takes the mutex.
     */
    override suspend fun postResume(
        contentId: String,
        position: String,
        isStart: String,
        isLive: String,
        ratingType: String,
        isDlContentPlaying: String,
        singleSessionToken: String
    ): TaskResult<ResumeResponse, TaskError> =
        withContext(Dispatchers.IO) {
            // The lock covers the whole repository round trip, including the failure mapping. A
            // second postResume waits until the first one's result, success or failure, is back
            // before it sends, so resume positions from overlapping calls reach the repository in
            // sequence. withLock releases the lock even if the call throws or is cancelled.
            return@withContext mutex.withLock {
                when (val result = playInfoRepository.getResumeInfo(contentId, position, isStart, isLive, ratingType, isDlContentPlaying, singleSessionToken)
                ) {
                    is TaskResult.Success -> TaskResult.Success(result.value)
                    is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    /**
     * A null position, trailer or log is forwarded as null with no default filled in, so what null
     * means is decided by playInfoRepository.getPlayInfo.
     */
    override suspend fun getContentPlayInfo(
        contentId: String,
        position: Int?,
        trailer: Boolean?,
        log: Boolean?
    ): TaskResult<PlayInfoResponse, TaskError> =
        withContext(Dispatchers.IO) {
            return@withContext when (val result = playInfoRepository.getPlayInfo(contentId, position, trailer, log)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    /**
     * gameCode comes first both here and in getPLPlayInfo, so the two string arguments line up by
     * position.
     */
    override suspend fun getPLGameInfo(
        gameCode: String,
        contentId: String
    ): TaskResult<PLPlayInfoResponse, TaskError> =
        withContext(Dispatchers.IO) {
            return@withContext when (val result = playInfoRepository.getPLPlayInfo(gameCode, contentId)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

    /**
     * The four identifiers go in the same order to the Unext repository's getPlayInfo. That is a
     * different call from playInfoRepository.getPlayInfo, which getContentPlayInfo uses, and it
     * returns a UnextPlayInfoModel rather than a PlayInfoResponse.
     */
    override suspend fun getUNextContentPlayInfo(
        uNextId: String,
        uNextFileCode: String,
        uNextEpisodeCode: String,
        uNextAdultFlag: Boolean
    ): TaskResult<UnextPlayInfoModel, TaskError> =
        withContext(Dispatchers.IO) {
            return@withContext when (val result = unextRepository.getPlayInfo(uNextId, uNextFileCode, uNextEpisodeCode, uNextAdultFlag)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }

}
