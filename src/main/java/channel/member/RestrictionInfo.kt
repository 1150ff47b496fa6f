/*
 * A muted or banned user's restriction details, read from and written to the same JSON fields.
 */
package channel.member

import app.util.getAsOrNull
import com.google.gson.JsonObject

/** Why and until when a user is muted or banned; an end time of -1 means no end. */
class RestrictionInfo(
    val description: String?,
    val endTime: Long,
    val restrictionType: RestrictionType,
) {
    /** Writes the fields that create reads. */
    fun applyJson(obj: JsonObject) {
        // A null description is left out, and create reads the missing key back as null.
        description?.let { obj.addProperty("description", it) }
        obj.addProperty("end_at", endTime)
        obj.addProperty("restriction_type", restrictionType.value)
    }

    override fun toString(): String = "RestrictionInfo(description=$description, endTime=$endTime, restrictionType=$restrictionType)"

    companion object {
        /**
         * A missing end_at reads as -1; the type comes from the caller, not from restriction_type.
         */
        @JvmStatic
        fun create(obj: JsonObject, restrictionType: RestrictionType): RestrictionInfo =
            RestrictionInfo(obj.getAsOrNull<String>("description"), obj.getAsOrNull<Long>("end_at") ?: -1L, restrictionType)
    }
}
