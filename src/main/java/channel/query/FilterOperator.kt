/*
 * Names the two logical operators, AND and OR, with lowercase string values.
 */
package channel.query

enum class FilterOperator(val value: String) {
    AND("and"),
    OR("or");
    companion object
}
