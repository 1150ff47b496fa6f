/*
 * Converts the nullable, string-typed play-info response into a model with no nulls. Missing text
 * fields become empty strings, and nested objects go through their own model's mapFrom. Flag
 * strings are parsed into booleans. The resume block is rebuilt separately, so a saved position
 * near the end of the play time restarts from the beginning.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault
import jp.co.valvilio.video.showtimeplayer.util.extension.parseLongOrZero

data class UnextPlayInfoModel(
    val attribute: String = "",
    val commentShort: String = "",
    val copyright: String = "",
    val imageUrl: String = "",
    val license: UnextLicenseModel = UnextLicenseModel(),
    val logReport: UnextLogReportModel = UnextLogReportModel(),
    val paths: List<UnextPathListItemModel> = listOf(),
    val chromecast: UnextPlayChromeCastModel = UnextPlayChromeCastModel(),
    val resume: UnextResumeInfoModel = UnextResumeInfoModel(),
    val returnUrl: String = "",
    val singleSession: UnextSingleSessionModel = UnextSingleSessionModel(),
    val title: String = "",
    val type: String = "",
    val unextId: String = "",
    val adultFlag: Boolean = false,
    val code: String = ""
) {
    companion object {
        /**
         * Serves both as the fallback for absent numbers and as the reset value for a discarded
         * resume position.
         */
        private const val RESUME_INIT_VALUE = 0L
        /**
         * Width of the end window that getUnextResumeInfoModel subtracts from the play time; a
         * position inside it is discarded.
         */
        private const val UNEXT_RESUME_LOWER_LIMIT = 60
        /**
         * A null paths list becomes an empty list rather than null, and an absent adult flag
         * becomes false.
         */
        fun mapFrom(entity: UnextPlayInfoResult): UnextPlayInfoModel {
            return UnextPlayInfoModel(
                attribute = entity.attribute ?: "",
                commentShort = entity.commentShort ?: "",
                copyright = entity.copyright ?: "",
                imageUrl = entity.imageUrl ?: "",
                license = UnextLicenseModel.mapFrom(entity.license),
                logReport = UnextLogReportModel.mapFrom(entity.logReport),
                paths = entity.paths?.map { UnextPathListItemModel.mapFrom(it) }
                    ?: listOf(),
                chromecast = UnextPlayChromeCastModel.mapFrom(entity.chromecast),
                resume = getUnextResumeInfoModel(entity),
                returnUrl = entity.returnUrl ?: "",
                singleSession = UnextSingleSessionModel.mapFrom(entity.singleSession),
                title = entity.title ?: "",
                type = entity.type ?: "",
                unextId = entity.unextId ?: "",
                adultFlag = entity.adultFlag?.parseBooleanString() ?: false,
                code = entity.code
            )
        }

        /**
         * The play time is read from the log report, not from the resume block, and each number
         * falls back to 0 when its block or field is absent. Example: play time 1200 with position
         * 1150 gives 1140 < 1150, so the position becomes 0, while position 1000 is kept. With no
         * play time, 0 - 60 = -60, so any position of 0 or more is reset.
         */
        private fun getUnextResumeInfoModel(result: UnextPlayInfoResult): UnextResumeInfoModel {
            val totalPlayTime: Long = result.logReport?.playTime?.parseLongOrZero()
                ?: RESUME_INIT_VALUE
            val remainingTime: Long = result.resume?.position?.parseLongOrZero()
                ?: RESUME_INIT_VALUE
            return UnextResumeInfoModel(
                enabled = result.resume?.enabled?.parseBooleanString() ?: false,
                pollingTime = result.resume?.pollingTime?.parseIntOrDefault(0) ?: 0,
                position = if ((totalPlayTime - UNEXT_RESUME_LOWER_LIMIT) < remainingTime) {
                    // Position lies within the last 60 secs of the play time
                    RESUME_INIT_VALUE
                } else {
                    remainingTime
                },
                updatedAt = result.resume?.updatedAt ?: ""
            )
        }

    }
}
