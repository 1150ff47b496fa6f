/*
 * Runs the app from its launcher intent under Robolectric, with native graphics and a tall screen,
 * against the harness's local servers. The splash activity is set up, and the main looper is idled
 * until the splash starts the top activity; that intent is then used to build the top activity.
 * The test waits for the screen's texts, prints them, checks the signed-out prompt, signs in
 * through the login view model, waits for the home's units and prints them. Finally the root view
 * is drawn into a bitmap that is saved as a PNG.
 */
package jp.co.valvilio.video.showtimeplayer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.ViewModelProvider
import java.io.File
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.idleUntil
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of the README: the API, sign-in and chat replacements on loopback, then the launcher
 * activity under Robolectric, followed through the splash screen to the top screen; it prints the texts
 * the top screen shows, signs in as the data set's user, prints the home's units and saves a screenshot
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class AppStart {
    companion object {
        /**
         * One harness for the whole class: the servers start before the first test and stop after
         * the last.
         */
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
        // Set before launch, so the app sees an online network from its first check.
        AppHarness.online(app)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        // Holds the last started intent seen; nextStartedActivity removes each intent it returns,
        // so a null read must not drop one already found.
        var next: Intent? = null
        assertTrue("the splash screen opens the top screen", idleUntil(30) {
            next = shadowOf(RTVApplication.application).nextStartedActivity ?: next
            // The wait ends once a started intent targets the top activity; intents to other
            // screens are passed over.
            next?.component?.className == TopActivity::class.java.name
        })
        // Robolectric does not start activities on its own, so the top activity is built from the
        // intent the splash started.
        val top = Robolectric.buildActivity(TopActivity::class.java, next).setup().get()
        val root = top.window.decorView
        // More than five texts is taken as the screen having loaded; the wait's result is not
        // checked here.
        idleUntil(30) { texts(root).size > 5 }
        println("== the top screen shows, signed out:"); texts(root).forEach { println("  $it") }
        // The prompt is looked up from the app's string resources, so the check follows whatever
        // text the screen is given.
        assertTrue("signed out: the home asks to log in", app.getString(R.string.home_purchase_history_no_login_help_player_description) in texts(root))
        // the data set's user signs in the way the login screen's button does; the home reloads with its units
        ViewModelProvider(top, top.viewModelFactory)[LoginViewModel::class.java].login("viewer01", "pass1234")
        // Waits for the units heading, which the checks below expect only once the home has
        // reloaded after sign-in.
        idleUntil(30) { "Tickets on sale" in texts(root) }
        val shown = texts(root)
        println("== signed in as viewer01, the top screen shows:"); shown.forEach { println("  $it") }
        // coerceAtLeast(1) keeps createBitmap from getting a zero size if the view was never laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The PNG is written at quality 100 to a path relative to the working directory.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/start.png")
        assertTrue("the home shows the data set's units", "Tickets on sale" in shown)
    }
}
