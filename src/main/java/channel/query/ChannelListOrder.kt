/*
 * Lists channel ordering choices, each with an internal number and a string value, and derives a
 * sort direction for each.
 */
package channel.query

import app.init.ChannelSortOrder

enum class ChannelListOrder (internal val numValue: Int,val value: String){
    CHRONOLOGICAL(0,"chronological"),
    LATEST_LAST_MESSAGE(1,"latest_last_message"),
    CHANNEL_NAME_ALPHABETICAL(2,"channel_name_alphabetical"),
    METADATA_VALUE_ALPHABETICAL(3,"metadata_value_alphabetical");

    /**
     * Only CHANNEL_NAME_ALPHABETICAL maps to ASC; every other order, such as LATEST_LAST_MESSAGE,
     * maps to DESC.
     */
    val channelSortOrder: ChannelSortOrder
        get() = when(this){
            CHANNEL_NAME_ALPHABETICAL -> ChannelSortOrder.ASC
            else -> ChannelSortOrder.DESC
        }

    companion object
}
