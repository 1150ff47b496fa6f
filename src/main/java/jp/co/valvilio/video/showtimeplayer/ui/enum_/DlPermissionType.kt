/*
 * Download permission levels decoded from ordinals; any out-of-range Int, e.g. 3, maps to
 * UNAVAILABLE.
 */
package jp.co.valvilio.video.showtimeplayer.ui.enum_

enum class DlPermissionType {
    UNAVAILABLE,
    AVAILABLE,
    PERMANENTLY_AVAILABLE;

    companion object {
        fun Int.toDlPermissionType(): DlPermissionType {
            return values().find { it.ordinal == this } ?: UNAVAILABLE
        }
    }
}
