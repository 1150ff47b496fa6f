/*
 * Maps each scheduled status to a message sending status; for example, PENDING becomes SCHEDULED.
 */
package scheduled

import com.sendbird.android.message.SendingStatus

fun ScheduledStatus.toMessageStatus(): SendingStatus {
    return when(this) {
        ScheduledStatus.PENDING -> SendingStatus.SCHEDULED
        ScheduledStatus.SENT -> SendingStatus.SUCCEEDED
        ScheduledStatus.FAILED -> SendingStatus.FAILED
        ScheduledStatus.CANCELED -> SendingStatus.CANCELED
    }
}
