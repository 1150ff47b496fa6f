/*
 * Drives the detail and player screens from one shared PlaybackInitData, which every alias
 * property and playContent read and write. Each fetch starts a coroutine on viewModelScope, posts
 * Loading, calls a use case or task, and posts either the result with LoadState.None or an error
 * dialog with LoadState.Error. The usual order is detail first, then play info:
 * loadPlaybackContent chains them through the detail callback, and fetchContentTime(contentId,
 * isTrailer) chains the server time before fetchPlayInfo. Child-list pages build up in
 * contentChildListBacking, with the next offset or page number kept beside it. Because nearly
 * every update uses postValue, plain fields hold the state that must be readable at once.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.cyteria.rtvexoplayer.data.cast.AudioTrackData
import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeModel
import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildContentInfoEntity
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPlayInfo
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPreMatchInfo
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfo
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodFacet
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextEpisodeListItemModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.IPlayInfoUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.favoritelist.FavoriteListUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.review.IReviewUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.ISettingUseCase
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterItemData
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.NewLivePlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.RTVContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeListFilterDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.model.DownloadAllowModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenUrlWithBrowsers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view model the detail and player screens share: the content detail, the play info of the
 * content being played, its child list (episodes, pack contents) and the filters of that list,
 * the full-screen, picture-in-picture and live-chat state, and the one-time events (dialogs,
 * snack bars, play requests). It is built by PlayerInfoViewModel_Factory with the use cases below.
 */
