/*
 * Builds a display model from a nullable schedule item by converting each of its three timestamps
 * with DateUtils.convertUtcToLocal.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import jp.co.valvilio.video.showtimeplayer.util.DateUtils

data class NewLiveRepeatSchedulesItemModel(
    val startedAt: String = "",
    val displayStartedAt: String = "",
    val endedAt: String = ""
) {
    companion object {
        /**
         * A null item or a null field becomes an empty string before conversion, so
         * convertUtcToLocal never receives null.
         */
        fun mapFrom(item: NewLiveRepeatSchedulesItem?): NewLiveRepeatSchedulesItemModel {
            return NewLiveRepeatSchedulesItemModel(
                DateUtils.convertUtcToLocal(item?.startedAt.orEmpty()),
                DateUtils.convertUtcToLocal(item?.displayStartedAt.orEmpty()),
                DateUtils.convertUtcToLocal(item?.endedAt.orEmpty())
            )
        }
    }
}
