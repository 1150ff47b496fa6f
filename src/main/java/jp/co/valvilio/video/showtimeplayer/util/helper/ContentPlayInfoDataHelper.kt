/*
 * Picks which ContentPathModel of a ContentPlayInfo to play. selectContentPath derives a target
 * VideoAttribute ordinal from preferences, the content attribute and the trailer flag, then scans
 * pathList for a path whose attribute string equals it. It falls back to the first non-trailer
 * path, then the first path, then an empty ContentPathModel, and may clear
 * contentPlayInfo.isTrailer along the way. Attributes are enum ordinals stored as strings, so
 * VideoAttribute order must match the data. isDubbedOrSubtitleOnly decides whether path attributes
 * are remapped before matching.
 */
package jp.co.valvilio.video.showtimeplayer.util.helper

import android.content.Context
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPathModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VideoAttribute

/**
 * Responsible of handling the available content playback of api honoring the language tag
 * of user preference
 */
object ContentPlayInfoDataHelper {

    /**
     * Returns the matched video path type and data path of the selected audio tag language.
     */
    internal fun selectContentPath(context: Context,
                          contentPlayInfo: ContentPlayInfo): ContentPathModel {

        val preference = RTVSharedPreference.getOrCreateInstance(context)
        // audioLanguage holds a VideoAttribute ordinal, later compared as a string against path
        // attributes.
        var audioLanguage = preference.settingLang
        // check if the show is dubbed only or subtitle only
        if (isDubbedOrSubtitleOnly(contentPlayInfo)) {
            audioLanguage = preference.liveConditionLang
        } else {
            // Any path marked live in either language switches the target to liveConditionLang;
            // unparseable attributes count as DUBBED and change nothing.
            for (pathModel in contentPlayInfo.pathList) {
                if (pathModel.attribute.isNotEmpty()) {
                    val value = try {
                        pathModel.attribute.toInt()
                    } catch (ex: NumberFormatException) {
                        VideoAttribute.DUBBED.ordinal
                    }
                    if (value == VideoAttribute.LIVE_JAPANSE.ordinal || value == VideoAttribute.LIVE_ENGLISH.ordinal) {
                        audioLanguage = preference.liveConditionLang
                    }
                }
            }
        }

        // With a single path there is nothing to choose, so the language and trailer rules are
        // skipped.
        if (contentPlayInfo.pathList.size == 1) {
            return contentPlayInfo.pathList[0]
        }

        // Decide audio language
        if (contentPlayInfo.attribute.isNotEmpty()) {
            // As with the path attributes, an unparseable attribute is treated as DUBBED, so it
            // leaves the language as it is.
            val value = contentPlayInfo.attribute.toIntOrNull() ?: VideoAttribute.DUBBED.ordinal
            // Unknown ordinals map to NONE, which makes the raw value itself the target; TRAILER
            // sets the trailer ordinal only when some path is marked trailer, and other attributes
            // leave the target unchanged.
            val attribute = VideoAttribute.values().find { it.ordinal == value } ?: VideoAttribute.NONE
            when (attribute) {
                VideoAttribute.TRAILER -> {
                    for (pathModel in contentPlayInfo.pathList.filter { it.attribute == VideoAttribute.TRAILER.ordinal.toString() }) {
                        audioLanguage = value
                    }
                }
                VideoAttribute.NONE -> {
                    audioLanguage = value
                }
                else -> {
                }
            }
        }

        // The trailer flag overrides every earlier choice of target.
        if (contentPlayInfo.isTrailer) {
            audioLanguage = VideoAttribute.TRAILER.ordinal
        }

        var matchedDataPath: ContentPathModel? = null

        for (pathModel in contentPlayInfo.pathList) {
            // Fall back to the first non-trailer data path
            if (matchedDataPath == null && VideoAttribute.TRAILER.ordinal.toString() != pathModel.attribute) {
                // Finding a non-trailer path clears isTrailer on the caller's object, even if a
                // later trailer path is returned instead.
                contentPlayInfo.isTrailer = false
                matchedDataPath = pathModel
            }
            // Choose the data path with the matching audio language
            val attribute: String
            // For dubbed or subtitle-only content, DUBBED paths are compared as LIVE_ENGLISH and
            // all others, including unparseable ones, as LIVE_JAPANSE, so a liveConditionLang
            // target can match; e.g. a target equal to LIVE_ENGLISH's ordinal selects the first
            // DUBBED path.
            if (isDubbedOrSubtitleOnly(contentPlayInfo)) {
                attribute = try {
                    if (pathModel.attribute.toInt() == VideoAttribute.DUBBED.ordinal) {
                        VideoAttribute.LIVE_ENGLISH.ordinal.toString()
                    } else {
                        VideoAttribute.LIVE_JAPANSE.ordinal.toString()
                    }
                } catch (ex: Exception) {
                    VideoAttribute.LIVE_JAPANSE.ordinal.toString()
                }
            } else {
                attribute = pathModel.attribute
            }
            if (audioLanguage.toString() == attribute) {
                return pathModel
            }
        }
        // No exact match: return the first non-trailer path if one was seen.
        matchedDataPath?.let {
            return it
        }
        return if (contentPlayInfo.pathList.isNotEmpty()) {
            contentPlayInfo.pathList[0]
        } else {
            ContentPathModel()
        }
    }

    /**
     * True only when isAttributeNBAAdapted is set and every path attribute parses to DUBBED or
     * SUBTITLE; an empty pathList with the flag set also yields true.
     */
    fun isDubbedOrSubtitleOnly(contentPlayInfo: ContentPlayInfo): Boolean {
        if (contentPlayInfo.isAttributeNBAAdapted) {
            for (pathModel in contentPlayInfo.pathList) {
                try {
                    val attribute = pathModel.attribute.toInt()
                    if (VideoAttribute.DUBBED.ordinal == attribute || VideoAttribute.SUBTITLE.ordinal == attribute) {
                        continue
                    }
                } catch (ex: NumberFormatException) {
                    return false
                }
                return false
            }
            return true
        }
        return false
    }
}
