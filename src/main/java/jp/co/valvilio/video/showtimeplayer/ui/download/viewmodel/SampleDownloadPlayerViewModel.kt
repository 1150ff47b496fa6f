/*
 * Loads a downloaded content record and turns it into a player-ready content description for
 * offline playback. fetchDownloadData reads the entity through the download use case and publishes
 * it on downloadData, and that entity is then passed to playbackContent. playbackContent runs in
 * viewModelScope and checks the DRM header stored with the download. When that header is not valid
 * and a network is available, it re-acquires the license and stores the new header. With a valid
 * license it builds one of three ContentPlayInfo subclasses, chosen by the playback type, and
 * hands it to the caller's callback; otherwise it calls the warning-dialog callback.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.util.Util
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.cast.CastData
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentInfoModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPathModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.DetailContentInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayResumeModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.RTVContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadLicenseHelper
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData
import jp.co.cyteria.rtvexoplayer.helper.MediaPlayerHelperDelegate
import kotlinx.coroutines.launch

/**
 * Holds no player state of its own; the download use case is its only injected collaborator, and
 * results leave through LiveData or caller-supplied callbacks.
 */
class SampleDownloadPlayerViewModel(private val downloadUseCase: IDownloadUseCase) :
    BaseViewModel() {
    /**
     * Receives the entity found by fetchDownloadData; it is set with postValue from a coroutine,
     * so observers get it asynchronously on the main thread.
     */
    val downloadData = MutableLiveData<DownloadEntity>()
    private val updatedDrmHeader = MutableLiveData<ByteArray?>()

    fun fetchDownloadData(contentId: Int) {
        viewModelScope.launch {
            val download = downloadUseCase.findDownloadEntity(contentId)
            // A null lookup result posts nothing, so observers keep their previous value and get
            // no signal that no entity was found.
            download?.let { downloadData.postValue(it) }
        }
    }

    /**
     * Both callbacks are called from inside the coroutine, after any license work has finished,
     * and only one of them runs unless an exception ends the coroutine first. The context supplies
     * the connectivity check, the user agent and the app name string.
     */
    fun playbackContent(
        download: DownloadEntity,
        context: Context,
        playbackInfoType: PlaybackInfoType,
        playbackContent: (ContentPlayInfo) -> Unit,
        showDownloadFilePlaybackWarningDialog: () -> Unit
    ) {
        viewModelScope.launch {
            // Validity is judged from the DRM header saved with the download, so a header that
            // fails the check leads into the re-acquisition branch below when a network is
            // available.
            var isLicenseValid =
                RTVDownloadLicenseHelper.isDownloadLicenseValid(download.drmHeader)
            // Re-acquire the license when it is no longer valid and a network is available
            if (isLicenseValid.not() && ConnectivityUtils.hasAnyTransport(context)) {
                // The token comes from shared preferences built on the application context, not on
                // the passed context, and it goes into the license request's custom data.
                val accessToken = RTVSharedPreference.getOrCreateInstance(
                    RTVApplication.instance.applicationContext
                ).accessToken
                // The custom data combines the access token with the download's resolution and
                // content id, each converted to a string; the first argument is always false here.
                val customData = StringUtils.createLicenseCustomData(
                    false,
                    accessToken,
                    download.resolution.toString(),
                    download.contentId.toString()
                )
                // Uses Const.URL_LICENSE when the entity stores no license URI, and the download's
                // manifest URL identifies the content whose license is fetched. The user agent is
                // built by ExoPlayer's Util.getUserAgent from the app name.
                RTVDownloadLicenseHelper.downloadLicense(
                    Util.getUserAgent(
                        context,
                        context.getString(R.string.app_name)
                    ),
                    download.licenseUri ?: Const.URL_LICENSE,
                    customData,
                    Uri.parse(download.manifestURL)
                )
                // The helper is obtained from the application context rather than the screen
                // context, with the second argument set to true.
                val mediaPlaybackHelper = MediaPlayerHelperDelegate.getMediaPlayerHelper(
                    RTVApplication.instance.applicationContext,
                    true
                )
                // Puts the helper into cached state before the DRM header is read from the
                // manifest.
                mediaPlaybackHelper.setCachedState(true)
                // Reads the header for the same manifest URL that was used in the license download
                // above, so the new validity check is based on what the helper reports after that
                // download.
                mediaPlaybackHelper.getDrmHeader(Uri.parse(download.manifestURL)).get().apply {
                    DownloadModel.fromEntity(download).drmHeader = this
                    isLicenseValid = RTVDownloadLicenseHelper.isDownloadLicenseValid(this)
                    // Persists the header under the content id; this call runs whether or not the
                    // header has just passed the validity check.
                    downloadUseCase.storeLicense(
                        download.contentId,
                        this
                    )
                }
            }
            // If the flag is still false here, because the device is offline or because the new
            // header also failed the check, the else branch shows the warning instead of playing.
            if (isLicenseValid) {
                // Start from the beginning when the resume point is too close to the end
                val resumePosition = if (download.duration - TimeUnit.SECONDS.toMillis(
                        download.resumePosition.toLong()
                    ) < DOWNLOAD_RESUME_LOWER_LIMIT
                ) {
                    "0"
                } else {
                    // Example: a duration of 3,600,000 ms and resumePosition "3570" give 3,600,000
                    // − 3,570,000 = 30,000, which is below the 60,000 ms limit, so playback
                    // restarts at "0". With "1800" the gap is 1,800,000 and "1800" is kept. In
                    // both cases the value stays a string of seconds.
                    download.resumePosition
                }
                // Fixed defaults for offline playback: normal speed, no trailer, not streaming,
                // with autoplay and resume enabled; several of these fields are copied into the
                // play info below.
                val initSetting = ContentPlayInfo.PlaybackInitialSettingInfo()
                    .apply {
                        contentId = download.contentId.toString()
                        // The initial setting's resume position is zero; the resume point actually
                        // used travels in resumeModel and castData below.
                        this.resumePosition = 0
                        isTrailer = false
                        playbackSpeed = 1.0f
                        attribute = ""
                        isPeep = false
                        isStreaming = false
                        resolution = ""
                        startAutoPlay = true
                        resumeEnable = true
                        webFreeFilmFlag = false
                    }
                // The three branches fill the same fields from the same entity; they differ in the
                // ContentPlayInfo subclass they create and in how nbaAttributeChange is set.
                val playerInfo = when (playbackInfoType) {
                    // RTV and WEB share the RTV play info type.
                    PlaybackInfoType.RTV, PlaybackInfoType.WEB -> {
                        RTVContentPlayInfo().apply {
                            contentId = download.contentId.toString()
                            contentTitle = download.contentTitle
                            isTrailer = initSetting.isTrailer
                            isStreaming = initSetting.isStreaming
                            isStreaming = false
                            // The bitrate stored with the download is used as the bitrate filter.
                            bitrateFilter = download.bitrate
                            attribute = initSetting.attribute
                            playbackSpeed = initSetting.playbackSpeed
                            // Holds a single path that points at the downloaded manifest as the
                            // DASH path, with item id, resolution and attribute taken from the
                            // stored entity.
                            pathList = listOf(
                                ContentPathModel(
                                    itemId = download.itemId,
                                    pathDash = download.manifestURL,
                                    resolution = download.resolution.toString(),
                                    attribute = download.contentPathModelAttribute
                                )
                            )
                            isPollingInProgress = false
                            resolution = initSetting.resolution
                            setResumeEnable(initSetting.resumeEnable)
                            // Taken from the play info's own isNbaAttributeChanged(), which is
                            // evaluated on the object being built after the fields above have been
                            // set.
                            nbaAttributeChange = isNbaAttributeChanged()
                            detailContentInfo = DetailContentInfo(
                                title = download.contentTitle,
                                attribute = download.contentAttribute,
                                catchCopy = download.contentCatchCopy,
                                detail = download.contentCommentLong
                            )
                            // Resume is always enabled and updatedAt is fixed at "0". The position
                            // is the seconds string from above converted with toLong(), which
                            // throws NumberFormatException if the stored value is not numeric.
                            resumeModel = PlayResumeModel(
                                enabled = true,
                                pollingTime = download.resumePollingTime.toInt(),
                                position = resumePosition.toLong(),
                                updatedAt = "0"
                            )
                            // The cast start position converts the same seconds value to
                            // milliseconds, so "1800" becomes 1,800,000; the video filter,
                            // playback rate and DVR data start from their default constructors.
                            castData = CastData(
                                contentTitle = download.contentTitle,
                                castMainImageURL = download.contentImageUrlMain,
                                castJacketImageURL = download.contentImageUrlJacketHL,
                                castCopyright = download.contentCopyright,
                                castResolution = download.resolution.toString(),
                                castStartPosition = TimeUnit.SECONDS.toMillis(resumePosition.toLong()),
                                videoFilterData = VideoFilterData(),
                                playbackRateData = PlaybackRateData(),
                                dvrLiveData = DVRLiveData()
                            )
                            // supportedDevice is passed as its string form.
                            contentInfo = ContentInfoModel(
                                supportedDevice = download.supportedDevice.toString()
                            )
                        }
                    }
                    // Fills the same fields as the RTV branch, except that nbaAttributeChange is
                    // fixed to false.
                    PlaybackInfoType.UNEXT -> {
                        UNextContentPlayInfo().apply {
                            contentId = download.contentId.toString()
                            contentTitle = download.contentTitle
                            isTrailer = initSetting.isTrailer
                            isStreaming = initSetting.isStreaming
                            isStreaming = false
                            bitrateFilter = download.bitrate
                            attribute = initSetting.attribute
                            playbackSpeed = initSetting.playbackSpeed
                            pathList = listOf(
                                ContentPathModel(
                                    itemId = download.itemId,
                                    pathDash = download.manifestURL,
                                    resolution = download.resolution.toString(),
                                    attribute = download.contentPathModelAttribute
                                )
                            )
                            isPollingInProgress = false
                            resolution = initSetting.resolution
                            setResumeEnable(initSetting.resumeEnable)
                            nbaAttributeChange = false
                            detailContentInfo = DetailContentInfo(
                                title = download.contentTitle,
                                attribute = download.contentAttribute,
                                catchCopy = download.contentCatchCopy,
                                detail = download.contentCommentLong
                            )
                            resumeModel = PlayResumeModel(
                                enabled = true,
                                pollingTime = download.resumePollingTime.toInt(),
                                position = resumePosition.toLong(),
                                updatedAt = "0"
                            )
                            castData = CastData(
                                contentTitle = download.contentTitle,
                                castMainImageURL = download.contentImageUrlMain,
                                castJacketImageURL = download.contentImageUrlJacketHL,
                                castCopyright = download.contentCopyright,
                                castResolution = download.resolution.toString(),
                                castStartPosition = TimeUnit.SECONDS.toMillis(resumePosition.toLong()),
                                videoFilterData = VideoFilterData(),
                                playbackRateData = PlaybackRateData(),
                                dvrLiveData = DVRLiveData()
                            )
                            contentInfo = ContentInfoModel(
                                supportedDevice = download.supportedDevice.toString()
                            )
                        }
                    }
                    // Fills the same fields as the RTV branch, including nbaAttributeChange taken
                    // from the object's own check.
                    PlaybackInfoType.PL -> {
                        PLContentPlayInfo().apply {
                            contentId = download.contentId.toString()
                            contentTitle = download.contentTitle
                            isTrailer = initSetting.isTrailer
                            isStreaming = initSetting.isStreaming
                            isStreaming = false
                            bitrateFilter = download.bitrate
                            attribute = initSetting.attribute
                            playbackSpeed = initSetting.playbackSpeed
                            pathList = listOf(
                                ContentPathModel(
                                    itemId = download.itemId,
                                    pathDash = download.manifestURL,
                                    resolution = download.resolution.toString(),
                                    attribute = download.contentPathModelAttribute
                                )
                            )
                            isPollingInProgress = false
                            resolution = initSetting.resolution
                            setResumeEnable(initSetting.resumeEnable)
                            nbaAttributeChange = isNbaAttributeChanged()
                            detailContentInfo = DetailContentInfo(
                                title = download.contentTitle,
                                attribute = download.contentAttribute,
                                catchCopy = download.contentCatchCopy,
                                detail = download.contentCommentLong
                            )
                            resumeModel = PlayResumeModel(
                                enabled = true,
                                pollingTime = download.resumePollingTime.toInt(),
                                position = resumePosition.toLong(),
                                updatedAt = "0"
                            )
                            castData = CastData(
                                contentTitle = download.contentTitle,
                                castMainImageURL = download.contentImageUrlMain,
                                castJacketImageURL = download.contentImageUrlJacketHL,
                                castCopyright = download.contentCopyright,
                                castResolution = download.resolution.toString(),
                                castStartPosition = TimeUnit.SECONDS.toMillis(resumePosition.toLong()),
                                videoFilterData = VideoFilterData(),
                                playbackRateData = PlaybackRateData(),
                                dvrLiveData = DVRLiveData()
                            )
                            contentInfo = ContentInfoModel(
                                supportedDevice = download.supportedDevice.toString()
                            )
                        }
                    }
                    else -> {
                        // Any other PlaybackInfoType ends the coroutine with
                        // InvalidParameterException before either callback runs.
                        throw InvalidParameterException("No such type.")
                    }
                }
                // Passes the built info to the caller-supplied playback callback, still inside the
                // coroutine.
                playbackContent(playerInfo)
            } else {
                // Reached when no valid license is available, including when the stored header
                // failed the check and the device had no network.
                showDownloadFilePlaybackWarningDialog()
            }
        }
    }

    companion object {
        /**
         * Sixty seconds expressed in milliseconds (60,000), the smallest remaining duration at
         * which a saved resume point is still honoured.
         */
        private val DOWNLOAD_RESUME_LOWER_LIMIT = TimeUnit.SECONDS.toMillis(60)
    }
}