class PlayerInfoViewModel(
    val playInfoUseCase: IPlayInfoUseCase,
    val favoriteListUseCase: FavoriteListUseCase,
    val reviewUseCase: IReviewUseCase,
    private val contentTimeUseCase: ContentTimeUseCase,
    val downloadUseCase: IDownloadUseCase,
    private val newLiveUseCase: NewLiveUseCase,
    val settingUseCase: ISettingUseCase,
) : BaseViewModel(contentTimeUseCase), LifecycleObserver {

    /** What the screen was started for; the activity copies its intent's data in with setFrom. */
    val playbackInitData = PlaybackInitData()
    /**
     * Every alias returns the same instance, so a write through one, such as playContent setting
     * contentId, is seen through all of them.
     */
    val playbackContent: PlaybackInitData get() = playbackInitData
    val currentContent: PlaybackInitData get() = playbackInitData
    val playerInfo: PlaybackInitData get() = playbackInitData
    fun currentContent(): PlaybackInitData = playbackInitData
    fun currentPlayback(): PlaybackInitData = playbackInitData

    // Content detail
    val contentDetailInfoMulti = MutableLiveData<ContentDetailInfoMultiModel>()
    /**
     * These are read-only views of one LiveData, so observers of any of them receive the same
     * posts.
     */
    val contentDetail: LiveData<ContentDetailInfoMultiModel> get() = contentDetailInfoMulti
    val contentDetailInfo: LiveData<ContentDetailInfoMultiModel> get() = contentDetailInfoMulti
    /**
     * Because updates go through postValue, this snapshot can still show the previous model until
     * the main thread delivers a pending post.
     */
    fun contentDetailInfoMulti(): ContentDetailInfoMultiModel? = contentDetailInfoMulti.value

    // Play info of the content being played
    val contentPlayInfo = MutableLiveData<ContentPlayInfo?>()
    val playInfo: LiveData<ContentPlayInfo?> get() = contentPlayInfo
    val playInfoLiveData: LiveData<ContentPlayInfo?> get() = contentPlayInfo
    val preMatchInfo = MutableLiveData<PLPreMatchInfo>()
    val refreshData = MutableLiveData<Boolean>()
    /**
     * clearPlaybackState zeroes this together with playbackInitData.resumePosition.
     */
    var savedResumePosition: Long = 0L
    /**
     * Written by setGameCodeInfo and passed to GetPLGameInfoTask in fetchPLPlayInfo, so it has to
     * be set before that call.
     */
    var gameCode: String = ""
        private set
    private var inningInfo: String = ""
    val liveInningInfo: String get() = inningInfo

    // Child list (episodes of a season, contents of a pack) and its paging
    val contentChildList = MutableLiveData<List<ContentChildContentModel>>()
    /**
     * Pages accumulate in this list, and contentChildList is published from it. The clear paths
     * post emptyList(), while the SVOD and retry paths post this list object itself.
     */
    val contentChildListBacking: MutableList<ContentChildContentModel> = mutableListOf()
    /**
     * Zeroed by loadEpisodes and resetSearchSVODList, and a zero offset makes a page request post
     * Loading instead of AddMoreLoading. After a first SVOD page of 20 rows it is 20.
     */
    var nextOffsetChildPlayInfo: Int = 0
    /**
     * Starts at 1 and is set to page + 1 after each successful episode page; a failure leaves it
     * unchanged.
     */
    var nextPageUnextChildPlayInfo: Int = 1

    // Filters of the child list
    val subInfoFilterFacetData = MutableLiveData<SearchSvodFacet>()
    val genreSelectPosition = MutableLiveData<Int>(0)
    var filterGenres: Pair<String, String>? = null
    /**
     * Pairs hold an id and a title; an empty id means nothing is selected, which is what
     * hasActiveFilter tests.
     */
    var selectedGenre: Pair<String, String> = Pair("", "")
    var selectedSubGenre: Pair<String, String> = Pair("", "")
    var allGenreDataCached: List<SubInfoFilterItemData> = emptyList()
    var allSubGenreDataCached: List<SubInfoFilterItemData> = emptyList()
    val selectedGenreLiveData = MutableLiveData<String>("")
    val selectedSubGenreLiveData = MutableLiveData<String>("")
    val filterDownloadAvailableLiveData = MutableLiveData<Boolean>(false)
    val hasSelectedFilter = MutableLiveData<Boolean>(false)
    var svodSearchKeyword: String = ""
    val hasSVODSearchKeyword = MutableLiveData<Boolean>(false)

    // Player state
    // the screens' observers read the model of the server time
    val contentTimeLiveData = MutableLiveData<ContentTimeModel?>()
    /**
     * Keeps a second fetchContentTime(contentId, isTrailer) from starting while one is running;
     * each of its callbacks clears it.
     */
    private var isContentTimeFetching = false
    val continuousPlayLiveData = MutableLiveData<Boolean>(true)
    /**
     * The JVM names avoid a clash: the property's own accessors would compile to
     * getContinuousPlay() and setContinuousPlay(Boolean), which the functions below already
     * declare.
     */
    @get:JvmName("isContinuousPlayChecked")
    @set:JvmName("assignContinuousPlay")
    var continuousPlay: Boolean
        get() = continuousPlayLiveData.value ?: false
        set(value) = continuousPlayLiveData.postValue(value)
    /**
     * Written only by updatePlayState.
     */
    var continuousPlaying: Boolean = false
    val isContinuousPlaying: Boolean get() = continuousPlaying
    val displayScore = MutableLiveData<Boolean>(true)
    val hasSelectedPlayType = MutableLiveData<Boolean>(false)
    /**
     * Renamed because the default setter name, setPlayTypeSelected(Boolean), is already taken by
     * the function that also posts hasSelectedPlayType.
     */
    @set:JvmName("assignPlayTypeSelected")
    var isPlayTypeSelected: Boolean = false
    val showOverlay = MutableLiveData<Boolean>(false)
    val fullScreenModelLiveData = MutableLiveData<Boolean>(false)
    val isFullScreenLiveData: LiveData<Boolean> get() = fullScreenModelLiveData
    val isFullScreenShowTimeLiveData = MutableLiveData<Boolean>(false)
    /**
     * Set at once by setFullScreenModel, so isFullScreenModel and isLandscape read the current
     * mode even before the LiveData posts are delivered.
     */
    private var fullScreenModel = false
    val isFullScreenModel: Boolean get() = fullScreenModel
    /**
     * Writes go through setFullScreenModel, so the field and both LiveData values change together.
     */
    var isFullScreenMode: Boolean
        get() = isFullScreenModel
        set(value) = setFullScreenModel(value)
    private var pipMode = false
    val isPIPMode: Boolean get() = pipMode
    val ignoreLifecycle = AtomicBoolean(false)
    val ignoreOnPauseHandle = AtomicBoolean(false)
    /**
     * Starts true. resetCompleteCastContentChanged sets it to false,
     * allowCastContentChangeAfterDelay sets it back after 1000 ms, and requestCastChange acts only
     * while it is true.
     */
    val completeCastContentChanged = AtomicBoolean(true)
    private var isPurchaseTransition = false
    private var screenName: String = ""
    private var isInfoVisible = false

    // Live chat
    val liveChatVisible = MutableLiveData<Boolean>(false)
    /**
     * The comparison with true turns a missing detail into false.
     */
    val isLiveChatAvailable: Boolean get() = contentDetailInfoMulti.value?.hasChat == true
    val hasContentDetailFlag: Boolean get() = contentDetailInfoMulti.value != null

    // Favourite and review state shown by the action buttons
    val isBookmarkBacking = MutableLiveData<Boolean>(false)
    val isReviewedBacking = MutableLiveData<Boolean>(false)
    fun getBookmarkState(): LiveData<Boolean> = isBookmarkBacking
    fun getReviewed(): LiveData<Boolean> = isReviewedBacking

    // One-time events
    val oneTimeEventBacking = MutableLiveData<PlayerInfoViewModelOneTimeEvent>()
    /**
     * Observers subscribe here, while events enter through oneTimeEventBacking, either directly or
     * through sendOneTimeEvent.
     */
    val oneTimeEvent: LiveData<PlayerInfoViewModelOneTimeEvent> = oneTimeEventBacking.asLiveEvent()
    /**
     * Renamed because the oneTimeEvent property's getter already compiles to getOneTimeEvent().
     */
    @JvmName("oneTimeEventOf")
    fun getOneTimeEvent(): LiveData<PlayerInfoViewModelOneTimeEvent> = oneTimeEvent
    fun sendOneTimeEvent(event: PlayerInfoViewModelOneTimeEvent) = oneTimeEventBacking.postValue(event)

    /**
     * Renamed because the getter of the property with the same name already compiles to
     * isFullScreenModel(); isPIPMode and isLiveChatAvailable below are renamed for the same
     * reason.
     */
    @JvmName("isFullScreenModelNow")
    fun isFullScreenModel(): Boolean = isFullScreenModel
    @JvmName("isPIPModeNow")
    fun isPIPMode(): Boolean = isPIPMode
    @JvmName("hasContentDetailFlagNow")
    fun hasContentDetailFlag(): Boolean = hasContentDetailFlag
    @JvmName("isLiveChatAvailableNow")
    fun isLiveChatAvailable(): Boolean = isLiveChatAvailable
    /** The content has a chat: its controls show (the chat itself opens from them). */
    fun isLiveChatEnabled(): Boolean = isLiveChatAvailable
    fun isLandscape(): Boolean = isFullScreenModel
    /**
     * This is false while no play info is published.
     */
    fun isPLContentPlayInfo(): Boolean = contentPlayInfo.value is PLContentPlayInfo
    fun getContinuousPlay(): LiveData<Boolean> = continuousPlayLiveData

    //----------------------------------------
    // Content detail
    //----------------------------------------

    fun fetchContentDetailInfoMulti() = fetchContentDetailInfo(playbackInitData.contentId)

    fun loadContentPlayInfo(contentId: String) = fetchContentDetailInfo(contentId)

    /**
     * Loads the detail of a content (a U-NEXT title through its own task) and publishes it; the
     * callback runs after a successful load.
     */
    fun fetchContentDetailInfo(contentId: String, callback: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        // The isUNext branch hands the whole load to its task, posts None once the task returns,
        // and invokes neither callback.
        viewModelScope.launch {
            mutableLoadingState.postValue(LoadState.Loading)
            if (playbackInitData.isUNext) {
                FetchUnextContentDetailInfoMultiTask(this@PlayerInfoViewModel, contentId, playbackInitData.unextAdultFlag).invoke()
                mutableLoadingState.postValue(LoadState.None)
                return@launch
            }
            when (val result = playInfoUseCase.getContentDetailInfoMulti(contentId)) {
                is TaskResult.Success -> {
                    // The callback runs only after the model is posted, so a chained fetchPlayInfo
                    // starts once the detail has been handed on.
                    val model = ContentDetailInfoMultiModel.fromResponse(result.value.result)
                    updateContentDetailInfo(model)
                    mutableLoadingState.postValue(LoadState.None)
                    callback?.invoke()
                }
                is TaskResult.Failure -> {
                    // The error dialog and the Error state come first, then onFailure.
                    onDetailFailure(result.value)
                    onFailure?.invoke()
                }
            }
        }
    }

    /** Loads the detail of a new-live content. */
    fun fetchNewLiveContentDetailInfo(contentId: String, showLoading: Boolean, callback: (() -> Unit)?) {
        viewModelScope.launch {
            // When showLoading is false, no Loading is posted, but a success still posts None.
            if (showLoading) mutableLoadingState.postValue(LoadState.Loading)
            when (val result = newLiveUseCase.getDetailContentInfo(contentId)) {
                is TaskResult.Success -> {
                    updateContentDetailInfo(result.value)
                    mutableLoadingState.postValue(LoadState.None)
                    callback?.invoke()
                }
                is TaskResult.Failure -> onDetailFailure(result.value)
            }
        }
    }

    private fun onDetailFailure(error: TaskError) {
        // Errors that isCommonError accepts use the shared error dialog; all others post the
        // dialog event with code 804. Either way LoadState.Error follows.
        if (isCommonError(error)) {
            showErrorDialog(error)
        } else {
            oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowErrorDialog(DialogCode.CODE_804))
        }
        mutableLoadingState.postValue(LoadState.Error(error))
    }

    fun updateContentDetailInfo(model: ContentDetailInfoMultiModel?) {
        // A null model clears the detail but leaves the bookmark and review flags as they were.
        if (model == null) {
            clearContentDetail()
            return
        }
        contentDetailInfoMulti.postValue(model)
        // The favourite and review buttons take their state from the same model that is posted.
        isBookmarkBacking.postValue(model.isFavorite)
        isReviewedBacking.postValue(model.isReviewed())
    }

    fun setContentDetail(model: ContentDetailInfoMultiModel) = updateContentDetailInfo(model)

    /**
     * The cast lets null be posted to a LiveData typed non-null; once it is delivered,
     * hasContentDetailFlag and isLiveChatAvailable read false.
     */
    @Suppress("UNCHECKED_CAST")
    fun clearContentDetail() = (contentDetailInfoMulti as MutableLiveData<ContentDetailInfoMultiModel?>).postValue(null)

    fun showDeadContentInfo() = oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowDeadContentInfo)

    /** The U-NEXT title is bookmarkable only while it is available. */
    fun getPurchaseStateForUnext(model: ContentDetailInfoMultiModel?) {
        // This only publishes the model as updateContentDetailInfo does, so null clears the
        // detail.
        updateContentDetailInfo(model)
    }

    /**
     * Loads what the screen plays: the detail first when asked for (isInitialLoad), then the play
     * info. A failed detail load hands over to otherContentLoad when one is given.
     */
    fun loadPlaybackContent(isInitialLoad: Boolean, otherContentLoad: (() -> Unit)?) {
        // The detail is fetched when the load is initial or nothing is cached, and the play info
        // follows only in its success callback. A failed detail runs otherContentLoad instead, and
        // the isUNext branch invokes neither.
        if (isInitialLoad || contentDetailInfoMulti.value == null) {
            fetchContentDetailInfo(playbackInitData.contentId, {
                fetchPlayInfo(playbackInitData.contentId, playbackInitData.isTrailer)
            }, otherContentLoad)
        } else {
            fetchPlayInfo(playbackInitData.contentId, playbackInitData.isTrailer)
        }
    }

    fun trackContentDetailScreen(screenName: String) = setScreenName(screenName)

    fun setScreenName(name: String) {
        screenName = name
    }

    //----------------------------------------
    // Play info
    //----------------------------------------

    fun setContentPlayInfo(info: ContentPlayInfo?) = contentPlayInfo.postValue(info)

    /**
     * With onlyPlayInfo true only the play info is cleared; otherwise the detail and child list
     * are cleared too. The paging offsets are not reset here.
     */
    fun clearPlayInfo(onlyPlayInfo: Boolean) {
        contentPlayInfo.postValue(null)
        if (!onlyPlayInfo) {
            clearContentDetail()
            contentChildListBacking.clear()
            contentChildList.postValue(emptyList())
        }
    }

    fun clearPlayerInfo() = clearPlayInfo(true)

    fun clearPlaybackState() {
        savedResumePosition = 0L
        playbackInitData.resumePosition = 0
    }

    fun resetPlaybackState() = clearPlaybackState()

    /**
     * Copies the current playbackInitData flags into a setting, with contentId and isTrailer given
     * by the caller.
     */
    private fun settingInfo(contentId: String, isTrailer: Boolean) =
        ContentPlayInfo.PlaybackInitialSettingInfo(
            isFromWeb = playbackInitData.isFromWeb,
            contentId = contentId,
            isStreaming = playbackInitData.isStreaming,
            isTrailer = isTrailer,
            isPeep = playbackInitData.isPeep,
            startAutoPlay = playbackInitData.isAutoPlay,
            resolution = playbackInitData.resolution,
            attribute = playbackInitData.attribute,
            resumeEnable = playbackInitData.resumeEnable,
            playbackSpeed = playbackInitData.playbackSpeed,
            resumePosition = playbackInitData.resumePosition,
            webFreeFilmFlag = playbackInitData.webFreeFilmFlag,
        )

    /** Fetches the play info of a content and publishes it as the content to play. */
    fun fetchPlayInfo(contentId: String, isTrailer: Boolean) {
        viewModelScope.launch {
            mutableLoadingState.postValue(LoadState.Loading)
            // The stored resume position goes both to the request and, through settingInfo, to the
            // play info setting.
            when (val result = playInfoUseCase.getContentPlayInfo(contentId, playbackInitData.resumePosition, isTrailer, null)) {
                is TaskResult.Success -> {
                    publishPlayInfo(RTVContentPlayInfo(), settingInfo(contentId, isTrailer), result.value.result)
                    mutableLoadingState.postValue(LoadState.None)
                }
                is TaskResult.Failure -> {
                    showErrorDialog(result.value)
                    mutableLoadingState.postValue(LoadState.Error(result.value))
                }
            }
        }
    }

    /** A U-NEXT content plays from its U-NEXT play info (file and episode code, adult flag). */
    fun fetchUNextPlayInfo(contentId: String, fileCode: String, episodeCode: String, adultFlag: Boolean) {
        viewModelScope.launch {
            mutableLoadingState.postValue(LoadState.Loading)
            when (val result = playInfoUseCase.getUNextContentPlayInfo(contentId, fileCode, episodeCode, adultFlag)) {
                is TaskResult.Success -> {
                    // Same setting as the other fetches, with the three extra fields set before
                    // loadUnextPlayInfo reads them.
                    val setting = settingInfo(contentId, playbackInitData.isTrailer).apply {
                        uNextFileCode = fileCode
                        uNextEpisodeCode = episodeCode
                        uNextAdultFlag = adultFlag
                    }
                    val info = UNextContentPlayInfo()
                    info.loadUnextPlayInfo(setting, result.value)
                    contentPlayInfo.postValue(info)
                    mutableLoadingState.postValue(LoadState.None)
                }
                is TaskResult.Failure -> {
                    showErrorDialog(result.value)
                    mutableLoadingState.postValue(LoadState.Error(result.value))
                }
            }
        }
    }

    /**
     * The info is filled before it is posted, so observers never receive an empty ContentPlayInfo.
     */
    private fun publishPlayInfo(info: ContentPlayInfo, setting: ContentPlayInfo.PlaybackInitialSettingInfo, playInfo: PlayInfo) {
        info.loadPlayInfo(setting, playInfo)
        contentPlayInfo.postValue(info)
    }

    fun fetchStreamingPlayInfo(contentId: String) {
        // The flag is set before startAutoPlay so that settingInfo copies isStreaming as true.
        playbackInitData.isStreaming = true
        startAutoPlay(contentId)
    }

    /** A new-live content plays from its new-live play info. */
    fun startAutoPlay(contentId: String) {
        viewModelScope.launch {
            mutableLoadingState.postValue(LoadState.Loading)
            when (val result = newLiveUseCase.getPlayInfo(contentId)) {
                is TaskResult.Success -> {
                    val info = NewLivePlayInfo()
                    info.loadNewLivePlayInfo(settingInfo(contentId, playbackInitData.isTrailer), result.value.result)
                    contentPlayInfo.postValue(info)
                    mutableLoadingState.postValue(LoadState.None)
                }
                is TaskResult.Failure -> {
                    showErrorDialog(result.value)
                    mutableLoadingState.postValue(LoadState.Error(result.value))
                }
            }
        }
    }

    /** Plays a downloaded content when its download is playable, else streams it. */
    fun fetchDownloadedPlayableInfo(contentId: String) {
        viewModelScope.launch {
            // Only whether the call succeeded matters. The event carries the id as an Int, -1 when
            // it is not numeric. On failure the streaming flag is set first, so fetchPlayInfo's
            // setting streams.
            when (downloadUseCase.fetchPlayableDownload(contentId)) {
                is TaskResult.Success ->
                    oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ContinueDownloadPlay(contentId.parseIntOrMinusOne()))
                is TaskResult.Failure -> {
                    playbackInitData.isStreaming = true
                    fetchPlayInfo(contentId, playbackInitData.isTrailer)
                }
            }
        }
    }

    /** Builds the play info of a downloaded content (license check included) and publishes it. */
    fun setupDownloadPlaybackContent(context: Context, download: DownloadEntity, type: PlaybackInfoType) {
        viewModelScope.launch {
            // Calls the suspend setupDownloadPlaybackContent that takes the download first; this
            // overload only starts that call on viewModelScope.
            setupDownloadPlaybackContent(download, context, this@PlayerInfoViewModel, type)
        }
    }

    /** A PL content: the game info first, then the play info with the game's inning. */
    fun fetchPLPlayInfo(contentId: String) {
        viewModelScope.launch {
            // The game code comes from setGameCodeInfo and the flags from playbackInitData, and
            // the trailing arguments are fixed at null, "", "", false, null.
            GetPLGameInfoTask(
                this@PlayerInfoViewModel, gameCode, playbackInitData.attribute, contentId,
                playbackInitData.isFromWeb, playbackInitData.isPeep, playbackInitData.isAutoPlay,
                playbackInitData.isStreaming, playbackInitData.isTrailer, playbackInitData.playbackSpeed,
                playbackInitData.resolution, playbackInitData.resumeEnable, playbackInitData.webFreeFilmFlag,
                playbackInitData.resumePosition, null, "", "", false, null
            ).invoke()
        }
    }

    fun updatePLGameInfo(isEnabled: Boolean) {
        // With isEnabled false nothing is posted.
        if (isEnabled) oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.UpdatePLGameInfo)
    }

    fun setGameCodeInfo(code: String) {
        gameCode = code
    }

    fun setLiveInningInfo(info: String) {
        inningInfo = info
    }

    /** An inning of a PL live is chosen from the game info before playing. */
    fun setLiveInningInfo(contentId: String, isTrailer: Boolean) {
        playbackInitData.isTrailer = isTrailer
        fetchPLPlayInfo(contentId)
    }

    /** Loads the PL play info of a content with the game info fetched before (plGameInfo). */
    fun fetchPlayInformation(
        attribute: String, contentId: String, isFromWeb: Boolean, isPeep: Boolean, startAutoPlay: Boolean,
        isStreaming: Boolean, isTrailer: Boolean, playbackSpeed: Float, resolution: String, resumeEnable: Boolean,
        webFreeFilmFlag: Boolean, resumePosition: Int?, isHome: Boolean?, inning: String, inningFilterName: String,
        isInningPlayback: Boolean, playInfo: PlayInfo?, plGameInfo: PLPlayInfo?
    ) {
        viewModelScope.launch {
            // A null resumePosition becomes 0 in the setting, while the request below receives it
            // unchanged; a null isHome becomes false.
            val setting = ContentPlayInfo.PlaybackInitialSettingInfo(
                isFromWeb = isFromWeb, contentId = contentId, isStreaming = isStreaming, isTrailer = isTrailer,
                isPeep = isPeep, startAutoPlay = startAutoPlay, resolution = resolution, attribute = attribute,
                resumeEnable = resumeEnable, playbackSpeed = playbackSpeed, resumePosition = resumePosition ?: 0,
                webFreeFilmFlag = webFreeFilmFlag, isInningPlayback = isInningPlayback,
                inningFilterName = inningFilterName, isInningHome = isHome ?: false, inning = inning,
            )
            val info = PLContentPlayInfo()
            // Play info handed in is used as it is, with no request and no loading state posted.
            if (playInfo != null) {
                info.loadPlayInfo(setting, playInfo)
                contentPlayInfo.postValue(info)
                return@launch
            }
            when (val result = playInfoUseCase.getContentPlayInfo(contentId, resumePosition, isTrailer, null)) {
                is TaskResult.Success -> {
                    info.loadPlayInfo(setting, result.value.result)
                    contentPlayInfo.postValue(info)
                    mutableLoadingState.postValue(LoadState.None)
                }
                is TaskResult.Failure -> {
                    showErrorDialog(result.value)
                    mutableLoadingState.postValue(LoadState.Error(result.value))
                }
            }
        }
    }

    //----------------------------------------
    // Content time
    //----------------------------------------

    fun fetchContentTime() {
        // This overload has no guard flag; a null entity posts a null model and a failure posts
        // ContentTimeFetchError.
        getContentTime(viewModelScope, FetchContentTimeNeedUpdateCallback, { result, isSuccessful ->
            if (isSuccessful) contentTimeLiveData.postValue(result?.let(ContentTimeModel::fromEntity))
            else oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ContentTimeFetchError)
        }, {})
    }

    /** The server time before playing a content; the play info follows when it arrives. */
    fun fetchContentTime(contentId: String, isTrailer: Boolean) {
        // A call made while a fetch is running returns at once. All three callbacks clear the
        // flag, so the next call can start.
        if (isContentTimeFetching) return
        isContentTimeFetching = true
        getContentTime(viewModelScope, { isContentTimeFetching = false }, { result, isSuccessful ->
            isContentTimeFetching = false
            if (isSuccessful) {
                contentTimeLiveData.postValue(result?.let(ContentTimeModel::fromEntity))
                // The play info is requested only after the server time has been posted; after a
                // failure no play info is fetched.
                fetchPlayInfo(contentId, isTrailer)
            } else {
                oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ContentTimeFetchError)
            }
        }, { isContentTimeFetching = false })
    }

    fun refetchContentTime(contentId: String, isTrailer: Boolean) {
        // Clearing the flag first lets this run even while another fetch is still in flight.
        isContentTimeFetching = false
        fetchContentTime(contentId, isTrailer)
    }

    fun setContentTimeFetching(fetching: Boolean) {
        isContentTimeFetching = fetching
    }

    fun startPlayback() = fetchPlayInfo(playbackInitData.contentId, playbackInitData.isTrailer)

    fun updatePlayState(isPlaying: Boolean) {
        // continuousPlay reads the LiveData value, so right after setContinuousPlay it can still
        // return the value from before the post.
        continuousPlaying = isPlaying && continuousPlay
    }

    //----------------------------------------
    // Child list
    //----------------------------------------

    fun loadEpisodes(contentId: String, seasonId: String?) {
        // Resets the list and offset for a fresh first page; the season id takes precedence over
        // the content id, and no parent or count is sent.
        contentChildListBacking.clear()
        nextOffsetChildPlayInfo = 0
        fetchChildPlayInfo(seasonId ?: contentId, null, null, LoadEpisodesSuccessCallback(this), {})
    }

    fun fetchChildPlayInfo(
        contentId: String, parentId: String?, count: String?,
        successCallback: () -> Unit, failedCallback: () -> Unit
    ) {
        viewModelScope.launch { fetchChildPlayInfoRequest(count, parentId, contentId, successCallback, failedCallback) }
    }

    fun fetchChildPlayInfoFromView(parentContentId: String, notPlayedEpisodeId: String?, fetchCount: String? = null) {
        fetchChildPlayInfo(parentContentId, notPlayedEpisodeId, fetchCount, FetchChildPlayInfoFromViewSuccessCallback(this), {})
    }

    fun fetchNewLiveChildPlayInfoFromView(newLiveParentId: String?, newLiveChildId: String?) {
        // The child id takes precedence, then the parent id; when both are null no request is
        // made.
        val contentId = newLiveChildId ?: newLiveParentId ?: return
        fetchChildPlayInfo(contentId, newLiveParentId, null, FetchNewLiveChildPlayInfoSuccessCallback(this), {})
    }

    /** One page of the child list; loading and retry rows are replaced by the page's rows. */
    suspend fun fetchChildPlayInfoOneTime(
        contentId: String, parentId: String?, count: String, offset: String,
        successCallback: () -> Unit, failedCallback: () -> Unit
    ) {
        // The offset is compared as text, so "0" alone counts as a first page.
        mutablePagingLoadState.postValue(if (offset == "0") PagingLoadState.Loading else PagingLoadState.AddMoreLoading)
        // With no parentId the request gets flag "0" and an empty parent; otherwise it gets "1"
        // and the id.
        when (val result = playInfoUseCase.getChildContentPlayInfo(contentId, offset, count, if (parentId == null) "0" else "1", parentId ?: "", "")) {
            is TaskResult.Success -> {
                // New rows are appended after the filtered list, and the offset moves past the
                // page: offset 0 with count 20 gives 20. This path posts no contentChildList
                // itself.
                contentChildListBacking.removeAll(FetchChildPlayInfoOneTimeSuccessFilter)
                val page = result.value.result
                contentChildListBacking.addAll(page.contentList.map { toChildContent(it) })
                nextOffsetChildPlayInfo = page.offset + page.count
                mutablePagingLoadState.postValue(
                    if (contentChildListBacking.isEmpty()) PagingLoadState.Empty else PagingLoadState.None
                )
                successCallback()
            }
            is TaskResult.Failure -> {
                contentChildListBacking.removeAll(FetchChildPlayInfoOneTimeFailureFilter)
                // A retry row is appended and the list posted. The offset stays as it was, so a
                // retry asks for the same page.
                contentChildListBacking.add(ContentChildContentModel.createRetry())
                contentChildList.postValue(contentChildListBacking)
                mutablePagingLoadState.postValue(PagingLoadState.Error(result.value))
                failedCallback()
            }
        }
    }

    /**
     * Null strings become "", string flags go through parseBooleanString, and a missing allow list
     * becomes a default DownloadAllowModel.
     */
    private fun toChildContent(entity: ChildContentInfoEntity) = ContentChildContentModel(
        id = entity.contentId.orEmpty(),
        type = entity.type,
        name = entity.name,
        nameTitle = entity.nameTitle,
        nameTitleShort = entity.nameTitleShort,
        createdYear = entity.createdYear.orEmpty(),
        commentShort = entity.commentShort.orEmpty(),
        copyright = entity.copyright.orEmpty(),
        supportedDevice = entity.supportedDevice,
        isNew = entity.isNew.parseBooleanString(),
        hasPeep = entity.hasPeep.parseBooleanString(),
        isPremium = entity.isPremium,
        length = entity.length.orEmpty(),
        progress = entity.progress,
        parentId = entity.parentId.orEmpty(),
        isBookmark = entity.isBookmark,
        itemCount = entity.itemCount,
        itemMarkText = entity.itemMarkText,
        isPlayable = entity.isPlay.parseBooleanString(),
        dlPermissionType = entity.dlPermissionType,
        dlAllowList = DownloadAllowModel.fromEntity(entity.dlAllowList) ?: DownloadAllowModel(),
        ratingType = entity.ratingType,
        imageUrlMain = entity.imageUrlMain,
        imageUrlJacket = entity.imageUrlJacket,
    )

    fun fetchUnextChildPlayInfo(unextId: String, successCallback: () -> Unit, failedCallback: () -> Unit) {
        viewModelScope.launch { FetchUnextChildPlayInfoTask(this@PlayerInfoViewModel, unextId, successCallback, failedCallback).invoke() }
    }

    /** One page of a U-NEXT title's episodes. */
    suspend fun fetchUnextChildPlayInfoOneTime(
        unextId: String, page: Int, successCallback: () -> Unit, failedCallback: () -> Unit
    ) {
        when (val result = playInfoUseCase.getUnextEpisodeList(unextId, page, UNEXT_PAGE_SIZE)) {
            is TaskResult.Success -> {
                contentChildListBacking.removeAll(FetchUnextChildPlayInfoOneTimeFilterFirst)
                contentChildListBacking.addAll(result.value.episodeList.map { toUnextChildContent(it) })
                // Neither the list nor the paging state is posted on success here; a failure posts
                // Error and leaves the page number.
                nextPageUnextChildPlayInfo = page + 1
                successCallback()
            }
            is TaskResult.Failure -> {
                mutablePagingLoadState.postValue(PagingLoadState.Error(result.value))
                failedCallback()
            }
        }
    }

    /**
     * The episode code serves both as the row id and as unextEpisodeCode; a non-numeric number
     * becomes 0, and a missing movie source gives an empty file code.
     */
    private fun toUnextChildContent(episode: UnextEpisodeListItemModel) = ContentChildContentModel(
        id = episode.code,
        name = episode.name,
        length = episode.length,
        imageUrlMain = episode.imageUrlThumb,
        isUnextContent = true,
        unextEpisodeCode = episode.code,
        unextNo = episode.no.parseIntOrDefault(0),
        unextIntroduction = episode.introduction,
        unextShowStartedAt = episode.showStartedAt,
        unextShowEndedAt = episode.showEndedAt,
        unextSaleStartDate = episode.saleStartDate,
        unextSaleEndDate = episode.saleEndDate,
        unextSakuhinCode = episode.sakuhinCode,
        unextSakuhinName = episode.sakuhinName,
        unextFileCode = episode.movieSource.firstOrNull()?.fileCode.orEmpty(),
    )

    /** Plays a content of the child list: it becomes the content of the screen. */
    fun playContent(
        contentId: String, isCastConfirm: Boolean, isStreaming: Boolean, type: String = "",
        isDownloaded: Boolean = false, newLiveFlag: Boolean = false, isResumePosition: Boolean = false,
    ) {
        // The action writes into the shared playbackInitData and posts that same object in the
        // event. A downloaded content is never marked as streaming, and the resume position is
        // zeroed unless isResumePosition is true.
        val action = {
            playbackInitData.contentId = contentId
            playbackInitData.isStreaming = isStreaming && !isDownloaded
            playbackInitData.isNewLiveFlag = newLiveFlag
            if (!isResumePosition) playbackInitData.resumePosition = 0
            oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.PlayContent(playbackInitData))
        }
        // the play asks first only while a cast session runs (it would start on the cast device)
        if (isCastConfirm && CastSessionManagerHelper.isSessionConnected()) showPlayCastConfirmDialog(action) else action()
    }

    //----------------------------------------
    // Filters of the child list
    //----------------------------------------

    fun setFilterDownloadAvailable(available: Boolean) {
        filterDownloadAvailableLiveData.postValue(available)
        // hasActiveFilter reads the LiveData value, which this postValue has not changed yet, so
        // the new value is OR-ed in directly.
        hasSelectedFilter.postValue(available || hasActiveFilter())
    }

    /**
     * Genres count by their ids, not their titles.
     */
    fun hasActiveFilter(): Boolean =
        selectedGenre.first.isNotEmpty() || selectedSubGenre.first.isNotEmpty() ||
                filterDownloadAvailableLiveData.value == true

    /**
     * True when the facet lists any sub-genre.
     */
    fun resolveGenreFlag(facetData: SearchSvodFacet): Boolean = facetData.subGenreList.isNotEmpty()

    fun selectSubInfoFilterItem(item: SubInfoEpisodeListFilterDialogFragment.SubInfoEpisodeListFilterItemData) {
        // The chosen item becomes both filterGenres and the selected genre, while the sub-genre
        // stays; triggerChangeFilter then reposts the titles and the flag.
        filterGenres = Pair(item.id, item.title)
        selectedGenre = Pair(item.id, item.title)
        selectedGenreLiveData.postValue(item.title)
        triggerChangeFilter()
    }

    fun triggerChangeFilter() {
        selectedGenreLiveData.postValue(selectedGenre.second)
        selectedSubGenreLiveData.postValue(selectedSubGenre.second)
        hasSelectedFilter.postValue(hasActiveFilter())
        // Observers learn of the change only through this ChangeFilter event; the paging state is
        // not reset here.
        oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ChangeFilter)
    }

    fun resetDownloadFilter() = filterDownloadAvailableLiveData.postValue(false)

    /**
     * This posts neither hasSelectedFilter nor ChangeFilter, so callers that need them call
     * triggerChangeFilter afterwards.
     */
    fun resetGenreFilters() {
        selectedGenre = Pair("", "")
        selectedSubGenre = Pair("", "")
        filterGenres = null
        genreSelectPosition.postValue(0)
        selectedGenreLiveData.postValue("")
        selectedSubGenreLiveData.postValue("")
    }

    fun resetSubGenreFilter() {
        selectedSubGenre = Pair("", "")
        selectedSubGenreLiveData.postValue("")
    }

    /**
     * The next page of a title's episodes through the SVOD search, narrowed by the keyword and the
     * filters chosen (genre, sub-genre, downloadable); the facet feeds the filter dialog.
     */
    fun fetchSVODSearch(ratingType: String, packId: String, keyword: String = svodSearchKeyword) {
        // The keyword defaults to the stored one, so a next-page call repeats the same search.
        svodSearchKeyword = keyword
        hasSVODSearchKeyword.postValue(keyword.isNotEmpty())
        // The offset is read before the coroutine starts, so the request and the new offset use
        // the same start.
        val offset = nextOffsetChildPlayInfo
        // The downloadable filter becomes a one-entry PR icon list; otherwise no icon type is
        // sent.
        val prIconTypes = if (filterDownloadAvailableLiveData.value == true) {
            listOf(SubInfoFilterDialogViewModel.PR_ICON_TYPE_DOWNLOADABLE)
        } else {
            emptyList()
        }
        viewModelScope.launch {
            mutablePagingLoadState.postValue(if (offset == 0) PagingLoadState.Loading else PagingLoadState.AddMoreLoading)
            // Positional: rating type, keyword, offset, count, pack, genre, sub-genre, order, PR icons.
            when (val result = playInfoUseCase.getSVODSearch(
                ratingType, keyword, offset.toString(), SVOD_SEARCH_PAGE_SIZE.toString(), packId,
                selectedGenre.first, selectedSubGenre.first, "", prIconTypes
            )) {
                is TaskResult.Success -> {
                    val page = result.value
                    contentChildListBacking.addAll(page.contentList.map {
                        ContentChildContentModel(
                            id = it.id, type = it.type, name = it.name, nameTitle = it.nameTitle,
                            nameTitleShort = it.nameTitleShort, commentShort = it.commentShort,
                            copyright = it.copyright, isPlayable = it.isPlay.parseBooleanString(),
                            progress = it.progress.toIntOrNull() ?: 0, parentId = it.parentId,
                            isBookmark = it.isBookmark, ratingType = it.ratingType,
                            isFree = it.isFree == 1, isMemberFree = it.isMemberFree == 1,
                            imageUrlMain = it.imageUrlThumb,
                        )
                    })
                    // The offset grows by the rows actually returned: 0 + 20 gives 20, and a short
                    // page of 7 then gives 27.
                    nextOffsetChildPlayInfo = offset + page.contentList.size
                    subInfoFilterFacetData.postValue(page.facet)
                    contentChildList.postValue(contentChildListBacking)
                    mutablePagingLoadState.postValue(
                        if (contentChildListBacking.isEmpty()) PagingLoadState.Empty else PagingLoadState.None
                    )
                }
                is TaskResult.Failure -> mutablePagingLoadState.postValue(PagingLoadState.Error(result.value))
            }
        }
    }

    /**
     * Call this before a new keyword or filter: fetchSVODSearch appends to whatever the list
     * holds.
     */
    fun resetSearchSVODList() {
        contentChildListBacking.clear()
        nextOffsetChildPlayInfo = 0
        contentChildList.postValue(emptyList())
    }

    //----------------------------------------
    // Screen state
    //----------------------------------------

    fun setFullScreenModel(isFullScreen: Boolean) {
        fullScreenModel = isFullScreen
        fullScreenModelLiveData.postValue(isFullScreen)
        isFullScreenShowTimeLiveData.postValue(isFullScreen)
    }

    fun setPIPMode(isInPictureInPictureMode: Boolean) {
        pipMode = isInPictureInPictureMode
    }

    fun setPlayTypeSelected(selected: Boolean) {
        isPlayTypeSelected = selected
        hasSelectedPlayType.postValue(selected)
    }

    fun setInfoVisible(visible: Boolean) {
        isInfoVisible = visible
        showOverlay.postValue(visible)
    }

    fun setPurchaseTransition(isTransition: Boolean) {
        isPurchaseTransition = isTransition
    }

    fun setContinuousPlay(isChecked: Boolean) {
        continuousPlay = isChecked
    }

    fun setDisplayScore(isChecked: Boolean) = displayScore.postValue(isChecked)

    fun updateAudioTrack(audioTrackData: AudioTrackData) {
        // The cast data of the current play info is changed in place without a new post; with no
        // play info or cast data nothing changes.
        contentPlayInfo.value?.castData?.audioTrackData = audioTrackData
    }

    fun toggleLiveChatVisibility() {
        // The current value, with null read as false, is inverted, and the new state is posted
        // both as LiveData and as an event.
        val visible = !(liveChatVisible.value ?: false)
        liveChatVisible.postValue(visible)
        oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.LiveChatVisibilityChanged(visible))
    }

    fun onChatButtonClicked() = toggleLiveChatVisibility()

    /** A cast content change is let through again a moment after the last one. */
    fun allowCastContentChangeAfterDelay() {
        viewModelScope.launch {
            delay(CAST_CONTENT_CHANGE_DELAY)
            completeCastContentChanged.set(true)
        }
    }

    fun resetCompleteCastContentChanged() = completeCastContentChanged.set(false)

    /** With a cast session the change waits for the user's confirmation. */
    fun requestCastChange(action: () -> Unit) {
        // While a change is held back, the action is dropped and no dialog is posted.
        if (completeCastContentChanged.get()) showPlayCastConfirmDialog(action)
    }

    fun showPlayCastConfirmDialog(action: () -> Unit) =
        oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowPlayCastConfirmDialog(action))

    //----------------------------------------
    // Action buttons
    //----------------------------------------

    fun showShareBottomSheet() = oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowShareBottomSheet)

    fun onClickShareContainer() = showShareBottomSheet()

    fun showWarningDialog() = oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowWarningDialog)

    fun showAttentionDialog() = oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowAttentionDialog)

    /** The rating dialog needs a signed-in user; otherwise the login screen opens. */
    fun showRatingDialogIfNeeded() {
        // Which event is posted depends on RTVUtils.hasStoredTokenAndId.
        oneTimeEventBacking.postValue(
            if (RTVUtils.hasStoredTokenAndId()) PlayerInfoViewModelOneTimeEvent.ShowRatingDialog
            else PlayerInfoViewModelOneTimeEvent.LaunchLoginActivity
        )
    }

    fun onClickRating() = showRatingDialogIfNeeded()

    fun onClickFavorite() = toggleBookmark()

    fun toggleBookmark() {
        // With no detail loaded the click does nothing.
        val info = contentDetailInfoMulti.value ?: return
        viewModelScope.launch { clickedFavoriteBtnRequest(info) }
    }

    /** The undo of a deleted favourite adds it back. */
    fun addFavorite(info: ContentDetailInfoMultiModel) {
        // isFavorite is cleared on the model passed in before the same request toggleBookmark uses
        // is sent.
        info.isFavorite = false
        viewModelScope.launch { clickedFavoriteBtnRequest(info) }
    }

    fun restoreFavorite(info: ContentDetailInfoMultiModel) = addFavorite(info)

    fun sendReview(point: Int) {
        // No review is sent while no detail is loaded.
        val info = contentDetailInfoMulti.value ?: return
        viewModelScope.launch { sendReviewRequest(this@PlayerInfoViewModel, info, point) }
    }

    fun sendRating(point: Int) = sendReview(point)

    fun postRating(point: Int) = sendReview(point)

    fun onClickSerialCodeLink() = openContentInBrowser()

    fun openContentInBrowser() {
        // A missing or empty url opens nothing.
        val url = contentDetailInfoMulti.value?.url.orEmpty()
        if (url.isNotEmpty()) CommonEventObserver.post(OpenUrlWithBrowsers(url = url, isBrowserChooser = false))
    }

    /** The urgent notice's link opens in the browser, after the app's notice alert. */
    fun onClickViewUrgentNotice(url: String) = OnClickViewUrgentNoticeAction(url)()

    fun onClickViewNormalNotice(data: FixedContentsView.FixedContentsNewLiveNormalNoticeData) =
        oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowNewLiveNormalNotice(data))

    fun onClickViewUnextEndDateInfoDetail() = OnClickViewUnextEndDateInfoDetailAction()

    /**
     * Reads the keyword field directly, so it is current at once, unlike the hasSVODSearchKeyword
     * LiveData that fetchSVODSearch posts.
     */
    fun hasSVODSearchKeyword(): Boolean = svodSearchKeyword.isNotEmpty()

    companion object {
        /** A download resumes at its saved position only when this much of it remains after it. */
        val downloadResumeLowerLimit = TimeUnit.SECONDS.toMillis(60)

        // Gives Java callers a static form of the instance check.
        @JvmStatic
        fun hasActiveFilter(viewModel: PlayerInfoViewModel): Boolean = viewModel.hasActiveFilter()

        // Milliseconds that allowCastContentChangeAfterDelay waits before it lets a cast change
        // through again.
        private const val CAST_CONTENT_CHANGE_DELAY = 1000L
        // Page sizes sent with the episode-list and SVOD search requests.
        private const val UNEXT_PAGE_SIZE = 20
        private const val SVOD_SEARCH_PAGE_SIZE = 20
    }
}
