/*
 * Kinds of network connection the app distinguishes: Wi-Fi, mobile data, or offline.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class NetworkStateType {
    WIFI,
    MOBILE,
    OFFLINE
}
