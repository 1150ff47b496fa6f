/*
 * Data-class copy of a decoded ContentTimeResult, made by fromEntity; every field is a string that
 * defaults to empty, and the result's code is not carried over.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.contenttime

data class ContentTimeModel(
    val time: String = "",
    val androidVersionCode: String = "",
    @Deprecated("No more used.")
    val iosVersionCode: String = "",
    @Deprecated("No more used.")
    val tvosVersionCode: String = "",
    @Deprecated("No more used.")
    val moverioVersionCode: String = "",
    @Deprecated("No more used.")
    val isMobileNotifyBrandChange: String = "",
){
    companion object {
        /**
         * Arguments are passed by position, so they must stay in the constructor's field order.
         */
        fun fromEntity(result : ContentTimeResult) = ContentTimeModel(
            result.time,
            result.androidVersionCode,
            result.iosVersionCode,
            result.tvosVersionCode,
            result.moverioVersionCode,
            result.isMobileNotifyBrandChange
        )
    }
}
