/*
 * Scopes carrying a key and a shortcut. getValue prefixes the shortcut, so Core.getValue("x")
 * gives "cx".
 */
package app.chat

enum class ScopeType(private val key: String, private val shortCut: String) {
    None("none", ""),
    Core("core", "c"),
    UIKit("sb_uikit", "u");

    fun getValue(value: String): String = "$shortCut$value"

    companion object
}
