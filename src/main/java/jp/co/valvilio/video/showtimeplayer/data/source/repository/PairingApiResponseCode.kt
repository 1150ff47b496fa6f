package jp.co.valvilio.video.showtimeplayer.data.source.repository

/**
 * list of response codes for Pairing operation
 */
enum class PairingApiResponseCode(val value: String) {
   /**
    * Server code sent back when cancelling a pairing fails.
    */
   ERROR_PAIRING_CANCEL_FAIL              ("40302050602"),
}
