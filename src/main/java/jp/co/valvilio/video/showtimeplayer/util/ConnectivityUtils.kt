/*
 * Answers network questions through ConnectivityManager. isConnected decides whether any network
 * has validated internet access, and the online, connected and available functions and properties
 * all delegate to it. hasAnyTransport and isWifiConnected instead inspect only the active
 * network's transports, without requiring validation. NetworkList and the string constants hold
 * labels for connection kinds; no method here returns them.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import jp.co.valvilio.video.showtimeplayer.RTVApplication

object ConnectivityUtils {
    /**
     * Checks every network, not only the active one, and returns true when any has both the
     * INTERNET and VALIDATED capabilities. Networks with null capabilities are skipped, and no
     * networks gives false. A network that has not passed validation, such as one behind a captive
     * portal, counts as offline.
     */
    fun isConnected(context: Context = RTVApplication.context): Boolean {
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var result = false
        val networkCapabilities = connectivityManager.allNetworks
            .map { connectivityManager.getNetworkCapabilities(it) }
            .filterNotNull()

        if (networkCapabilities.isNotEmpty()) {
            result = networkCapabilities.any {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }

        return result
    }

    fun isNetworkAvailable(context: Context = RTVApplication.context): Boolean = isConnected(context)

    /**
     * Uses the application context and runs the full check on every read; nothing is cached.
     */
    val isNetworkAvailable: Boolean
        @JvmName("networkAvailable") get() = isConnected()

    fun isOnline(): Boolean = isConnected()

    val isOnline: Boolean
        @JvmName("online") get() = isConnected()

    fun isNetworkConnected(): Boolean = isConnected()

    val isNetworkConnected: Boolean
        @JvmName("networkConnected") get() = isConnected()

    /**
     * Looks only at the active network. No active network or null capabilities gives false, and
     * other transports such as Ethernet do not count.
     */
    fun hasAnyTransport(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var hasTransport = false

        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.apply {
            hasTransport = hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }

        return hasTransport
    }

    /**
     * True only when the active network has Wi-Fi transport, whether or not its internet access is
     * validated.
     */
    fun isWifiConnected(context: Context = RTVApplication.context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isWifiConnected = false

        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.apply {
            isWifiConnected = hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

        return isWifiConnected
    }

    /**
     * Each label equals one of the string constants below; for example, Connection4gLte carries
     * "4G - LTE" like CONNECTION_4G_LTE. ConnectionUnknown's "?" has no matching constant.
     */
    enum class NetworkList(val network: String) {
        NotConnection("Not Connected"),
        ConnectionWiFi("WIFI"),
        ConnectionBluetooth("Bluetooth"),
        Connection2g1xrtt("2G - 1xRTT"),
        Connection2gCdma("2G - CDMA"),
        Connection2gEdge("2G - EDGE"),
        Connection3gEvdo0("3G - EVDO_0"),
        Connection3gEvdoA("3G - EVDO_A"),
        Connection2gGprs("2G - GPRS"),
        Connection3gHsdpa("3G - HSDPA"),
        Connection3gHspa("3G - HSPA"),
        Connection3gHsupa("3G - HSUPA"),
        Connection3gUmts("3G - UMTS"),
        Connection3gEhrpd("3G - EHRPD"),
        Connection3gEvdoB("3G - EVDO_B"),
        Connection3gHspap("3G - HSPAP"),
        Connection2gIden("2G - IDEN"),
        Connection4gLte("4G - LTE"),
        ConnectionUnknown("?")
    }

    /**
     * The same label strings as NetworkList, as compile-time constants.
     */
    const val NOT_CONNECTED = "Not Connected"
    const val CONNECTION_WIFI = "WIFI"
    const val CONNECTION_BLUETOOTH = "Bluetooth"
    const val CONNECTION_2G_1XRTT = "2G - 1xRTT"
    const val CONNECTION_2G_CDMA = "2G - CDMA"
    const val CONNECTION_2G_EDGE = "2G - EDGE"
    const val CONNECTION_3G_EVDO_0 = "3G - EVDO_0"
    const val CONNECTION_3G_EVDO_A = "3G - EVDO_A"
    const val CONNECTION_2G_GPRS = "2G - GPRS"
    const val CONNECTION_3G_HSDPA = "3G - HSDPA"
    const val CONNECTION_3G_HSPA = "3G - HSPA"
    const val CONNECTION_3G_HSUPA = "3G - HSUPA"
    const val CONNECTION_3G_UMTS = "3G - UMTS"
    const val CONNECTION_3G_EHRPD = "3G - EHRPD"
    const val CONNECTION_3G_EVDO_B = "3G - EVDO_B"
    const val CONNECTION_3G_HSPAP = "3G - HSPAP"
    const val CONNECTION_2G_IDEN = "2G - IDEN"
    const val CONNECTION_4G_LTE = "4G - LTE"
}
