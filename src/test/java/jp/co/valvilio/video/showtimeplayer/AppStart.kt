package jp.co.valvilio.video.showtimeplayer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.idleUntil
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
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

/**
 * The start command of the README: the API, sign-in and chat replacements on loopback, then the launcher
 * activity under Robolectric, followed through the splash screen to the top screen; it prints the texts
 * the top screen shows and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun servers() {
            servers = AppHarness()
        }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @Test
    fun start() {
        val app = RTVApplication.context
        AppHarness.online(app)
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
