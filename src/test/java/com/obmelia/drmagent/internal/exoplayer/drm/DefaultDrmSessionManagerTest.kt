package com.obmelia.drmagent.internal.exoplayer.drm

import android.media.NotProvisionedException
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.ErrorStateDrmSession
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.MediaDrmCallback
import java.util.HashMap
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The agent's session manager of hardware DRM (what MediaDRMSessionHelper creates when a content has hardware DRM
 * enabled; this machine has no device DRM, so the agent's player never gets one): provisioning queue, session
 * reuse and the device's events, over a device DRM that needs provisioning before its first session.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultDrmSessionManagerTest {
    private val requests = ArrayList<String>()
    private var provisioned = false
    private var listener: ExoMediaDrm.OnEventListener<in FrameworkMediaCrypto>? = null
    private val closed = ArrayList<String>()

    private val device = object : ExoMediaDrm<FrameworkMediaCrypto> {
        override fun setOnEventListener(listener: ExoMediaDrm.OnEventListener<in FrameworkMediaCrypto>?) { this@DefaultDrmSessionManagerTest.listener = listener }
        override fun setOnKeyStatusChangeListener(listener: ExoMediaDrm.OnKeyStatusChangeListener<in FrameworkMediaCrypto>?) {}
        override fun openSession(): ByteArray = if (provisioned) "s1".toByteArray() else throw NotProvisionedException("not provisioned")
        override fun closeSession(sessionId: ByteArray) { closed += String(sessionId) }
        override fun getKeyRequest(scope: ByteArray, schemeDatas: List<DrmInitData.SchemeData>, keyType: Int, optionalParameters: HashMap<String, String>?) =
            ExoMediaDrm.KeyRequest(schemeDatas[0].data, "")
        override fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray? = null
        override fun getProvisionRequest() = ExoMediaDrm.ProvisionRequest("device".toByteArray(), "")
        override fun provideProvisionResponse(response: ByteArray) { provisioned = String(response) == "provisioned" }
        override fun queryKeyStatus(sessionId: ByteArray): Map<String, String> = emptyMap()
        override fun release() {}
        override fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {}
        override fun getPropertyString(propertyName: String) = ""
        override fun getPropertyByteArray(propertyName: String) = ByteArray(0)
        override fun setPropertyString(propertyName: String, value: String) {}
        override fun setPropertyByteArray(propertyName: String, value: ByteArray) {}
        override fun createMediaCrypto(sessionId: ByteArray) = FrameworkMediaCrypto(C.PLAYREADY_UUID, sessionId, false)
    }

    private val licenceServer = object : MediaDrmCallback {
        override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
            requests += "provision"
            return "provisioned".toByteArray()
        }

        override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
            requests += "key " + String(request.data)
            return "keys".toByteArray()
        }
    }

    private val manager = DefaultDrmSessionManager(C.PLAYREADY_UUID, device, licenceServer, null)
    private val looper = Looper.getMainLooper()

    @Test
    fun aSessionIsProvisionedOnceThenSharedAndForwardsTheDevicesEvents() {
        val content = DrmInitData(DrmInitData.SchemeData(C.PLAYREADY_UUID, "video/mp4", "pssh".toByteArray()))
        val session = manager.acquireSession(looper, content)
        assertEquals(listOf("provision", "key pssh"), requests)
        assertEquals(DrmSession.STATE_OPENED_WITH_KEYS, session.state)
        // a second stream of the content shares the session: no new provisioning or key request
        assertSame(session, manager.acquireSession(looper, content))
        assertEquals(2, requests.size)

        // the device asks for keys again: the manager hands its event to the session on the playback looper
        listener!!.onEvent(device, "s1".toByteArray(), ExoMediaDrm.EVENT_KEY_REQUIRED, 0, null)
        shadowOf(looper).idle()
        assertEquals(listOf("provision", "key pssh", "key pssh"), requests)

        // the session closes with its last release
        manager.releaseSession(session)
        assertTrue(closed.isEmpty())
        manager.releaseSession(session)
        assertEquals(listOf("s1"), closed)
    }

    @Test
    fun mediaWithoutTheSchemeGetsAnErrorSession() {
        val other = DrmInitData(DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", "pssh".toByteArray()))
        assertFalse(manager.canAcquireSession(other))
        val session = manager.acquireSession(looper, other)
        assertTrue(session is ErrorStateDrmSession<*>)
        assertEquals("Media does not support uuid: " + C.PLAYREADY_UUID, session.error.cause!!.message)
        assertTrue(requests.isEmpty())
    }
}
