/*
 * Ascending or descending order, each carrying its own name as value.
 */
package app.init

enum class ChannelSortOrder(val value: String) {
    ASC("ASC"), DESC("DESC");
}
