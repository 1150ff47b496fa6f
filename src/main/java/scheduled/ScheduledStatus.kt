/*
 * Maps status strings to the four states and back through [value].
 */
package scheduled

/**
 * Where a scheduled message stands: waiting, sent, failed or canceled.
 */
enum class ScheduledStatus(val value: String) {
    PENDING("pending"),
    SENT("sent"),
    FAILED("failed"),
    CANCELED("canceled");

    /**
     * "SENT" and "sent" both give SENT, and an unknown string such as "queued" gives PENDING, so
     * parsing never throws.
     */
    companion object {
        /** Matching ignores case; an unknown value counts as pending. */
        @JvmStatic
        fun fromString(value: String): ScheduledStatus = values().firstOrNull { it.value.equals(value, true) } ?: PENDING
    }
}
