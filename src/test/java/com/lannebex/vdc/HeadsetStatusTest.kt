/*
 * Checks how HeadsetUtils reports wired and Bluetooth headsets, using Robolectric shadows. Wired
 * plugs arrive as sticky ACTION_HEADSET_PLUG broadcasts. A Bluetooth headset is faked by an
 * enabled shadow adapter whose headset profile proxy lists one connected device. HeadsetUtils is a
 * singleton, so the @After method unregisters its listeners from the application after each test;
 * otherwise receivers from one test would stay registered into the next.
 */
package com.lannebex.vdc

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The agent's headset listeners, as a device reports plugs with sticky broadcasts and Bluetooth changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HeadsetStatusTest {

    @After
    fun unregister() = HeadsetUtils.getInstance().unregisterListeners(RuntimeEnvironment.getApplication())

    @Test
    fun onceReportsTheNextPlugAfterAnEarlierOneAndThenStops() {
        val context = RuntimeEnvironment.getApplication()
        // Each plug is sticky, so the last one sent is replayed to any receiver registered later.
        // Idling the main looper delivers it before the test goes on.
        fun plug(state: Int) {
            context.sendStickyBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // This state-0 intent stays sticky and would be replayed when the listener registers; the
        // expected result shows it is not reported.
        plug(0) // a headset was pulled out earlier since boot
        val reported = mutableListOf<Boolean>()

        // With the last argument true, only the plug that follows registration is expected; the
        // later unplug adds nothing.
        HeadsetUtils.getInstance().getHeadsetStatusChanges(context, { reported.add(it) }, true)
        plug(1)
        plug(0)

        assertEquals(listOf(true), reported)
    }

    private fun connectBluetoothHeadset() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The adapter is switched on before the proxy is set, so later queries see an enabled
        // adapter.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        // getRemoteDevice requires a well-formed hardware address; any valid one works here.
        shadowOf(headset).addConnectedDevice(adapter.getRemoteDevice("00:11:22:33:44:55"))
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
    }

    @Test
    fun theBluetoothQueryReportsAConnectedHeadsetOnly() {
        connectBluetoothHeadset()
        val reported = mutableListOf<Boolean>()

        // Exactly one true is expected: the callback must not fire twice.
        HeadsetUtils.isHeadsetBluetoothOn(RuntimeEnvironment.getApplication()) { reported.add(it) }

        assertEquals(listOf(true), reported)
    }

    @Test
    fun aBluetoothHeadsetConnectedBeforeTheListenerIsReportedWhenItDisconnects() {
        val context = RuntimeEnvironment.getApplication()
        connectBluetoothHeadset()
        // A blocking queue lets the assert wait for a report that may come from another thread.
        // poll returns null after 5 s, so a missing report fails against false.
        val reported = LinkedBlockingQueue<Boolean>()

        HeadsetUtils.getInstance().getHeadsetBluetoothStatusChanges(context, { reported.add(it) }, false)
        // The intent carries only EXTRA_STATE, with no device extra.
        context.sendBroadcast(Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, reported.poll(5, TimeUnit.SECONDS))
    }
}
