/*
 * An IOException with a fixed message, thrown when no network is available.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message = "No connectivity exception"
}
