/*
 * Turns an incoming deep-link Uri into a DeepLinkEvent for navigation. getDeepLinkEvent picks the
 * screen from the first non-empty path segment; a link with no segments goes to playback in the
 * U-Next format. Player links are built through createPlaybackInitData, which reads the query
 * parameters into a PlaybackInitData. A non-empty unext_id blanks or disables most of the other
 * fields. getContentId is shared by both paths, so the content id is resolved the same way for
 * detail and playback links.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.deeplink

import android.net.Uri
import androidx.annotation.VisibleForTesting
import jp.co.valvilio.video.showtimeplayer.data.enums.DeepLinkContentDetailSection
import jp.co.valvilio.video.showtimeplayer.data.enums.DeepLinkScreenKey
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ClearDataType
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.ui.player.view.ScoreboardType
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkConstant
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent.*
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class DeepLinkUseCase : BaseUseCase() {

    /**
     * Positions within the parts of a split filter_name. Index 0 is never read.
     */
    companion object {
        private const val INNING_LIVE_NAME_INDEX = 1
        private const val INNING_HOME_NAME_INDEX = 2
        private const val INNING_NAME_INDEX = 3
    }

    /**
     * Method to get deeplink event based on the uri
     * getDeepLinkEvent method
     */
    fun getDeepLinkEvent(uri: Uri?): DeepLinkEvent {
        // A null, relative or opaque Uri, or a first segment that no branch matches, falls through
        // to InvalidIntent at the end.
        uri?.let {
            if (uri.isHierarchical && uri.isAbsolute) {
                val listSplitValue =
                    DeepLinkConstant.PATH_SPLIT_CHARACTER.split(uri.path.toString())
                val segmentPath = listSplitValue.toMutableList()
                // Empty strings left by leading or repeated separators are dropped, so
                // segmentPath[0] is the first real path segment.
                segmentPath.removeAll { it.isEmpty() }
                // A link with a path but no segments is treated as the U-Next format, which is the
                // only call that passes true.
                if (segmentPath.size > 0) {
                    when (segmentPath[0]) {
                        DeepLinkScreenKey.PLAYER.key ->
                            return MoveToPlayBack(
                                uri, createPlaybackInitData(false, uri)
                            )

                        DeepLinkScreenKey.CONTENT.key -> {
                            val unextId = uri.getQueryParameter("unext_id")
                            // The same test as isUnextId in createPlaybackInitData: unext_id must
                            // be present and non-empty to replace content_id.
                            val isChlidUnext = unextId != null && unextId.isNotEmpty()
                            val contentId = getContentId(isChlidUnext, uri)
                            val isLiveContent =
                                uri.getQueryParameter("is_live_content")
                                    ?.parseBooleanString() ?: false
                            // An absent flag parameter leaves the play button disabled.
                            val isDeepLinkPlayButtonEnable =
                                uri.getQueryParameter("flag")
                                    ?.parseBooleanString() ?: false
                            return MoveToDetailContent(
                                contentId,
                                isLiveContent,
                                isDeepLinkPlayButtonEnable
                            )
                        }

                        // Apart from the team-filtering section, which is rejected, every NBA link
                        // opens the same fixed content id, whatever segments follow.
                        DeepLinkScreenKey.NBA.key -> {
                            if (segmentPath.size > 1) {
                                return if (segmentPath[1] == DeepLinkContentDetailSection.TEAM_FILTERING.key) {
                                    InvalidIntent
                                } else {
                                    MoveToDetailNBAContent("233584")
                                }
                            } else {
                                return MoveToDetailNBAContent("233584")
                            }
                        }

                        // Follows the NBA rule: team filtering is rejected, and anything else
                        // opens one fixed content id.
                        DeepLinkScreenKey.PACIFIC_LEAGUE.key -> {
                            if (segmentPath.size > 1) {
                                return if (segmentPath[1] == DeepLinkContentDetailSection.TEAM_FILTERING.key) {
                                    InvalidIntent
                                } else {
                                    MoveToDetailPLContent("252451")
                                }
                            } else {
                                return MoveToDetailPLContent("252451")
                            }
                        }

                        DeepLinkScreenKey.SETTINGS.key -> return MoveToAppSettings
                        DeepLinkScreenKey.PURCHASE_HISTORY.key -> return MoveToPurchaseHistory
                        // Play history needs a stored token and id. Without them the user is sent
                        // to log in first and then to the history.
                        DeepLinkScreenKey.PLAY_HISTORY.key -> {
                            if (RTVUtils.hasStoredTokenAndId()) {
                                return MoveToPlayHistory
                            } else {
                                return MoveToLoginAndPlayHistory
                            }
                        }

                        DeepLinkScreenKey.DOWNLOADS.key -> return MoveToDownload
                        DeepLinkScreenKey.FAVORITES.key -> return MoveToFavorite
                        DeepLinkScreenKey.FREE_CONTENT.key -> return MoveToFreeContent
                        DeepLinkScreenKey.NOTIFICATIONS.key -> return MoveToInformationList
                        DeepLinkScreenKey.MY_PAGE.key -> return MoveToMyPage
                        // Without a stored token and id, parental control sends the user to plain
                        // login, with no follow-up screen.
                        DeepLinkScreenKey.PARENTAL_CONTROL.key -> {
                            if (RTVUtils.hasStoredTokenAndId()) {
                                return MoveToParentalControl
                            } else {
                                return MoveToLogin
                            }
                        }
                    }

                } else {
                    return MoveToPlayBack(
                        uri, createPlaybackInitData(true, uri)
                    )
                }
            }
        }
        return InvalidIntent
    }

    /**
     * Method to create PlaybackInitData which contains the deeplink format parameters
     */
    @VisibleForTesting()
    fun createPlaybackInitData(
        isUnextDeepLinkFormat: Boolean, uri: Uri
    ): PlaybackInitData {
        val unextId =
            uri.getQueryParameter("unext_id")
        // Depends only on the query and not on isUnextDeepLinkFormat, so a player-path link
        // carrying unext_id is also handled as U-Next.
        val isUnextId = unextId != null && unextId.isNotEmpty()

        val contentId = getContentId(isUnextId, uri)

        val resolution =
            if (isUnextId) "" else uri.getQueryParameter("resolution") ?: ""

        val attribute =
            if (isUnextId) "" else uri.getQueryParameter(
                "attribute"
            ) ?: ""

        // Without a trailer parameter, attribute 3 marks a trailer
        val isTrailer = if (isUnextId) false else {
            // An explicit trailer parameter wins over attribute, so trailer=false with attribute=3
            // gives false. A non-numeric attribute such as "abc" gives false.
            uri.getQueryParameter("trailer")?.parseBooleanString() ?: (
                    attribute.toIntOrNull()
                        ?.let { attr -> 3 == attr } ?: false)
        }

        // A missing position gives 0, as does a malformed one, because parseIntOrDefault falls
        // back to 0.
        val position =
            if (isUnextId) 0 else uri.getQueryParameter("position")
                ?.parseIntOrDefault(0) ?: 0
        val isDNPFlow =
            if (isUnextId) false else uri.getQueryParameter("flag")
                ?.parseBooleanString() ?: false

        val filterValue = if (isUnextId) "" else uri.getQueryParameter(
            "filter_name"
        ) ?: ""
        val isFilterValuePresent = if (isUnextId) false else filterValue.isNotEmpty()
        // The size checks keep every index in range. With two parts whose second is "live", the
        // link counts as live, the inning is "", and home is false. With four parts where the
        // second is not "live", part 3 becomes the inning, and home is true when part 2 equals
        // ScoreboardType.HOME.type. With fewer than four parts, the inning is "".
        val listFilterValues =
            if (isUnextId || filterValue.isEmpty()) emptyList() else DeepLinkConstant.FILTER_NAME_SPLIT_CHARACTER.split(
                filterValue
            )
        //Verify that is it live content
        val isLiveDeepLink =
            listFilterValues.size >= 2 && listFilterValues[INNING_LIVE_NAME_INDEX] == "live"
        //get the inning name
        val inning =
            if (isLiveDeepLink || isUnextId || listFilterValues.size < 4) "" else listFilterValues[INNING_NAME_INDEX]

        //get the content is home or away
        val isContentAtHome =
            !isLiveDeepLink && !isUnextId && listFilterValues.size >= 3 && listFilterValues.get(
                INNING_HOME_NAME_INDEX
            ) == ScoreboardType.HOME.type

        // File code, episode code and the adult flag are read only for U-Next links; other links
        // get "" or false.
        val fileCode =
            if (isUnextId) uri.getQueryParameter("file_code") ?: "" else ""
        val episodeCode = if (isUnextId) uri.getQueryParameter(
            "episode_code"
        ) ?: "" else ""
        val radultContent =
            if (isUnextId) uri.getQueryParameter("adult_flag")
                ?.parseBooleanString() ?: false else false

        val isLiveContent =
            if (isUnextId) false else uri.getQueryParameter("is_live_content")
                ?.parseBooleanString() ?: false
        // isOad requires a position parameter to be present, even if it failed to parse and
        // deepLinkPosition became 0.
        val isLiveContentWithPosition = isLiveContent &&
                uri.getQueryParameter("position") != null

        // Trailers and links with a filter_name never enable the play button. clearData and the
        // back-navigation flag are fixed for every deep-link playback.
        return PlaybackInitData(
            isUnextDeepLinkFormat = isUnextDeepLinkFormat,
            isUnextId = isUnextId,
            isTrailer = isTrailer,
            isFilterValuePresent = isFilterValuePresent,
            contentId = contentId,
            resolution = resolution,
            attribute = attribute,
            isPlayButtonEnable = !isTrailer && !isFilterValuePresent,
            deepLinkPosition = position,
            deepLinkFlag = isDNPFlow,
            deepLinkFilterValues = filterValue,
            deepLinkFileCode = fileCode,
            deepLinkEpisodeCode = episodeCode,
            adultContent = radultContent,
            isContentAtHome = isContentAtHome,
            inning = inning,
            isOad = isLiveContentWithPosition,
            isPlayerInOrientation = isLiveContent,
            clearData = ClearDataType.ALL,
            isFireBackNavigationEventForPlayButton = true
        )
    }

    /**
     * Method to get contentId as per the deeplink format
     * getContentId method
     */
    fun getContentId(isUnextId: Boolean, uri: Uri): String {
        // Precedence is unext_id, then content_id, then id, then "". A content_id that is present
        // but empty is returned as "", because only null falls back to id.
        if (isUnextId)
            return uri.getQueryParameter("unext_id") ?: ""
        else {
            val contentId = uri.getQueryParameter("content_id")
            if (contentId != null)
                return contentId
            else
                return uri.getQueryParameter("id") ?: ""
        }
    }
}
