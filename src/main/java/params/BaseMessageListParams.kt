/*
 * Holds mutable settings for listing messages; subclasses add fields and extend toString. Custom
 * types pass through refine on every write and are copied on every read.
 */
package params

import channel.MessageType
import filter.MessagePayloadFilter
import app.util.refine

open class BaseMessageListParams {
    var previousResultSize = 0
    var nextResultSize = 0
    var messageTypeFilter = MessageType.ALL
    /**
     * Each read returns a new list, so changes to the returned list leave the stored value alone.
     */
    var customTypesFilter: Collection<String>? = null
        set(value) {
            field = refine(value)
        }
        get() = field?.toList()

    var senderUserIdsFilter: List<String>? = null
    var isInclusive = false
    var isReverse = false
    var messagePayloadFilter = MessagePayloadFilter()

    /**
     * Falls back to an empty list when no custom types are set, so this never yields null.
     */
    val refinedCustomTypes: Collection<String>
        get() = this.customTypesFilter ?: emptyList()

    override fun toString() = buildString {
        append(
            "BaseMessageListParams(previousResultSize=$previousResultSize, "
                    + "nextResultSize=$nextResultSize, "
                    + "messageType=$messageTypeFilter, "
                    + "customType=null, "
                    + "customTypes=$customTypesFilter, "
                    + "senderUserIds=$senderUserIdsFilter, "
                    + "inclusive=$isInclusive, "
                    + "reverse=$isReverse, "
                    + "messagePayloadFilter=$messagePayloadFilter, "
                    + "refinedCustomTypes=$refinedCustomTypes)"
        )
    }
}
