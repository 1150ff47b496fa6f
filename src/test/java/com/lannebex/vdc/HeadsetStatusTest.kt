package com.lannebex.vdc

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The agent's wired headset listener, as a device reports plugs with sticky broadcasts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HeadsetStatusTest {

    @Test
    fun onceReportsTheNextPlugAfterAnEarlierOneAndThenStops() {
        val context = RuntimeEnvironment.getApplication()
        fun plug(state: Int) {
            context.sendStickyBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))
            shadowOf(Looper.getMainLooper()).idle()
        }
        plug(0) // a headset was pulled out earlier since boot
        val reported = mutableListOf<Boolean>()

        HeadsetUtils.getInstance().getHeadsetStatusChanges(context, { reported.add(it) }, true)
        plug(1)
        plug(0)

        assertEquals(listOf(true), reported)
    }
}
