/*
 * Robolectric tests of CommonEventObserver. One checks that post reaches only the callbacks still
 * registered; the other checks that sendEvent called on another thread runs the callback on the
 * main looper. setUp calls initialize before every test.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

import android.os.Looper
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonEventObserverTest {

    @Before
    fun setUp() {
        CommonEventObserver.initialize()
    }

    @Test
    fun aPostedEventReachesOnlyTheRegisteredScreens() {
        val shown = mutableListOf<CommonEvent>()
        val gone = mutableListOf<CommonEvent>()
        val resumed: (CommonEvent) -> Unit = { shown.add(it) }
        val paused: (CommonEvent) -> Unit = { gone.add(it) }
        CommonEventObserver.register(resumed)
        CommonEventObserver.register(paused)
        // Registered and then unregistered before the post, so only resumed may receive it.
        CommonEventObserver.unregister(paused)

        CommonEventObserver.post(ShowOfflineErrorDialog(DialogCode.CODE_111))

        assertEquals(1, shown.size)
        assertEquals(DialogCode.CODE_111, (shown[0] as ShowOfflineErrorDialog).dialogCode)
        assertTrue(gone.isEmpty())
    }

    @Test
    fun anEventFromAWorkerThreadIsDeliveredOnTheMainThread() {
        var deliveredOn: Looper? = null
        CommonEventObserver.register { deliveredOn = Looper.myLooper() }

        val worker = Thread { CommonEventObserver.sendEvent(ShowNotSettingAutoTimeDialog) }
        worker.start()
        // join guarantees sendEvent has returned before the main looper is idled.
        worker.join()
        // Runs what was queued on the main looper; deliveredOn is set when the callback runs
        // there.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Looper.getMainLooper(), deliveredOn)
    }
}
