package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPlayInfo
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfo
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.helper.ContentPlayInfoDataHelper

/**
 * Data class for content play info
 *
 */
class PLContentPlayInfo : ContentPlayInfo() {

    // Flag of whether to display the 'inning' filter bar
    var hasInningScore: Boolean = false
        private set

    // Inning switching screen first selection information
    var isInningHome: Boolean = false
        private set

    // Flag of whether to continue updating 'inning' filter bar through polling
    var isInningPolling: Boolean = false

    // Scoreboard display control flag
    var scoreBoardDisplayFlag = false
        private set

    // SSAI MAX Continuous play period flag
    var ssaiOverMaxDvrFlag = false

    // Name of the clicked inning filter
    var inningFilterName: String = ""
        private set

    // Information about inning plays of Home team
    var homeTeamCode: String = ""
    var homeTeamPlGameInfo = listOf<PlGameInningPlayInfo>()
    // Information about inning plays of Visitor team
    var visitorTeamCode: String = ""
    var visitorTeamPlGameInfo = listOf<PlGameInningPlayInfo>()
    // Current inning
    var inning: String = ""
        private set
    // Overwrite Resume Flag
    private var resumeEnable = true

    override fun setResumeEnable(resumeEnable: Boolean) {
        this.resumeEnable = resumeEnable
    }

    /**
     * Attributes are stored as ordinal strings, so reordering VideoAttribute changes which paths
     * match here.
     */
    override fun isNbaAttributeChanged(): Boolean {
        // Without language info or paths this always returns false. Otherwise it returns true on
        // the first path whose attribute equals the ordinal string of either live language value,
        // for example "3" if that ordinal is 3.
        if (hasLang && pathList.isNotEmpty()) {
            for (pl in pathList) {
                if (pl.attribute == VideoAttribute.LIVE_JAPANSE.ordinal.toString() ||
                    pl.attribute == VideoAttribute.LIVE_ENGLISH.ordinal.toString()
                ) {
                    return true
                }
            }
        }
        return false
    }

    override fun isAttributeNbaAdapted(): Boolean {
        return ContentPlayInfoDataHelper.isDubbedOrSubtitleOnly(this)
    }


    /**
     * Resume applies only when resume is enabled and the content is neither a peep nor a trailer.
     * One of three cases must also hold: SSAI DVR content opened from web with an inning filter,
     * non-live content, or live content with live resume. resumeEnableOfPeepTrailer overrides all
     * of this.
     */
    override fun isWebFreeFilm(): Boolean {
        return (resumeEnable && !isPeep && !isTrailer &&
                ((contentHasDVRInSSAI() && isFromWeb && inningFilterName.isNotEmpty()) ||
                        !isLive ||
                        isLiveResumeEnabled)) || resumeEnableOfPeepTrailer
    }


    /**
     * Data class initialization
     *
     * @param initInfo Initial setting data
     * @param playInfo Playback Info data
     * @param pLPlayInfo playback Info data (for PL contents)
     */
    fun applyPlayInfo(
        initInfo: PlaybackInitialSettingInfo,
        playInfo: PlayInfo,
        pLPlayInfo: PLPlayInfo,
    ) {
        // Data class initialization
        super.loadPlayInfo(initInfo, playInfo)

        // Flag of whether to display the 'inning' filter bar
        hasInningScore = playInfo.contentInfo.gameCode.isNotEmpty()

        // Name of the clicked inning filter
        inningFilterName = if (isImmediatelyVOD) "" else initInfo.inningFilterName

        // Set Filter own flag
        isBeginningLive = initInfo.playFromBeginning

        // Information about inning plays of Home team
        homeTeamCode = pLPlayInfo.home.teamCode
        // Each entry of the home team's inning map becomes one row, keyed by the inning string,
        // and every row shares the same inning-play and SSAI flags.
        homeTeamPlGameInfo = pLPlayInfo.home.teamInningPlay.map {
            PlGameInningPlayInfo.create(
                inningModel = it.value,
                scoreModel = pLPlayInfo.home,
                inning = it.key,
                isInningPlay = pLPlayInfo.inningPlayFlag.parseBooleanString(),
                ssaiOverMaxDvrFlag = pLPlayInfo.ssaiOverMaxDvrFlag?.parseBooleanString() ?: false,
            )
        }

        // Information about inning plays of Visitor team
        visitorTeamCode = pLPlayInfo.visitor.teamCode
        // Built the same way as the home list, but with the visitor score model, so each row takes
        // its score from the visitor's inning scores.
        visitorTeamPlGameInfo = pLPlayInfo.visitor.teamInningPlay.map {
            PlGameInningPlayInfo.create(
                inningModel = it.value,
                scoreModel = pLPlayInfo.visitor,
                inning = it.key,
                isInningPlay = pLPlayInfo.inningPlayFlag.parseBooleanString(),
                ssaiOverMaxDvrFlag = pLPlayInfo.ssaiOverMaxDvrFlag?.parseBooleanString() ?: false,
            )
        }

        // Flag of whether to continue updating 'inning' filter bar through polling
        isInningPolling = pLPlayInfo.pollingFlag.parseBooleanString()

        // Inning switching screen first selection information
        isInningHome = initInfo.isInningHome

        // Current inning
        inning = if (isImmediatelyVOD) {
            ""
        } else {
            // This is skipped for immediately-VOD content, so the inning stays empty in the same
            // cases where the filter name is cleared.
            initInfo.inning
        }

        // Scoreboard display control flag
        scoreBoardDisplayFlag = pLPlayInfo.scoreBoardDisplayFlag.parseBooleanString()

        // SSAI MAX Continuous play period flag
        ssaiOverMaxDvrFlag =
            pLPlayInfo.ssaiOverMaxDvrFlag?.parseBooleanString() ?: false
    }
}
