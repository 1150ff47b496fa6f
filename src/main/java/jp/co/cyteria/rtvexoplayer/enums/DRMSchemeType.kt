/*
 * Lists DRM schemes with their string identifiers; CLEARTEXT maps to "clearkey".
 */
package jp.co.cyteria.rtvexoplayer.enums

enum class DRMSchemeType(val type: String) {
    PLAYREADY("playready"),
    WIDEVINE("widevine"),
    CLEARTEXT("clearkey");
}
