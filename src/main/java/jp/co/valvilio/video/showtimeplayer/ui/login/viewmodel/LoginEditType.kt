/*
 * Two constants telling the login ID field from the password field.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

enum class LoginEditType {

    EDIT_ID,

    EDIT_PASSWORD
}
