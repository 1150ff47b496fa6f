/*
 * The single operation every cache table contract shares.
 */
package dao

/** What every cache table can do: empty itself. */
interface BaseDao2 {
    fun clear()
}
