package r1

/**
 * A row of the analytics library's offline Event table: its id, the events as JSON text, when it
 * was stored and the offline view it belongs to.
 */
class EventRecord(
    val uid: Int,
    val jsonEvents: String,
    val dateUpdate: Long,
    val offlineId: Int,
)
