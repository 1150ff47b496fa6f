/*
 * Enumerates channel access kinds, each carrying its lowercase string value.
 */
package channel.query

enum class AccessType (val value: String){
    ALL("all"),
    PUBLIC("public"),
    PRIVATE("private");
    companion object
}
