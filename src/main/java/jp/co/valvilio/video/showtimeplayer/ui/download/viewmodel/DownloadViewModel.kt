/*
 * Drives the download button, its dialogs and the playback of downloaded videos. It calls the
 * play-info and download use cases and turns each TaskResult into a LoadState and one-shot
 * DownloadSingleAction values for the screen. Most UI entry points pass through
 * EventThrottleUtils.debounce and then a viewModelScope coroutine before reaching a use case.
 * State is shared across calls in a fixed order: fetchDownloadables fills downloadables, which
 * downloadSelectedAsset reads, and downloadItemContentId must be set and downloadItemLiveData
 * observed before downloadIconClicked can branch on the entity. The viewing-log fields form a send
 * chain that uploadDLPlayEvent starts and sendNextViewingLog advances until it resets them.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.DownloadableApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.enums.DownloadedStatus
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMultiResponse
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableResult
import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.TimeoutError
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.IPlayInfoUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadModalListener
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadSelectModalListener
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadButtonStatus
import jp.co.valvilio.video.showtimeplayer.ui.common.StorageAvailableAreaChecker
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.isDRMCheck
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.deleteDownloadedDeviceLimit as requestDeleteDownloadedDeviceLimit
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.fetchDownloadDeviceLimitInfo as requestDownloadDeviceLimitInfo
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadLicenseHelper
import jp.co.valvilio.video.showtimeplayer.util.extension.whenAllNotNull
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Both use cases come in through the constructor and are internal, so code elsewhere in the module
 * can reach them too; only downloadUseCase is called in this class.
 */
