/*
 * Prepares offline playback of a downloaded title by making sure its DRM license is valid,
 * choosing a resume position and building a player-info object that it hands to the view model. If
 * the stored license fails the check and a network transport exists, it asks for a new license and
 * reads the DRM header back from the downloaded manifest. It then checks that header again and
 * stores it through the download use case. If the license is still invalid, it posts a single
 * error-dialog event and stops. Otherwise it copies the resume position and the download's
 * metadata into a UNext, RTV/WEB or PL play-info object, picked by the playback type.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.util.Util
import com.obmelia.drmagent.DRMAgentException
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.common.cast.CastData
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentInfoModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPathModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.DetailContentInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayResumeModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayValnoraModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.RTVContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadLicenseHelper
import jp.co.valvilio.video.showtimeplayer.util.extension.parseLongOrZero
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData
import jp.co.cyteria.rtvexoplayer.helper.MediaPlayerHelperDelegate

/**
 * Suspending entry point that reads the download record and the view model's playbackInitData, and
 * writes its results only through the view model: either an error event or setContentPlayInfo,
 * never both.
 */
suspend fun setupDownloadPlaybackContent(
    download: DownloadEntity,
    context: Context,
    viewModel: PlayerInfoViewModel,
    playbackInfoType: PlaybackInfoType
) {
    // download a new license when the stored one is not valid
    var isLicenseOK = RTVDownloadLicenseHelper.isDownloadLicenseValid(download.drmHeader)
    if (!isLicenseOK) {
        // The license refresh is tried only when a transport is present. With no transport,
        // isLicenseOK stays false and the error branch below picks the dialog.
        if (ConnectivityUtils.hasAnyTransport(context)) {
            val applicationContext = RTVApplication.instance.applicationContext
            // The access token from shared preferences goes into the license custom data built on
            // the next step.
            val accessToken =
                RTVSharedPreference.getOrCreateInstance(
                    applicationContext
                ).accessToken
            // The custom data carries the access token, the download's resolution and its content
            // id, all passed as strings.
            val drmCustomData = StringUtils.createLicenseCustomData(
                false,
                accessToken,
                download.resolution.toString(),
                download.contentId.toString()
            )
            // The user agent is built from the app name string resource and is force-unwrapped
            // when the license request is made.
            val userAgent = Util.getUserAgent(
                context,
                context.getString(R.string.app_name)
            )
            // A download with no stored license URI falls back to the shared Const.licenseUrl.
            val licenseUrl = download.licenseUri ?: Const.licenseUrl
            // This request and the unwrap of userAgent sit outside the try below, so an exception
            // thrown here is not logged by those handlers and leaves the function.
            RTVDownloadLicenseHelper.downloadLicense(
                userAgent!!,
                licenseUrl,
                drmCustomData,
                Uri.parse(download.manifestURL)
            )
            // read the DRM header of the downloaded content
            val applicationContext1 =
                RTVApplication.instance.applicationContext
            // The helper is obtained with the application context, not the caller's context, and
            // is put into cached state before it is asked for the header.
            val mediaPlayerHelper =
                MediaPlayerHelperDelegate.getMediaPlayerHelper(
                    applicationContext1,
                    true
                )
            mediaPlayerHelper.setCachedState(true)
            try {
                // The header is read after the license request and is waited for through get().
                // Any failure from here to the end of the try is logged, and execution continues
                // to the validity check below.
                val drmHeader =
                    mediaPlayerHelper
                        .getDrmHeader(Uri.parse(download.manifestURL)).get()
                val __download = DownloadModel.fromEntity(
                    download
                )
                __download.drmHeader = drmHeader
                // isLicenseOK is updated before the license is stored. If storeLicense or the
                // drmHeader unwrap then throws, the new result still stands and playback may
                // continue with only a logged exception.
                isLicenseOK =
                    RTVDownloadLicenseHelper.isDownloadLicenseValid(
                        drmHeader
                    )
                //store new license
                viewModel.downloadUseCase.storeLicense(
                    download.contentId,
                    drmHeader!!
                )
            } catch (e: DRMAgentException) {
                // Both handlers only log the exception. isLicenseOK keeps whatever value it held
                // when the exception was thrown.
                CrashlyticsHelper.logException(e)
            } catch (e: Exception) {
                CrashlyticsHelper.logException(e)
            }
        }
    }
    // The error checks run in a fixed order: offline gives CODE_419, then deleted content gives
    // CODE_418, and anything else gives CODE_420. A deleted title opened while offline therefore
    // shows 419, not 418.
    if (!isLicenseOK) {
        if (!ConnectivityUtils.isConnected()) {
            val result = DialogCode.CODE_419
            viewModel.oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowErrorDialog(result))
        } else if (viewModel.playbackInitData.isDeletedContent) {
            val result = DialogCode.CODE_418
            viewModel.oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowErrorDialog(result))
        } else {
            val result = DialogCode.CODE_420
            viewModel.oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowErrorDialog(result))
        }
        // Returning here skips the play-info build, so setContentPlayInfo is not called for an
        // invalid license.
        return
    }
    // The resume position is a string of seconds and is parsed with toLong below. A non-numeric
    // value would throw NumberFormatException.
    var resumePosition = download.resumePosition
    // duration is compared in milliseconds, so the stored seconds are converted first. For
    // example, a duration of 600000 ms with a position of "570" leaves 600000 - 570000 = 30000 ms.
    // Resume is kept only if that remainder reaches downloadResumeLowerLimit.
    val resumeEnable =
        download.duration - TimeUnit.SECONDS.toMillis(
            download.resumePosition.toLong()
        ) >= PlayerInfoViewModel.downloadResumeLowerLimit
    // reset the resumePosition when remaining duration is less than limit
    if (!resumeEnable) {
        // Resetting to "0" makes both the resume model and the cast start position begin at zero.
        resumePosition = "0"
        // resume position given by the playback init data
    } else if (viewModel.playbackInitData.resumePosition > 0) {
        // The init data's position replaces the stored one only when the stored position passed
        // the remaining-time check. It is not checked against the limit itself.
        resumePosition = viewModel.playbackInitData.resumePosition.toString()
    }
    // The Valnora entity is read once here and shared by every branch below, where each field
    // falls back to an empty string.
    val valnoraEntity = viewModel.settingUseCase.getValnoraEntity()
    // The when expression yields the play-info object that is passed to setContentPlayInfo. RTV
    // and WEB share one branch.
    val contentPlayInfo = when (playbackInfoType) {
        PlaybackInfoType.UNEXT -> {
            val unextContentPlayInfo = UNextContentPlayInfo()
            unextContentPlayInfo.isTrailer = viewModel.playbackInitData.isTrailer
            unextContentPlayInfo.startAutoPlay = viewModel.playbackInitData.isAutoPlay
            unextContentPlayInfo.isStreaming = false
            unextContentPlayInfo.attribute = viewModel.playbackInitData.attribute
            unextContentPlayInfo.playbackSpeed = viewModel.playbackInitData.playbackSpeed
            unextContentPlayInfo.isPollingInProgress = false
            unextContentPlayInfo.resolution = viewModel.playbackInitData.resolution
            // The resume flag comes from the init data, while the resume model below always passes
            // true as its first argument.
            unextContentPlayInfo.setResumeEnable(viewModel.playbackInitData.resumeEnable)
            // In this branch nbaAttributeChange is fixed to false. The RTV/WEB and PL branches ask
            // the filled object through isNbaAttributeChanged instead.
            unextContentPlayInfo.nbaAttributeChange = false
            unextContentPlayInfo.contentId = download.contentId.toString()
            unextContentPlayInfo.hasNext = download.contentHasNext
            unextContentPlayInfo.contentTitle = download.contentTitle
            unextContentPlayInfo.isStreaming = false
            unextContentPlayInfo.bitrateFilter = download.bitrate
            // The path list holds exactly one entry, with the downloaded item's manifest URL in
            // the DASH field, tagged with the download's resolution and attribute.
            unextContentPlayInfo.pathList = listOf(
                ContentPathModel(
                    download.itemId,
                    pathDash = download.manifestURL,
                    resolution = download.resolution.toString(),
                    attribute = download.contentPathModelAttribute
                )
            )
            unextContentPlayInfo.detailContentInfo = DetailContentInfo(
                download.contentTitle,
                download.contentAttribute,
                download.contentCatchCopy,
                download.contentCommentLong
            )
            // The resume model takes the polling time as an Int and the chosen resume position as
            // a Long in seconds, with "0" as its last argument.
            unextContentPlayInfo.resumeModel = PlayResumeModel(true, download.resumePollingTime.toInt(), resumePosition.toLong(), "0")
            // The cast start position is the same resume value converted to milliseconds, so "90"
            // becomes 90000. The filter, rate and DVR data start from their default constructors.
            unextContentPlayInfo.castData = CastData(
                download.contentTitle,
                download.contentImageUrlMain,
                download.contentImageUrlJacketHL,
                download.contentCopyright,
                download.resolution.toString(),
                castStartPosition = TimeUnit.SECONDS.toMillis(resumePosition.toLong()),
                videoFilterData = VideoFilterData(),
                playbackRateData = PlaybackRateData(),
                dvrLiveData = DVRLiveData()
            )
            // Fields the download record does not carry are filled with empty strings, an empty
            // list and zeros. startPos is passed to three consecutive parameters, and
            // contentLength is parsed to a Long.
            unextContentPlayInfo.contentInfo = ContentInfoModel(download.contentId.toString(),
                "",
                download.contentTitle,
                "",
                download.contentGenreId,
                "",
                "",
                "",
                download.ratingType.toString(),
                download.contentCommentShort,
                download.contentCommentLong,
                "",
                download.contentCopyright,
                download.contentImageUrlMain,
                download.contentImageUrlJacketHL,
                "",
                "",
                "",
                "",
                "",
                download.supportedDevice.toString(),
                download.contentCatchCopy,
                "",
                listOf(),
                download.contentLength.parseLongOrZero(),
                0,
                0,
                download.startPos,
                download.startPos,
                download.startPos,
                hasPrev = download.contentHasPrev,
                hasNext = download.contentHasNext
            )

            // A missing Valnora entity gives empty strings for every field, so the model is never
            // built with nulls.
            unextContentPlayInfo.playValnoraModel =
                PlayValnoraModel(
                    valnoraEntity?.accountCode ?: "",
                    valnoraEntity?.url ?: "",
                    valnoraEntity?.userName ?: "",
                    valnoraEntity?.transaction ?: "",
                    device = valnoraEntity?.device ?: ""
                )
            unextContentPlayInfo
        }
        // RTV and WEB build an RTVContentPlayInfo with the same field values as the UNext branch,
        // except for nbaAttributeChange.
        PlaybackInfoType.RTV, PlaybackInfoType.WEB -> {
            val rtvContentPlayInfo = RTVContentPlayInfo()
            rtvContentPlayInfo.isTrailer = viewModel.playbackInitData.isTrailer
            rtvContentPlayInfo.startAutoPlay = viewModel.playbackInitData.isAutoPlay
            rtvContentPlayInfo.isStreaming = false
            rtvContentPlayInfo.attribute = viewModel.playbackInitData.attribute
            rtvContentPlayInfo.playbackSpeed = viewModel.playbackInitData.playbackSpeed
            rtvContentPlayInfo.isPollingInProgress = false
            rtvContentPlayInfo.resolution = viewModel.playbackInitData.resolution
            rtvContentPlayInfo.setResumeEnable(viewModel.playbackInitData.resumeEnable)
            // nbaAttributeChange is computed from the object after attribute, resolution and the
            // resume flag have been assigned on the lines above.
            rtvContentPlayInfo.nbaAttributeChange = rtvContentPlayInfo.isNbaAttributeChanged()
            rtvContentPlayInfo.contentId = download.contentId.toString()
            rtvContentPlayInfo.hasNext = download.contentHasNext
            rtvContentPlayInfo.contentTitle = download.contentTitle
            rtvContentPlayInfo.isStreaming = false
            rtvContentPlayInfo.bitrateFilter = download.bitrate
            rtvContentPlayInfo.pathList = listOf(
                ContentPathModel(
                    download.itemId,
                    pathDash = download.manifestURL,
                    resolution = download.resolution.toString(),
                    attribute = download.contentPathModelAttribute
                )
            )
            rtvContentPlayInfo.detailContentInfo = DetailContentInfo(
                download.contentTitle,
                download.contentAttribute,
                download.contentCatchCopy,
                download.contentCommentLong
            )
            rtvContentPlayInfo.resumeModel = PlayResumeModel(true, download.resumePollingTime.toInt(), resumePosition.toLong(), "0")
            rtvContentPlayInfo.castData = CastData(
                download.contentTitle,
                download.contentImageUrlMain,
                download.contentImageUrlJacketHL,
                download.contentCopyright,
                download.resolution.toString(),
                castStartPosition = TimeUnit.SECONDS.toMillis(resumePosition.toLong()),
                videoFilterData = VideoFilterData(),
                playbackRateData = PlaybackRateData(),
                dvrLiveData = DVRLiveData()
            )
            rtvContentPlayInfo.contentInfo = ContentInfoModel(download.contentId.toString(),
                "",
                download.contentTitle,
                "",
                download.contentGenreId,
                "",
                "",
                "",
                download.ratingType.toString(),
                download.contentCommentShort,
                download.contentCommentLong,
                "",
                download.contentCopyright,
                download.contentImageUrlMain,
                download.contentImageUrlJacketHL,
                "",
                "",
                "",
                "",
                "",
                download.supportedDevice.toString(),
                download.contentCatchCopy,
                "",
                listOf(),
                download.contentLength.parseLongOrZero(),
                0,
                0,
                download.startPos,
                download.startPos,
                download.startPos,
                hasPrev = download.contentHasPrev,
                hasNext = download.contentHasNext
            )

            rtvContentPlayInfo.playValnoraModel =
                PlayValnoraModel(
                    valnoraEntity?.accountCode ?: "",
                    valnoraEntity?.url ?: "",
                    valnoraEntity?.userName ?: "",
                    valnoraEntity?.transaction ?: "",
                    device = valnoraEntity?.device ?: ""
                )
            rtvContentPlayInfo
        }
        // The PL branch fills a PLContentPlayInfo with the same values as the RTV/WEB branch,
        // including the computed nbaAttributeChange.
        PlaybackInfoType.PL -> {
            val plContentPlayInfo = PLContentPlayInfo()
            plContentPlayInfo.isTrailer = viewModel.playbackInitData.isTrailer
            plContentPlayInfo.startAutoPlay = viewModel.playbackInitData.isAutoPlay
            plContentPlayInfo.isStreaming = false
            plContentPlayInfo.attribute = viewModel.playbackInitData.attribute
            plContentPlayInfo.playbackSpeed = viewModel.playbackInitData.playbackSpeed
            plContentPlayInfo.isPollingInProgress = false
            plContentPlayInfo.resolution = viewModel.playbackInitData.resolution
            plContentPlayInfo.setResumeEnable(viewModel.playbackInitData.resumeEnable)
            // As in the RTV/WEB branch, this value is read from the object only after the fields
            // above it are set.
            plContentPlayInfo.nbaAttributeChange = plContentPlayInfo.isNbaAttributeChanged()
            plContentPlayInfo.contentId = download.contentId.toString()
            plContentPlayInfo.hasNext = download.contentHasNext
            plContentPlayInfo.contentTitle = download.contentTitle
            plContentPlayInfo.isStreaming = false
            plContentPlayInfo.bitrateFilter = download.bitrate
            plContentPlayInfo.pathList = listOf(
                ContentPathModel(
                    download.itemId,
                    pathDash = download.manifestURL,
                    resolution = download.resolution.toString(),
                    attribute = download.contentPathModelAttribute
                )
            )
            plContentPlayInfo.detailContentInfo = DetailContentInfo(
                download.contentTitle,
                download.contentAttribute,
                download.contentCatchCopy,
                download.contentCommentLong
            )
            plContentPlayInfo.resumeModel = PlayResumeModel(true, download.resumePollingTime.toInt(), resumePosition.toLong(), "0")
            plContentPlayInfo.castData = CastData(
                download.contentTitle,
                download.contentImageUrlMain,
                download.contentImageUrlJacketHL,
                download.contentCopyright,
                download.resolution.toString(),
                castStartPosition = TimeUnit.SECONDS.toMillis(resumePosition.toLong()),
                videoFilterData = VideoFilterData(),
                playbackRateData = PlaybackRateData(),
                dvrLiveData = DVRLiveData()
            )
            plContentPlayInfo.contentInfo = ContentInfoModel(download.contentId.toString(),
                "",
                download.contentTitle,
                "",
                download.contentGenreId,
                "",
                "",
                "",
                download.ratingType.toString(),
                download.contentCommentShort,
                download.contentCommentLong,
                "",
                download.contentCopyright,
                download.contentImageUrlMain,
                download.contentImageUrlJacketHL,
                "",
                "",
                "",
                "",
                "",
                download.supportedDevice.toString(),
                download.contentCatchCopy,
                "",
                listOf(),
                download.contentLength.parseLongOrZero(),
                0,
                0,
                download.startPos,
                download.startPos,
                download.startPos,
                hasPrev = download.contentHasPrev,
                hasNext = download.contentHasNext
            )
            plContentPlayInfo.playValnoraModel =
                PlayValnoraModel(
                    valnoraEntity?.accountCode ?: "",
                    valnoraEntity?.url ?: "",
                    valnoraEntity?.userName ?: "",
                    valnoraEntity?.transaction ?: "",
                    device = valnoraEntity?.device ?: ""
                )
            plContentPlayInfo
        }
        else -> {
            // Any other playback type throws here, after any license refresh and storage have
            // already happened, so setContentPlayInfo is not called.
            throw InvalidParameterException("No such type.")
        }
    }
    // This line is reached only with a valid license and a handled playback type, and it hands the
    // built object to the view model.
    viewModel.setContentPlayInfo(contentPlayInfo)
}
