/*
 * Declares an empty class whose only member is an empty companion object.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment

class AppSettingsFragmentDirections {
    companion object
}
