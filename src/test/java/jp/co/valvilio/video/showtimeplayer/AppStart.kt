package jp.co.valvilio.video.showtimeplayer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.api.ApiServerStandIn
import standin.chat.SharedChatServer
import standin.login.LoginServiceStandIn

/**
 * The start command of the README: the API, sign-in and chat replacements on loopback, then the launcher
 * activity under Robolectric, followed through the splash screen to the top screen; it prints the texts
 * the top screen shows and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        private lateinit var api: ApiServerStandIn
        private lateinit var login: LoginServiceStandIn

        @BeforeClass @JvmStatic
        fun servers() {
            api = ApiServerStandIn().start()
            login = LoginServiceStandIn().start()
            SharedChatServer.server // the chat stand-in of this JVM, with the SDK's hosts pointed at it
            System.setProperty("api.server", api.baseUrl)
            System.setProperty("login.endpoint", login.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stop() {
            api.stop(); login.stop()
        }
    }

    private fun idleUntil(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            // the main looper's clock moves with the wait, so the app's delays and timeouts run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RTVApplication.context
        // the machine is online: the app reads the active network's internet and validated capabilities
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        var next: Intent? = null
        assertTrue("the splash screen opens the top screen", idleUntil(30) {
            next = shadowOf(RTVApplication.application).nextStartedActivity ?: next
            next?.component?.className == TopActivity::class.java.name
        })
        val top = Robolectric.buildActivity(TopActivity::class.java, next).setup().get()
        val root = top.window.decorView
        idleUntil(30) { texts(root).size > 5 }
        val shown = texts(root)
        println("== the top screen shows:"); shown.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/start.png")
        assertTrue("the top screen shows its footer tabs", shown.size >= 5)
    }
}
