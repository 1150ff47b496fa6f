/*
 * Turns a possibly null LogReport into an immutable model whose fields are never null,
 * substituting an empty string for each missing text value and zero for the play time. Callers can
 * read every field without null checks.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseLongOrZero

data class UnextLogReportModel(
        val sakuhinCode: String = "",
        val sakuhinName: String = "",
        val episodeCode: String = "",
        val episodeName: String = "",
        val playTime: Long = 0,
        val fileCode: String = "",
        val productCode: String = "",
        val tokenHash: String = "",
        val userPlatformId: String = "",
        val packCode: String = ""
) {
    companion object {
        /**
         * A null entity gives a model equal to the all-defaults constructor. playTime goes through
         * parseLongOrZero, and the 0L fallback covers the case where the entity or its playTime is
         * null.
         */
        fun mapFrom(entity: LogReport?): UnextLogReportModel {
            return UnextLogReportModel(
                    sakuhinCode = entity?.sakuhinCode ?: "",
                    sakuhinName = entity?.sakuhinName ?: "",
                    episodeCode = entity?.episodeCode ?: "",
                    episodeName = entity?.episodeName ?: "",
                    playTime = entity?.playTime?.parseLongOrZero() ?: 0L,
                    fileCode = entity?.fileCode ?: "",
                    productCode = entity?.productCode ?: "",
                    tokenHash = entity?.tokenHash ?: "",
                    userPlatformId = entity?.userPlatformId ?: "",
                    packCode = entity?.packCode ?: "",
            )
        }
    }
}
