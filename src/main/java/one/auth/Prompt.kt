/*
 * Lists the mediation prompts; toString yields each one's lowercase wire value.
 */
package one.auth

/**
 * Mediation prompt.
 */
enum class Prompt(val value: String) {
    LOGIN("login"),

    CONSENT("consent"),

    SELECT_ACCOUNT("select_account"),

    NONE("none"),
    ;

    override fun toString(): String = value
}
