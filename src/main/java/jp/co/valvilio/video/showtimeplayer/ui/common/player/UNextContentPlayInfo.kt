/*
 * Holds the play data for one piece of content of this type on top of ContentPlayInfo.
 * loadUnextPlayInfo first lets the base class load its own data, then copies the file, episode and
 * adult settings from the initial settings and the rest from the play-info model. Most fields can
 * be read from outside but written only here. The class also overrides the resume rule and reports
 * no NBA attribute handling.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextLicenseModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextLogReportModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextPathListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextPlayChromeCastModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextPlayInfoModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextResumeInfoModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSingleSessionModel

class UNextContentPlayInfo : ContentPlayInfo() {
    var uNextFileCode: String = ""
    var uNextEpisodeCode: String = ""
    var uNextAdultFlag: Boolean = false
    /**
     * Before loadUnextPlayInfo runs, this and the other model fields hold default-constructed
     * instances, and the strings are empty.
     */
    var uNextResumeModel: UnextResumeInfoModel = UnextResumeInfoModel()
        private set
    private var uNextReturnUrl: String = ""
    var uNextCommentShort: String = ""
        private set
    private var uNextCopyright: String = ""
    var uNextTitle: String = ""
        private set
    private var uNextImageUrl: String = ""
    var uNextPlaySessionModel: UnextSingleSessionModel = UnextSingleSessionModel()
        private set
    private var uNextCode: String = ""
    private var uNextAttribute: String = ""
    var uNextLicenseModel: UnextLicenseModel = UnextLicenseModel()
        private set
    var uNextPlayLogReport: UnextLogReportModel = UnextLogReportModel()
        private set
    private var uNextType: String = ""
    var uNextId: String = ""
        private set
    var uNextPathList: List<UnextPathListItemModel> = listOf()
        private set
    private var uNextPlayChromeCastModel: UnextPlayChromeCastModel = UnextPlayChromeCastModel()

    /**
     * Starts as true and changes only through setResumeEnable.
     */
    private var resumeEnable = true

    override fun loadUnextPlayInfo(
        playbackInitialSettingInfo: ContentPlayInfo.PlaybackInitialSettingInfo,
        uNextPlayInfo: UnextPlayInfoModel
    ) {
        // The base class loads its data before the fields here are set.
        super.loadUnextPlayInfo(playbackInitialSettingInfo, uNextPlayInfo)

        uNextFileCode = playbackInitialSettingInfo.uNextFileCode
        uNextEpisodeCode = playbackInitialSettingInfo.uNextEpisodeCode
        uNextAdultFlag = playbackInitialSettingInfo.uNextAdultFlag

        this.uNextResumeModel = uNextPlayInfo.resume
        this.uNextReturnUrl = uNextPlayInfo.returnUrl
        this.uNextCommentShort = uNextPlayInfo.commentShort
        this.uNextCopyright = uNextPlayInfo.copyright
        this.uNextTitle = uNextPlayInfo.title
        this.uNextImageUrl = uNextPlayInfo.imageUrl
        // The session and license models are built again from their fields, while resume,
        // logReport, paths and chromecast keep the instances from the play info.
        this.uNextPlaySessionModel = UnextSingleSessionModel(
            uNextPlayInfo.singleSession.enabled,
            uNextPlayInfo.singleSession.token
        )
        this.uNextCode = uNextPlayInfo.code
        this.uNextAttribute = uNextPlayInfo.attribute
        this.uNextLicenseModel = UnextLicenseModel(
            uNextPlayInfo.license.playToken,
            uNextPlayInfo.license.beaconInterval
        )
        this.uNextPlayLogReport = uNextPlayInfo.logReport
        this.uNextType = uNextPlayInfo.type
        // The id comes from contentId in the initial settings, not from the play-info model.
        this.uNextId = playbackInitialSettingInfo.contentId
        this.uNextPathList = uNextPlayInfo.paths
        this.uNextPlayChromeCastModel = uNextPlayInfo.chromecast
    }

    override fun setResumeEnable(resumeEnable: Boolean) {
        this.resumeEnable = resumeEnable
    }

    override fun isWebFreeFilm(): Boolean {
        // && binds tighter than ||, so this is (resumeEnable && !isPeep && !isTrailer && (!isLive
        // || nbaAttributeChange)) || resumeEnableOfPeepTrailer; for example, resumeEnable false
        // with resumeEnableOfPeepTrailer true still gives true.
        return resumeEnable && !isPeep && !isTrailer &&
            (!isLive || nbaAttributeChange) || resumeEnableOfPeepTrailer
    }

    /**
     * Returns false whatever was loaded.
     */
    override fun isAttributeNbaAdapted(): Boolean = false

    override fun isNbaAttributeChanged(): Boolean = false
}
