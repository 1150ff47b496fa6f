/*
 * Holds the production subdomain prefixes as compile-time constants. Const's const URLs inline
 * URL_SUB_DESTINATION, so changing it changes those URLs in every flavor.
 */
package jp.co.valvilio.video.showtimeplayer.util.const_

object Environment {

    const val URL_SUB_DESTINATION = Const.URL_SUB_DESTINATION_PRO
    const val URL_SUB_WEB_API = "api."
    const val URL_SUB_SUGGEST_API = "api."
    const val URL_SUB_AUTH_API = "auth."
    const val URL_SUB_EVENT_WEB_API = Const.URL_SUB_DESTINATION_PRO

    const val URL_SUB_IMAGE = Const.URL_SUB_IMAGE_PRO
    const val URL_SUB_LICENSE = Const.URL_SUB_LICENSE_PRO
    const val LIVE_SUB_DESTINATION = Const.URL_SUB_DESTINATION_PRO

    const val FIREBASE_ENV_NAME = "PROD"
}
