/*
 * Links each platform type code to a label and to the header name that carries its authorization.
 * AWS is the only one that uses a different header.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class StreamingPlatformType(val type: String, val authorizationHeader: String, val label: String) {
    AMS(type ="1", label = "AMS", authorizationHeader = "Authorization"),
    AWS(type ="2", label = "AWS", authorizationHeader = "X-Axdrm-Message"),
    MKIO(type ="3", label = "MKIO", authorizationHeader = "Authorization");
    companion object {
    }
}
