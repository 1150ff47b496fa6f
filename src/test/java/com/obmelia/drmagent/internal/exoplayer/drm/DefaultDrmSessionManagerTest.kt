/*
 * Tests the hardware DRM session manager against a device and a licence server defined in the test
 * itself. The device hands its event listener to the test and returns the scheme data bytes as the
 * key request body. The server appends every key request to a list, so the tests count licence
 * round trips by reading it. One test acquires a session twice, fires a key-required event between
 * two releases and checks that the session is shared until its last release. The other gives the
 * manager media of a different scheme and expects an error session and no request.
 */
package com.obmelia.drmagent.internal.exoplayer.drm

import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.ErrorStateDrmSession
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.MediaDrmCallback
import java.util.HashMap
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The agent's session manager of hardware DRM (what MediaDRMSessionHelper creates when a content has hardware DRM
 * enabled; this machine has no device DRM, so the agent's player never gets one): session reuse, the device's
 * events and the scheme check.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultDrmSessionManagerTest {
    /**
     * Each key request the server received, as "key " followed by the request bytes; the tests
     * compare the whole list.
     */
    private val requests = ArrayList<String>()
    /**
     * Set when the manager registers for the device's events; the test calls it to act as the
     * device.
     */
    private var listener: ExoMediaDrm.OnEventListener<in FrameworkMediaCrypto>? = null

    private val device = object : ExoMediaDrm<FrameworkMediaCrypto> {
        override fun setOnEventListener(listener: ExoMediaDrm.OnEventListener<in FrameworkMediaCrypto>?) { this@DefaultDrmSessionManagerTest.listener = listener }
        override fun setOnKeyStatusChangeListener(listener: ExoMediaDrm.OnKeyStatusChangeListener<in FrameworkMediaCrypto>?) {}
        // Every session gets the same id, which is also the id the test's event carries.
        override fun openSession(): ByteArray = "s1".toByteArray()
        override fun closeSession(sessionId: ByteArray) {}
        // The request body is the first scheme data's bytes, so the server's log shows which init
        // data asked for keys.
        override fun getKeyRequest(scope: ByteArray, schemeDatas: List<DrmInitData.SchemeData>, keyType: Int, optionalParameters: HashMap<String, String>?) =
            ExoMediaDrm.KeyRequest(schemeDatas[0].data, "")
        override fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray? = null
        override fun getProvisionRequest() = ExoMediaDrm.ProvisionRequest("device".toByteArray(), "")
        override fun provideProvisionResponse(response: ByteArray) {}
        override fun queryKeyStatus(sessionId: ByteArray): Map<String, String> = emptyMap()
        override fun release() {}
        override fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {}
        override fun getPropertyString(propertyName: String) = ""
        override fun getPropertyByteArray(propertyName: String) = ByteArray(0)
        override fun setPropertyString(propertyName: String, value: String) {}
        override fun setPropertyByteArray(propertyName: String, value: ByteArray) {}
        override fun createMediaCrypto(sessionId: ByteArray) = FrameworkMediaCrypto(C.PLAYREADY_UUID, sessionId, false)
    }

    /**
     * Answers provisioning with an empty body and key requests with fixed bytes, recording each
     * key request on the way.
     */
    private val licenceServer = object : MediaDrmCallback {
        override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest) = ByteArray(0)

        override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
            requests += "key " + String(request.data)
            return "keys".toByteArray()
        }
    }

    /**
     * JUnit creates a new test instance for each test, so every test starts with a fresh manager
     * and an empty request list.
     */
    private val manager = DefaultDrmSessionManager(C.PLAYREADY_UUID, device, licenceServer, null)
    /**
     * Sessions use the main looper as their playback looper, which Robolectric lets the test drain
     * by hand.
     */
    private val looper = Looper.getMainLooper()

    @Test
    fun aSessionIsSharedUntilItsLastReleaseAndGetsTheDevicesEvents() {
        val content = DrmInitData(DrmInitData.SchemeData(C.PLAYREADY_UUID, "video/mp4", "pssh".toByteArray()))
        val session = manager.acquireSession(looper, content)
        // a second stream of the content shares the session
        assertSame(session, manager.acquireSession(looper, content))
        // One key request only: the second acquire reused the session instead of asking the server
        // again.
        assertEquals(listOf("key pssh"), requests)

        // one stream ends; the device asks the other's session for keys again: the manager still holds the session
        // and hands it the event on the playback looper
        manager.releaseSession(session)
        // The event names the session id the device opened, so the manager can pass it to that
        // session.
        listener!!.onEvent(device, "s1".toByteArray(), ExoMediaDrm.EVENT_KEY_REQUIRED, 0, null)
        // The event is handled on the looper, so it only takes effect once the looper is idled.
        shadowOf(looper).idle()
        assertEquals(listOf("key pssh", "key pssh"), requests)

        // the manager drops the session with its last release: the next stream gets a new one
        manager.releaseSession(session)
        // Each acquire has now been matched by a release, so the manager has let the session go
        // and opens a new one.
        assertNotSame(session, manager.acquireSession(looper, content))
    }

    @Test
    fun mediaWithoutTheSchemeGetsAnErrorSession() {
        val other = DrmInitData(DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", "pssh".toByteArray()))
        // The scheme data carries another scheme's UUID, not the one the manager was built for.
        assertFalse(manager.canAcquireSession(other))
        val session = manager.acquireSession(looper, other)
        assertTrue(session is ErrorStateDrmSession<*>)
        // The error session's cause names the manager's own scheme UUID.
        assertEquals("Media does not support uuid: " + C.PLAYREADY_UUID, session.error.cause!!.message)
        // Failing the scheme check makes no key request.
        assertTrue(requests.isEmpty())
    }
}
