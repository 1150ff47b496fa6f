/*
 * Holds one channel unit's display data and builds it from a ChannelUnitItem, turning each nested
 * element into a ChannelUnitElementItemModel through that class's mapFrom and collecting them in a
 * new mutable list.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.channelunit

/**
 * Every field has a default, so the class can be built with no arguments; four fields are nullable
 * yet default to an empty string rather than null.
 */
data class ChannelUnitItemModel(
    val id: String = "",
    val displayOrder: String = "",
    val elementOrder: String = "",
    val shoulderTitle: String? = "",
    val title: String? = "",
    val linkUrl: String? = "",
    val tplType: String? = "",
    val type: String = "",
    val multiId: String = "",
    val searchSortType: String = "",
    val appUrlType: String = "",
    val appUrlQuery: String = "",
    val salesType: String = "",
    val pageType: String = "",
    val randomFlag: String = "",
    val loginDisplayType: String = "",
    val elementList: MutableList<ChannelUnitElementItemModel> = arrayListOf(),
) {
    companion object {
        fun mapFrom(channelUnitItem: ChannelUnitItem): ChannelUnitItemModel {
            return with(channelUnitItem) {
                // Arguments are passed by position, so their order must match the constructor's
                // declaration order; since nearly all are Strings, a swap would still compile and
                // quietly put values in the wrong fields.
                ChannelUnitItemModel(
                    id,
                    displayOrder,
                    elementOrder,
                    shoulderTitle,
                    title,
                    linkUrl,
                    tplType,
                    type,
                    multiId,
                    searchSortType,
                    appUrlType,
                    appUrlQuery,
                    salesType,
                    pageType,
                    randomFlag,
                    loginDisplayType,
                    convertElementList(elementList),
                )
            }
        }

        private fun convertElementList(list: List<ChannelUnitElementItem>): MutableList<ChannelUnitElementItemModel> {
            return list.map(ChannelUnitElementItemModel.Companion::mapFrom).toMutableList()
        }
    }
}
