/*
 * Singleton event with no payload, so every post shares one instance.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

object ShowNotSettingAutoTimeDialog:
    CommonEvent()
