/*
 * Sets up what the app needs to run under Robolectric without outside servers: an API server and a
 * sign-in service on loopback, the JVM's shared chat server, and system properties that point the
 * app's API, remote config, image and login addresses at them. Building the class starts the
 * servers, and stop must be called to shut them down. The companion holds helpers a test uses
 * around its steps: reset to sign out and forget taps after a test, online to give the active
 * network internet access, idleUntil to wait while moving the main looper's clock, and texts to
 * read what a view shows.
 */
package jp.co.valvilio.video.showtimeplayer

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.api.ApiServerStandIn
import standin.chat.SharedChatServer
import standin.login.LoginServiceStandIn

/**
 * What the start command and the screen tests share: the API and sign-in replacements on loopback with the
 * app's settings pointed at them (the API one serves the Remote Config values too), the JVM's one chat replacement, an online network, and waits that move
 * the main looper's clock while the app's network calls run on their own threads.
 */
class AppHarness {
    /**
     * Property initializers run before the init block, so both servers have their base URLs by the
     * time the properties are set.
     */
    val api = ApiServerStandIn().start()
    val login = LoginServiceStandIn().start()

    init {
        // The value is unused; the read brings up the shared chat server before the app starts.
        SharedChatServer.server // the chat stand-in of this JVM, with the SDK's hosts pointed at it
        // Set here, before any screen is launched, so the app's first calls already go to the
        // loopback servers.
        System.setProperty("api.server", api.baseUrl)
        System.setProperty("remote.config.server", api.baseUrl)
        System.setProperty("image.server", api.baseUrl + "images")
        // Sign-in goes to its own server, not the API one.
        System.setProperty("login.endpoint", login.baseUrl)
    }

    fun stop() {
        api.stop(); login.stop()
    }

    companion object {
        /**
         * What a test leaves in the sandbox the tests share: the screens it opened no longer hear the sign-in helper,
         * the user is signed out as the app's logout does it, and the click throttle forgets its taps.
         */
        fun reset() {
            // Iterates over a copy, since each removal changes the live callback list.
            OmniLoginHelper.callbacks.toList().forEach(OmniLoginHelper::removeCallback)
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).clearSessionTokens()
            // logout runs to completion before the next step, as the app's logout does it.
            runBlocking { OmniLoginHelper.logout() }
            LoginStatus.setLoggedIn(false)
            // Otherwise taps a test made could still be held back by the throttle in the next one.
            EventThrottleUtils.clearAll()
        }

        /** The machine is online: the app reads the active network's internet and validated capabilities. */
        fun online(context: Context) {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // Ties the capabilities to the active network, which is the network the app reads them
            // from.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }

        /**
         * Runs seconds × 10 rounds, for example 300 for 30: each round moves the main looper's
         * clock by 100 ms and runs what falls due, checks done, then sleeps 100 ms of real time so
         * background network calls can finish. Returns true as soon as done holds, otherwise the
         * result of one last check.
         */
        fun idleUntil(seconds: Int, done: () -> Boolean): Boolean {
            repeat(seconds * 10) {
                // the main looper's clock moves with the wait, so the app's delays and timeouts run
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return true
                Thread.sleep(100)
            }
            return done()
        }

        /** The texts a view shows, in layout order. */
        fun texts(view: View): List<String> = when {
            // A view that is not visible hides its whole subtree, so nothing under it is read.
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            // Blank texts are skipped.
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
