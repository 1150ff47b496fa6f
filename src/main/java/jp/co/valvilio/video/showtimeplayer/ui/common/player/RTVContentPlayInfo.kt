/*
 * Content play info whose web free film check also depends on a resume flag, which stays true
 * until setResumeEnable changes it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.util.helper.ContentPlayInfoDataHelper

class RTVContentPlayInfo : ContentPlayInfo() {

    private var resumeEnable = true

    // Requires hasLang and at least one path carrying the live Japanese or English attribute.
    override fun isNbaAttributeChanged(): Boolean {
        return hasLang && pathList.any {
            it.attribute == VideoAttribute.LIVE_JAPANSE.ordinal.toString() ||
                    it.attribute == VideoAttribute.LIVE_ENGLISH.ordinal.toString()
        }
    }

    override fun isAttributeNbaAdapted(): Boolean {
        return ContentPlayInfoDataHelper.isDubbedOrSubtitleOnly(this)
    }

    override fun setResumeEnable(resumeEnable: Boolean) {
        this.resumeEnable = resumeEnable
    }

    override fun isWebFreeFilm(): Boolean {
        // && binds tighter than ||, so resumeEnableOfPeepTrailer alone returns true; otherwise
        // resume must be on, the content must be neither peep nor trailer, and live content needs
        // liveResumeEnable.
        return resumeEnable && !isPeep && !isTrailer && (!isLive || liveResumeEnable) || resumeEnableOfPeepTrailer
    }
}
