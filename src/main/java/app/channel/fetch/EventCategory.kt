/*
 * Names the numeric user-event categories; only zero is declared.
 */
package app.channel.fetch

/** The kind of a user event (USEV) by its "cat" number; unknown numbers read as none. */
enum class EventCategory(val category: Int) {
    CATEGORY_NONE(0),
}
