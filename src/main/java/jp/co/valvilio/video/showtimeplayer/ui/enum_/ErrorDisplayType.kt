package jp.co.valvilio.video.showtimeplayer.ui.enum_

/**
 *
 * Type for the way of displaying errors to user:
 * - DIALOG: show as dialog
 * - SNACKBAR: show as a snackbar
 */
enum class ErrorDisplayType {
    /**
     * Chooses how an error is shown to the user; a caller handles each value.
     */
    DIALOG,
    SNACKBAR
}