class DownloadViewModel(
    internal val playInfoUseCase: IPlayInfoUseCase,
    internal val downloadUseCase: IDownloadUseCase
) : BaseViewModel() {

    /**
     * ダウンロードボタンを表示している画面
     */
    enum class DownloadButtonScreen {
        /**
         * Set through downloadButtonScreen: HOME_DL_LIST makes downloadIconClicked post CODE_302
         * or CODE_304, and OTHER makes it post CODE_802 or CODE_801.
         */
        HOME_DL_LIST,
        OTHER
    }

    /**
     * 視聴時の選択データ種別
     */
    enum class PlayType {
        /**
         * STREAMING is only ever set from outside through setPlayType, while DOWNLOAD is both the
         * starting value and the value resetPlayType restores.
         */
        STREAMING,
        DOWNLOAD
    }

    /**
     * Every dialog request and navigation request in this class is posted here as a
     * DownloadSingleAction, and screens read it through singleActionLiveData.
     */
    private val _singleAction = MutableLiveData<DownloadSingleAction>()
    val singleActionLiveData = _singleAction.asLiveEvent()
    /**
     * Gives code in the same module write access to the same LiveData that singleActionLiveData
     * wraps, so actions posted from outside reach the same observers.
     */
    internal val mutableSingleAction get() = _singleAction

    private val _contentDetailInfoMulti = MutableLiveData<ContentDetailInfoMultiResponse>()
    val contentDetailInfoMulti: LiveData<ContentDetailInfoMultiResponse> = _contentDetailInfoMulti
    /**
     * Gives module code write access to the same LiveData that contentDetailInfoMulti exposes;
     * nothing in this class posts to it.
     */
    internal val mutableContentDetailInfoMulti get() = _contentDetailInfoMulti

    // 選択されているタイプを定期しておくLiveData
    private val _selectedPlayType = MutableLiveData(PlayType.DOWNLOAD)
    /**
     * Starts as DOWNLOAD, and resetPlayType puts it back to that value.
     */
    val selectedPlayType: LiveData<PlayType> = _selectedPlayType

    // ダウンロード可能情報
    private val _downloadables: MutableLiveData<DownloadableResult> =
        MutableLiveData()
    /**
     * Set to the result of a successful fetchDownloadables and cleared to null by
     * clearDownloadables; downloadSelectedAsset does nothing while it is null.
     */
    val downloadables: LiveData<DownloadableResult> = _downloadables

    /**
     * ダウンロードモデル
     */
    val downloadItemContentId = MutableLiveData<Int>()
    /**
     * switchMap swaps to a new use-case LiveData each time downloadItemContentId changes, so the
     * entity always belongs to the latest id. Like any LiveData transformation, it only holds a
     * current value while it has an active observer, and downloadIconClicked reads .value
     * directly.
     */
    val downloadItemLiveData: LiveData<DownloadEntity> =
        Transformations.switchMap(downloadItemContentId) {
            downloadUseCase.observeDownloadEntity(it)
        }

    /**
     * Lets only one license check run at a time in
     * updateDownloadButtonStatusWithCachedLicenseCheck; it is set before the helper is called and
     * cleared inside the helper's callback on both the valid and the invalid path.
     */
    private var isLicenseChecking = false

    /**
     * Download Queue処理
     */
    private var downloadQueueMakeJob: Job? = null

    /**
     * ダウンロードライセンスステータス
     */
    private val _licenseStatus = MutableLiveData(DownloadButtonStatus.NONE)
    val licenseStatus: LiveData<DownloadButtonStatus> = _licenseStatus

    /**
     * dlした動画一覧画面のステータス
     */
    var downloadButtonScreen : DownloadButtonScreen = DownloadButtonScreen.OTHER

    /**
     * 再生ログ送信中かどうか
     */
    private val isRunningUploadPlayEvent: AtomicBoolean = AtomicBoolean(false)

    /**
     * ダウンロード済み視聴 視聴後ログオブジェクト群
     */
    private val dLContentViewingTimeStampMap: HashMap<String, String?> = hashMapOf()
    /**
     * Fixes the send order: it is a snapshot of the map's keys taken in uploadDLPlayEvent, indexed
     * by sendLogCounter.
     */
    private var timeStamps: Array<String?> = emptyArray()
    /**
     * Index into timeStamps of the entry being sent; it goes back to 0 when the chain ends.
     */
    private var sendLogCounter = 0

    /**
     * Fetches the server's record of this download and then refreshes the license for the stored
     * entity, posting CODE_414 or CODE_415 through requestLicense. On failure the common-error
     * check runs first, so a common error never reaches the type-specific dialogs, and an error
     * that matches no branch posts no dialog at all, only LoadState.Error.
     */
    internal suspend fun registerDownloaded(entity: DownloadEntity) {
        when (val result = downloadUseCase.fetchDownloadedContent(
            contentId = entity.contentId,
            assetId = entity.downloadableAssetId.toString(),
            bitrate = RESOLUTION_HD,
            downloadDate = entity.downloadDate.toString()
        )) {
            is TaskResult.Success -> {
                // Reads the entity again instead of using the argument, so the license update
                // works on whatever the fetch stored.
                val latestEntity = downloadUseCase.findDownloadEntity(entity.contentId)
                if (latestEntity != null) {
                    requestLicense(latestEntity)
                } else {
                    _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_402))
                }
                mutableLoadingState.postValue(LoadState.None)
            }
            is TaskResult.Failure -> {
                when {
                    isCommonError(result.value) ->
                        showErrorDialog(result.value)
                    result.value is NotFoundError ->
                        _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_407))
                    result.value is NetworkError ->
                        _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_107))
                    result.value is ApiError ->
                        _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_404))
                }
                mutableLoadingState.postValue(LoadState.Error(result.value))
            }
        }
    }

    /**
     * Checks that some network transport is present, deletes the download on the server with the
     * entity's resolution as the type, and only after that shows the download modal through the
     * use case with the caller's listener. Any failure posts CODE_405.
     */
    internal suspend fun deleteProcessing(
        context: Context,
        contentId: Int,
        downloadModalListener: DownloadModalListener
    ) {
        if (!ConnectivityUtils.hasAnyTransport(context)) {
            _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_111))
            return
        }
        mutableLoadingState.postValue(LoadState.Loading)
        // Without a stored entity the resolution needed for the delete request is unknown, so the
        // method stops here.
        val entity = downloadUseCase.findDownloadEntity(contentId) ?: return
        when (val result = downloadUseCase.deleteDownload(
            id = contentId.toString(),
            type = entity.resolution.toString()
        )) {
            is TaskResult.Success -> {
                downloadUseCase.showDownloadModal(entity.contentId, downloadModalListener)
                mutableLoadingState.postValue(LoadState.None)
            }
            is TaskResult.Failure -> {
                _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_405))
                mutableLoadingState.postValue(LoadState.Error(result.value))
            }
        }
    }

    /**
     * ダウンロードライセンス(回線)取得
     */
    private fun fetchDownloadDeviceLimitInfo(entity: DownloadEntity, isForUpdateLicense: Boolean = false) {
        mutableLoadingState.postValue(LoadState.Loading)
        // Uses isConnected, while deleteProcessing and updateLicense use hasAnyTransport(context);
        // when offline, CODE_111 is posted and nothing is requested.
        if (ConnectivityUtils.isConnected()) {
            viewModelScope.launch {
                requestDownloadDeviceLimitInfo(entity, isForUpdateLicense)
                mutableLoadingState.postValue(LoadState.None)
                postShowDownloadActionDialog(entity.contentId, isForUpdateLicense)
            }
        } else {
            _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_111))
            mutableLoadingState.postValue(LoadState.None)
        }
    }

    /**
     * ダウンロード停止・削除（タッチイベント制御）
     */
    @Synchronized
    fun cancelOrDeleteDownload(
        context: Context?,
        contentId: Int,
        listener: DownloadModalListener
    ) {
        if (context == null) return
        // Uses the GLOBAL throttle tag, which it shares with the other click handlers in this
        // class.
        EventThrottleUtils.debounce(
            tag = EventThrottleTag.GLOBAL,
            debounceTime = 300L
        ) {
            viewModelScope.launch {
                deleteProcessing(
                    context,
                    contentId,
                    listener
                )
            }
        }
    }

    /**
     * ダウンロード一覧クリア
     */
    fun clearDownloadables() {
        // Posting null makes downloadSelectedAsset a no-op until fetchDownloadables succeeds
        // again.
        _downloadables.postValue(null)
    }

    /**
     * ダウンロード済み回線の削除
     */
    fun deleteDownloadedDeviceLimit(contentId: String) {
        // Debounced under the GLOBAL tag; Loading is posted before the coroutine starts, and None
        // is posted after the aliased top-level request returns.
        EventThrottleUtils.debounce(
            tag = EventThrottleTag.GLOBAL,
            debounceTime = 300L
        ) {
            mutableLoadingState.postValue(LoadState.Loading)
            viewModelScope.launch {
                requestDeleteDownloadedDeviceLimit(contentId)
                mutableLoadingState.postValue(LoadState.None)
            }
        }
    }

    /**
     * ダウンロード済みの視聴であるか？からのアクション
     * ダウンロード済みの視聴である場合の処理
     * ストリーミング再生の視聴である場合の処理
     */
    fun doDownloadedDataActionOrStreamingAction(
        contentId: String,
        downloadedDataAction: (() -> Unit)?,
        streamingDataAction: (() -> Unit)?
    ) {
        // The check suspends, so the chosen callback runs later inside viewModelScope and not
        // before this method returns; a null callback means nothing happens on that branch.
        viewModelScope.launch {
            if (downloadUseCase.checkDownloadable(contentId)) {
                downloadedDataAction?.invoke()
            } else {
                streamingDataAction?.invoke()
            }
        }
    }

    /**
     * 端末のダウンロードボタンをクリックアクション
     */
    fun downloadIconClicked() {
        // The checks run in a fixed order, and the first one that fails posts its dialog and
        // returns: first stored credentials (CODE_805), then automatic time setting, then the
        // offline case for a completed download, and only after those the debounced action.
        if (!RTVUtils.hasStoredTokenAndId()) {
            _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_805))
            return
        }
        // 自動日付設定ダイアログの判定
        if (!RTVUtils.isAutoTimeEnabled(RTVApplication.context)) {
            val dialogCode = if (downloadButtonScreen == DownloadButtonScreen.HOME_DL_LIST) {
                // DL一覧から遷移して設定ダイアログを表示する
                DialogCode.CODE_302
            } else {
                // コンテンツ詳細から遷移して設定ダイアログを表示する
                DialogCode.CODE_802
            }
            _singleAction.postValue(DownloadSingleAction.DialogEvent(dialogCode))
            return
        }
        // ネットワーク未接続時のDLセクションダイアログの判定
        if (!ConnectivityUtils.isConnected()) {
            // Only a completed download gets a dialog here; an offline download in any other state
            // falls through to the debounced branch below.
            val status = DownloadStatus.fromOrdinal(downloadItemLiveData.value?.downloadStatus)
            if (status.isComplete()) {
                // DL完了状態である
                val dialogCode = if (downloadButtonScreen == DownloadButtonScreen.HOME_DL_LIST) {
                    // DL一覧からの遷移であるのでダウンロード一覧View用のダイアログを出す
                    DialogCode.CODE_304
                } else {
                    // コンテンツ詳細からの遷移であるのでコンテンツ詳細View用のダイアログを出す
                    DialogCode.CODE_801
                }
                _singleAction.postValue(DownloadSingleAction.DialogEvent(dialogCode))
                return
            }
        }

        EventThrottleUtils.debounce(
            tag = EventThrottleTag.GLOBAL,
            debounceTime = 300L
        ) {
            // DL中かどうかでアクションを分岐させる
            if (DownloadStatus.fromOrdinal(downloadItemLiveData.value?.downloadStatus).isActive()) {
                downloadItemLiveData.value?.let { entity ->
                    if (ConnectivityUtils.isConnected()) {
                        fetchDownloadDeviceLimitInfo(entity, true)
                    } else {
                        postShowDownloadActionDialog(entity.contentId, true)
                    }
                }
            } else {
                downloadItemContentId.value?.let {
                    _singleAction.postValue(DownloadSingleAction.ShowDownloadSelectBitrateModalDialogFragment(it))
                }
            }
        }
    }

    /**
     * コンテンツ詳細からのダウンロードライセンス更新処理
     */
    fun downloadLicenseUpdate(contentId: Int) {
        mutableLoadingState.postValue(LoadState.Loading)
        viewModelScope.launch {
            val latestEntity = downloadUseCase.findDownloadEntity(contentId)
            if (latestEntity == null) {
                mutableLoadingState.postValue(LoadState.None)
                _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_404))
                return@launch
            }
            val downloadModel = DownloadModel.fromEntity(latestEntity)
            when (val downloadedResponse = downloadUseCase.fetchDownloadedContent(
                contentId = contentId,
                assetId = downloadModel.downloadableAssetId.toString(),
                bitrate = RESOLUTION_HD,
                downloadDate = downloadModel.downloadDate.toString()
            )
            ) {
                is TaskResult.Success -> {
                    // contentStatus is only overwritten when the server status maps to
                    // EnableDownloadData; for any other status the model keeps the value it took
                    // from the entity.
                    if (DownloadedStatus.fromOrdinal(downloadedResponse.value.result.downloadedStatus)
                        == DownloadedStatus.EnableDownloadData
                    ) {
                        downloadModel.apply {
                            contentStatus = downloadedResponse.value.result.downloadedStatus
                        }
                    }
                    val model = downloadUseCase.updateDownloadModel(downloadModel)
                    // The result dialog depends on the drmHeader of the model that
                    // updateDownloadModel returned: a valid license posts CODE_414 and an invalid
                    // one CODE_415.
                    if (RTVDownloadLicenseHelper.isDownloadLicenseValid(model.drmHeader)) {
                        _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_414))
                    } else {
                        _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_415))
                    }
                    mutableLoadingState.postValue(LoadState.None)
                }
                is TaskResult.Failure -> {
                    mutableLoadingState.postValue(LoadState.Error(downloadedResponse.value))
                    _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_404))
                }
            }
        }
    }

    /**
     * ダウンロードアセット取得
     */
    fun fetchDownloadables(
        contentId: String,
    ) {
        mutableLoadingState.postValue(LoadState.Loading)
        viewModelScope.launch {
            when (
                val response = downloadUseCase.fetchDownloadable(
                    contentId = contentId,
                    bitrate = RESOLUTION_HD
                )
            ) {
                is TaskResult.Success -> {
                    AppLogger.log("success!! response.value: ${response.value}")
                    _downloadables.postValue(response.value.result)
                    mutableLoadingState.postValue(LoadState.None)
                }
                is TaskResult.Failure -> {
                    // エラー
                    AppLogger.log("failure!! response.value: ${response.value}")
                    mutableLoadingState.postValue(LoadState.Error(response.value))
                    // For a NotFoundError whose error code is one of the three no-purchase codes
                    // or the pre-order code, UnPurchasedOrOutOfSupportedError is posted instead of
                    // a dialog, and the coroutine returns.
                    if (response.value is NotFoundError) {
                        val errorCode = extractErrorCode(response.value)
                        if (errorCode.equals(DownloadableApiErrorCode.ERROR_NO_PURCHASED_CONTENT.code) ||
                            errorCode.equals(DownloadableApiErrorCode.ERROR_NO_PURCHASED_CONTENT_RETRY.code) ||
                            errorCode.equals(DownloadableApiErrorCode.ERROR_NO_PURCHASED_CONTENT_RETRY2.code)||
                            errorCode.equals(DownloadableApiErrorCode.ERROR_PRE_ORDER.code) ) {
                            _singleAction.postValue(DownloadSingleAction.UnPurchasedOrOutOfSupportedError)
                            return@launch
                        }
                    }

                    // Maps specific errors to a dialog code; null means the error falls through to
                    // the generic handling below. For example, a NotFoundError carrying
                    // ERROR_NOT_DISTRIBUTED gives CODE_413, and an ApiError with any code other
                    // than ERROR_SAME_DEVICE_DOWNLOAD gives null.
                    val dialogCode = when {
                        response.value is TimeoutError -> DialogCode.CODE_107
                        response.value is ApiError -> {
                            // 同一端末ダウンロードのエラーを判別
                            val errorCode = extractErrorCode(response.value)
                            if (errorCode.equals(DownloadableApiErrorCode.ERROR_SAME_DEVICE_DOWNLOAD.code)) {
                                DialogCode.CODE_409
                            } else {
                                null
                            }
                        }
                        response.value is NotFoundError -> {
                            val errorCode = extractErrorCode(response.value)
                            if (errorCode.equals(DownloadableApiErrorCode.ERROR_NOT_AVAILABLE_CONTENT_NO_HASH.code) ||
                                errorCode.equals(DownloadableApiErrorCode.ERROR_NOT_AVAILABLE_CONTENT.code) ||
                                errorCode.equals(DownloadableApiErrorCode.ERROR_NOT_AVAILABLE_CONTENT_NO_HASH_RETRY.code) ||
                                errorCode.equals(DownloadableApiErrorCode.ERROR_NOT_AVAILABLE_CONTENT_RETRY.code)
                            ) {
                                DialogCode.CODE_412
                            } else if (errorCode.equals(DownloadableApiErrorCode.ERROR_NOT_DISTRIBUTED.code)) {
                                DialogCode.CODE_413
                            } else {
                                null
                            }
                        }
                        else -> {
                            // どのパターンにもマッチしない場合は共通のエラーハンドリング
                            null
                        }
                    }

                    if (dialogCode != null) {
                        _singleAction.postValue(DownloadSingleAction.DialogEvent(dialogCode))
                    } else {
                        // Only the first matching branch runs, and isCommonError is checked before
                        // the type checks. An ApiError whose code is defined in
                        // DownloadableApiErrorCode (but was not mapped above) and is not a common
                        // error posts nothing, while an ApiError with an unknown code posts
                        // CODE_408.
                        when {
                            isCommonError(response.value) -> {
                                showErrorDialog(response.value)
                            }
                            response.value is NotFoundError -> {
                                _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_407))
                            }
                            response.value is NetworkError -> {
                                _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_107))
                            }
                            // 定義済みのダウンロードAPIエラーコードでない場合表示する
                            response.value is ApiError &&
                                DownloadableApiErrorCode.values().none {
                                    it.code == extractErrorCode(response.value)
                                } -> {
                                _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_408))
                            }
                        }
                    }
                }
            }
        }
    }

    fun resetPlayType() {
        _selectedPlayType.postValue(PlayType.DOWNLOAD)
    }

    /**
     * 再生時に, ダウンロード再生かストリーミング再生を選択
     */
    fun setPlayType(playType: PlayType) {
        _selectedPlayType.postValue(playType)
    }

    /**
     * ダウンロード・キャンセル処理完了
     */
    fun postDeleteOrCancelCompleted(contentId: Int) {
        _singleAction.postValue(DownloadSingleAction.DeleteOrCancelDownloadCompleted(contentId))
    }

    /**
     * ダウンロードアクションダイアログを表示
     */
    fun postShowDownloadActionDialog(contentId: Int, isForUpdateLicense: Boolean = false) {
        _singleAction.postValue(
            DownloadSingleAction.ShowDownloadActionDialogFragment(
                contentId,
                isForUpdateLicense
            )
        )
    }

    /**
     * ビットレート選択モーダルを表示
     */
    fun postShowBitrateDialog(contentId: Int) {
        _singleAction.postValue(DownloadSingleAction.ShowDownloadSelectBitrateModalDialogFragment(contentId))
    }

    /**
     * ダウンロード済みデータ: ライセンス情報更新
     */
    suspend fun requestLicense(entity: DownloadEntity) {
        // Saves a model rebuilt from the given entity through the use case, then reports the
        // license state of the model it gets back: CODE_414 if valid, CODE_415 if not.
        val model =
            downloadUseCase.updateDownloadModel(DownloadModel.fromEntity(entity))
        if (RTVDownloadLicenseHelper.isDownloadLicenseValid(model.drmHeader)) {
            _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_414))
        } else {
            _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_415))
        }
    }

    // ダウンロードアセット再開
    fun resumeDownload(context: Context, contentId: Int) {
        // Debounced under the GLOBAL tag with CLICK_TIME_DELAY, and the resume runs in
        // viewModelScope.
        EventThrottleUtils.debounce(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            viewModelScope.launch {
                resumeDownloadAfterCheck(contentId, context)
            }
        }
    }

    /**
     * 次のダウンロードコンテンツのログ送信
     * 全件送信完了されると
     * カウンタと全キャッシュをクリアする
     */
    fun sendNextViewingLog(contentId: String) {
        // Drops the entry whose key matches the argument; requestAPIDownloadedFirstPlay passes the
        // time stamp it has just sent. An empty string removes nothing.
        if (dLContentViewingTimeStampMap.containsKey(contentId)) {
            dLContentViewingTimeStampMap.remove(contentId)
        }

        // The chain stops when the map is empty, when the index passes the last time stamp, or
        // when DOWNLOAD_LOG_SENDING_MAX_COUNT is reached. Example with 7 stored entries: indexes 0
        // to 4 are sent, the counter then reaches 5 and stops the chain, and all entries are
        // cleared, including the 2 that were not sent.
        sendLogCounter++
        if (dLContentViewingTimeStampMap.isEmpty() || (sendLogCounter >= timeStamps.size) || (sendLogCounter >= DOWNLOAD_LOG_SENDING_MAX_COUNT)) {
            sendLogCounter = 0
            dLContentViewingTimeStampMap.clear()
            isRunningUploadPlayEvent.set(false)
        } else {
            // A null key or a missing value sends nothing and does not call this method again, so
            // the chain stops without resetting the counter or the running flag.
            val key: String? = timeStamps[sendLogCounter]
            if (key != null) {
                val log: String? = dLContentViewingTimeStampMap[key]
                if (null != log) {
                    requestAPIDownloadedFirstPlay(log, key)
                }
            }
        }
    }

    /**
     * ダウンロード済み初回視聴ログ送信
     */
    internal fun requestAPIDownloadedFirstPlay(contentId: String, timeStamp: String) {
        // Sends one log and then moves the chain on; the next step starts only after the request
        // returns, so the logs go out one at a time.
        viewModelScope.launch {
            requestApiDownloadedFirstPlay(contentId, timeStamp)
            sendNextViewingLog(timeStamp)
        }
    }

    /**
     * Calls success when the content has a complete download whose licence is still valid;
     * otherwise, including an id that is not a number, calls error.
     */
    fun checkDownloadedContent(contentId: String, success: () -> Unit, error: () -> Unit) {
        viewModelScope.launch {
            // toIntOrNull turns a non-numeric id into null, so the lookup is skipped and error
            // runs.
            val entity = contentId.toIntOrNull()?.let { downloadUseCase.findDownloadEntity(it) }
            if (entity != null && DownloadStatus.fromOrdinal(entity.downloadStatus).isComplete() &&
                RTVDownloadLicenseHelper.isDownloadLicenseValid(entity.drmHeader)
            ) {
                success()
            } else {
                error()
            }
        }
    }

    /**
     * 再生する際に、字幕・吹き替えの有無or有効期限が切れていないか確認する
     */
    fun showPlayTypeSelectionDialogOrDownloadContentExpiredDialogIfNeeded(
        contentId: String,
        isDeletedContent: Boolean
    ) {
        // Picks what to play. A completed download with a valid license and subtitle or dubbed
        // content that is not deleted asks for the play type; any other completed download loads
        // the downloaded data, whatever its license state; a missing or incomplete download loads
        // the streaming content.
        viewModelScope.launch {
            try {
                val entity = downloadUseCase.findDownloadEntity(contentId.toInt())
                if (entity != null
                    && DownloadStatus.fromOrdinal(entity.downloadStatus).isComplete()
                ) {
                    if (RTVDownloadLicenseHelper.isDownloadLicenseValid(entity.drmHeader)) {
                        if (entity.hasSubtitleOrDubbedContent && !isDeletedContent) {
                            _singleAction.postValue(DownloadSingleAction.ShowPlayTypeSelectionDialog)
                        } else {
                            _singleAction.postValue(DownloadSingleAction.LoadDownloadedContentData)
                        }
                    } else {
                        _singleAction.postValue(DownloadSingleAction.LoadDownloadedContentData)
                    }
                } else {
                    _singleAction.postValue(DownloadSingleAction.LoadContent)
                }
            } catch (e: Exception) {
                _singleAction.postValue(DownloadSingleAction.LoadContent)
            }
        }
    }

    /**
     * ダウンロード可能ファイル選択ダイアログ の DLボタンからのアクション
     */
    fun downloadSelectedAsset(
        contentDetailInfoMulti: ContentDetailInfoMultiModel,
        selectedAsset: Int,
        downloadAssetPos: Int
    ) {
        // selectedAsset indexes downloadbleList, and downloadAssetPos indexes the assets of the
        // first downloadable in that entry. The queue gets that asset's orderIndex. For example,
        // with two list entries, isHaveDownloadables is true and is passed on as
        // hasSubtitleOrDubbedContent.
        downloadables.value?.let { downloadbles ->
            val downloadableData =
                DownloadableData.fromDownloadable(downloadbles.downloadbleList[selectedAsset])
            if (downloadableData.downloadables.isNotEmpty()) {
                startDownloadQueue(
                    contentDetailInfoMulti,
                    downloadableData,
                    downloadableData.downloadables[0].assets[downloadAssetPos].orderIndex,
                    downloadbles.downloadbleList.size > 1
                )
            }
        }
    }

    /**
     * ダウンロードキュー登録
     *
     * 1. playInfoPathのフラグメント変更
     * 2. ストレージ容量チェック
     */
    fun startDownloadQueue(
        contentDetailInfo: ContentDetailInfoMultiModel,
        downloadables: DownloadableData?,
        downloadablePos: Int,
        isHaveDownloadables: Boolean
    ) {
        // Each early return posts None before its dialog, so the loading indicator never stays on
        // after a rejection.
        mutableLoadingState.postValue(LoadState.Loading)

        if (null == downloadables) {
            mutableLoadingState.postValue(LoadState.None)
            _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_402))
            return
        }

        // DRMのサポートチェック
        val notSupportedLevel: String = DeviceUtils.isDRMCheck
        // An empty string from the DRM check means the device is supported. The value
        // "OS_NOT_SUPPORTED" gives CODE_1204, and any other non-empty value gives CODE_402.
        if (notSupportedLevel.isNotEmpty()) {
            mutableLoadingState.postValue(LoadState.None)
            if ("OS_NOT_SUPPORTED" == notSupportedLevel) {
                _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_1204))
            } else {
                _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_402))
            }
            return
        }

        val downloadableListData =
            downloadables.downloadables.firstOrNull()
        val downloadableAssetsData =
            downloadableListData?.assets?.firstOrNull { it.orderIndex == downloadablePos }
        if (downloadableAssetsData == null) {
            mutableLoadingState.postValue(LoadState.None)
            _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_402))
            return
        }

        val fileSize = downloadableAssetsData.size
        // Only negative sizes are rejected; a size of zero goes on to the storage check.
        if (fileSize < 0) {
            mutableLoadingState.postValue(LoadState.None)
            _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_402))
            return
        }

        if (StorageAvailableAreaChecker.hasEnoughSpace(fileSize.toLong())) {
            // playInfoPathのフラグメント変更
            val selectedAssetIndex = (downloadablePos - 1).coerceAtLeast(0)
            val updateSuccess = try {
                val assets =
                    downloadables.downloadables[0].assets
                val fragmentName = assets[selectedAssetIndex].filterName
                if (fragmentName.isNotEmpty()) {
                    val manifests =
                        downloadables.downloadables[0].manifests
                    val playInfoManifest = manifests[0]
                    var playInfoPath = playInfoManifest.pathPlayInfo
                    AppLogger.log("### 変更前 playInfoPath ： [ $playInfoPath ] ###")
                    // replaceTargetFilterName is used as a regex pattern, and every match in the
                    // path is replaced by the filter name. The change is written back into the
                    // first manifest, so startDownloadProgress receives the changed path inside
                    // downloadables.
                    playInfoPath = Regex(playInfoManifest.replaceTargetFilterName).replace(
                        playInfoPath,
                        fragmentName
                    )
                    AppLogger.log("### 変更後 playInfoPath ： [ $playInfoPath ] ###")
                    playInfoManifest.pathPlayInfo = playInfoPath
                }
                true
            } catch (e: IndexOutOfBoundsException) {
                CrashlyticsHelper.recordException(e)
                false
            }
            if (updateSuccess) {
                val job = downloadQueueMakeJob
                // While the previous Job is active, the request is dropped; only the loading state
                // is cleared.
                if (job != null && job.isActive) {
                    // キュー作成処理が実行中の場合は新たに開始しない
                    mutableLoadingState.postValue(LoadState.None)
                } else {
                    // 重複実行防止フラグ管理
                    downloadQueueMakeJob = downloadUseCase
                        .startDownloadProgress(
                            contentDetailInfoMulti = contentDetailInfo,
                            downloadableData = downloadables,
                            hasSubtitleOrDubbedContent = isHaveDownloadables,
                            qualityId = downloadablePos,
                            listener = object : DownloadSelectModalListener {
                                // Each listener callback clears the loading state and then posts
                                // its own outcome: CODE_403 on confirm, CODE_301 on dismiss, and
                                // StartDownload on cancel.
                                override fun onConfirmSelected() {
                                    mutableLoadingState.postValue(LoadState.None)
                                    _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_403))
                                }

                                override fun onDismissSelect() {
                                    mutableLoadingState.postValue(LoadState.None)
                                    _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_301))
                                }

                                override fun onCancelSelect() {
                                    mutableLoadingState.postValue(LoadState.None)
                                    _singleAction.postValue(DownloadSingleAction.StartDownload)
                                }
                            }
                        )
                }
            } else {
                _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_402))
                mutableLoadingState.postValue(LoadState.None)
            }
        } else {
            mutableLoadingState.postValue(LoadState.None)
            // Reached when StorageAvailableAreaChecker reports too little space for the asset's
            // size.
            _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_401))
        }
    }

    fun stopDownloadByUser(contentId: Int) {
        // Debounced under the GLOBAL tag with CLICK_TIME_DELAY, and the stop runs in
        // viewModelScope.
        EventThrottleUtils.debounce(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            viewModelScope.launch {
                stopDownloadForUser(
                    contentId
                )
            }
        }
    }

    /**
     * A status cached for the model's download id wins; without one the status comes from the
     * model as in updateDownloadButtonStatus.
     */
    fun updateDownloadButtonStatusWithCache(
        downloadModel: DownloadModel?,
        cachedLicenseCheckList: Map<String, DownloadButtonStatus>
    ) {
        val cachedStatus = downloadModel?.downloadId?.let { cachedLicenseCheckList[it] }
        if (cachedStatus != null) {
            // Writes the cached status back into the model, so the model and licenseStatus agree
            // without a new license check.
            downloadModel?.downloadButtonStatus = cachedStatus
            _licenseStatus.postValue(cachedStatus)
        } else {
            updateDownloadButtonStatus(downloadModel)
        }
    }

    /**
     * ダウンロードボタンの状態を更新
     */
    fun updateDownloadButtonStatus (downloadModel: DownloadModel?): Any {
        // The branches are checked in order, and the first that matches wins. For example, a model
        // that is both paused and queuing gets HAS_PAUSED. A null model gives ERROR, and the
        // method always returns Unit.
        if (downloadModel != null) {
            when {
                // ダウンロードを停止中か？
                downloadModel.hasUserStoppedDownload() -> {
                    _licenseStatus.postValue(DownloadButtonStatus.HAS_USER_STOPPED)
                }
                // ダウンロードを一時停止しているか？
                downloadModel.hasPausedDownload() -> {
                    _licenseStatus.postValue(DownloadButtonStatus.HAS_PAUSED)
                }
                // ダウンロード中か？
                downloadModel.isDownloading() -> {
                    _licenseStatus.postValue(DownloadButtonStatus.DOWNLOADING)
                }
                // ダウンロードキュー処理中か？
                downloadModel.isQueuing() -> {
                    _licenseStatus.postValue(DownloadButtonStatus.QUEUING)
                }
                // ダウンロードが完了しているか？
                downloadModel.isCompleteDownload() -> {
                    // For a complete download the status is posted only from inside the license
                    // helper's callback: DOWNLOADED when the license is valid, LICENSE_ERROR when
                    // it is not.
                    RTVDownloadLicenseHelper.enabledDownloadContentLicense(downloadModel.drmHeader) { isCheckingDownloadable ->
                        _licenseStatus.postValue(
                            if (isCheckingDownloadable) {
                                DownloadButtonStatus.DOWNLOADED
                            } else {
                                DownloadButtonStatus.LICENSE_ERROR
                            }
                        )
                    }
                }
                else -> {
                    _licenseStatus.postValue(DownloadButtonStatus.NORMAL)
                }
            }
        } else {
            // ダウンロードモデルが取得できない場合はエラー
            _licenseStatus.postValue(DownloadButtonStatus.ERROR)
        }
        return Unit
    }

    /**
     * ダウンロードボタンの状態を更新(キャッシュ管理付き)
     */
    fun updateDownloadButtonStatusWithCachedLicenseCheck (
        downloadModel: DownloadModel?,
        licenseCheckList: HashMap<String, DownloadButtonStatus>?
    ): Any {
        // Follows the same order as updateDownloadButtonStatus, but a completed download first
        // looks up the caller's map by downloadId, so the license check only runs when no
        // DOWNLOADED entry is found.
        if (downloadModel != null) {
            when {
                // ダウンロードを停止中か？
                downloadModel.hasUserStoppedDownload() -> {
                    _licenseStatus.postValue(DownloadButtonStatus.HAS_USER_STOPPED)
                }
                // ダウンロードを一時停止しているか？
                downloadModel.hasPausedDownload() -> {
                    _licenseStatus.postValue(DownloadButtonStatus.HAS_PAUSED)
                }
                // ダウンロード中か？
                downloadModel.isDownloading() -> {
                    _licenseStatus.postValue(DownloadButtonStatus.DOWNLOADING)
                }
                // ダウンロードキュー処理中か？
                downloadModel.isQueuing() -> {
                    _licenseStatus.postValue(DownloadButtonStatus.QUEUING)
                }
                // ダウンロードが完了しているか？
                downloadModel.isCompleteDownload() -> {
                    // `licenseStatus`がキャッシュに存在するかチェック
                    val licenseStatus = downloadModel.downloadId?.let { licenseCheckList?.get(it) }
                    if (licenseStatus != DownloadButtonStatus.DOWNLOADED) {
                        // While another check is running, this call posts nothing and leaves
                        // licenseStatus at its current value.
                        if (!isLicenseChecking) {
                            isLicenseChecking = true
                            RTVDownloadLicenseHelper.enabledDownloadContentLicense(downloadModel.drmHeader) { isValid ->
                                val newStatus = if (isValid) {
                                    // Only a valid result is stored in the caller's map; a
                                    // LICENSE_ERROR result is not cached, so the next call checks
                                    // again.
                                    downloadModel.downloadId?.let { downloadId ->
                                        licenseCheckList?.put(downloadId, DownloadButtonStatus.DOWNLOADED)
                                    }
                                    isLicenseChecking = false
                                    DownloadButtonStatus.DOWNLOADED
                                } else {
                                    isLicenseChecking = false
                                    DownloadButtonStatus.LICENSE_ERROR
                                }
                                _licenseStatus.postValue(newStatus)
                            }
                        }
                    } else {
                        // キャッシュ済みのライセンス確認結果を使用
                        _licenseStatus.postValue(DownloadButtonStatus.DOWNLOADED)
                    }
                }
                else -> {
                    _licenseStatus.postValue(DownloadButtonStatus.NORMAL)
                }
            }
        } else {
            _licenseStatus.postValue(DownloadButtonStatus.ERROR)
        }
        return Unit
    }

    /**
     * 権限付与
     */
    fun updateLicense(
        context: Context,
        contentId: Int,
    ){
        // Debounced under the GLOBAL tag. With no network transport it posts CODE_111 and never
        // posts Loading.
        EventThrottleUtils.debounce(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (ConnectivityUtils.hasAnyTransport(context)) {
                mutableLoadingState.postValue(LoadState.Loading)
                viewModelScope.launch {
                    // registerDownloaded returns Unit, which is never null, so the elvis branch
                    // runs only when no entity exists and the loading state would otherwise stay
                    // on.
                    downloadUseCase.findDownloadEntity(contentId)?.let { registerDownloaded(it) }
                        ?: mutableLoadingState.postValue(LoadState.None)
                }
            } else {
                _singleAction.postValue(DownloadSingleAction.DialogEvent(DialogCode.CODE_111))
            }
        }
    }

    /**
     * ダウンロードログ送信処理
     */
    fun uploadDLPlayEvent() {
        // Offline, or with a run already underway, it returns at once; getAndSet both tests the
        // flag and claims it in one step.
        if (!ConnectivityUtils.isConnected()) return
        if (isRunningUploadPlayEvent.getAndSet(true)) return

        // Rebuilds the map from the viewing time stamps held in shared preferences, so entries
        // left over from an earlier run are dropped.
        dLContentViewingTimeStampMap.clear()
        val storage = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        for ((key, value) in storage.getViewingTimeStamps()) {
            dLContentViewingTimeStampMap[key] = value
        }

        // With nothing stored, the flag is released at once, because no send will reach
        // sendNextViewingLog to clear it.
        if (dLContentViewingTimeStampMap.isEmpty()) {
            isRunningUploadPlayEvent.set(false)
            return
        }

        // Snapshots the keys in the map's iteration order; sendNextViewingLog walks this array by
        // index as entries are removed from the map.
        timeStamps = arrayOfNulls(dLContentViewingTimeStampMap.size)
        var i = 0
        val iterator = dLContentViewingTimeStampMap.keys.iterator()
        while (i < timeStamps.size && iterator.hasNext()) {
            timeStamps[i] = iterator.next()
            i++
        }
        val key: String? = timeStamps[sendLogCounter]
        // The pair is (time stamp, content id); a null in either means the first send is skipped.
        val sendSafe = listOf<String?>(key, key?.let { dLContentViewingTimeStampMap[it] })
        var isSending = false
        sendSafe.whenAllNotNull { (timeStamp, contentId) ->
            isSending = true
            requestAPIDownloadedFirstPlay(contentId, timeStamp)
        }
        // isSending is set only inside the block, so when no request was made for the first entry,
        // the chain is moved on from here instead.
        if (!isSending) sendNextViewingLog("")
    }

    companion object {
        /**
         * Caps the number of viewing logs sent in one uploadDLPlayEvent run.
         */
        private const val DOWNLOAD_LOG_SENDING_MAX_COUNT = 5
        /**
         * Passed as the bitrate in every download and downloaded-content request in this class.
         */
        private const val RESOLUTION_HD = "1"
        private const val RESOLUTION_SD = "0"
    }
}
