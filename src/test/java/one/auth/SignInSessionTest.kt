package one.auth

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import auth.keyvault.MasterKeyStore
import com.github.kittinunf.fuel.coroutines.awaitStringResult
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import jp.co.valvilio.video.showtimeplayer.util.raCookieArtifactBlock
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import standin.login.LoginServiceStandIn

/**
 * A plain Application is used, so no application class of the app itself is created for these
 * tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInSessionTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: LoginServiceStandIn
    private val policy = DefaultSecurityPolicy(false, 300, false)

    @Before
    fun setUp() {
        service = LoginServiceStandIn().start()
        PreferencesHolder.store.context = app
    }

    @After
    fun tearDown() = service.stop()

    /**
     * Each call builds a new manager over the same preferences and key store, which is how the
     * tests stand in for an app restart.
     */
    private fun manager(policy: StatusProvider = this.policy) =
        AuthSessionManager(app, CLIENT, ServiceConfigurationSource.WrappedFromUrl(service.baseUrl), policy, MasterKeyStore)

    /** The redirect back from the sign-in page, handled by the SDK's token service as the app does. */
    private fun signIn(sessionRequest: SessionRequest = SessionRequest()): PendingSession {
        // Cleared so the polling below can only find this call's RESULT broadcast, since a test
        // may sign in more than once.
        shadowOf(app).clearBroadcastIntents()
        val key = MasterKeyStore.createEphemeralKey(app)
        val request = AuthorizationRequest.Builder(
            AuthorizationServiceConfiguration(Uri.parse("${service.baseUrl}/authorize"), Uri.parse("${service.baseUrl}/token")),
            CLIENT, "code", Uri.parse("jp.co.valvilio.video.showtimeplayer://localhost/oauth-callback"),
        ).build()
        val redirect = Uri.parse(service.approve(request.toUri().toString()))
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
        val intent = Intent(app, TokenRequestService::class.java).putExtras(response.toIntent())
            .putExtra("key_client_id", CLIENT).putExtra("key_ephemeral_kid", key.kid)
            .putExtra("key_pending_intent", PendingIntent.getBroadcast(app, 0, Intent(RESULT), PendingIntent.FLAG_MUTABLE))
            .putExtra("json", Json.encodeToString(SessionRequest.serializer(), sessionRequest))
        val controller = Robolectric.buildService(TokenRequestService::class.java, intent).create()
        // The app is in the background, where it may not start another app's service.
        ReflectionHelpers.setField(controller.get(), "mBase", object : ContextWrapper(app) {
            override fun startService(service: Intent?): ComponentName = throw IllegalStateException("app is in background")
        })
        controller.startCommand(0, 1)
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each time, so the token
        // request gets at least about 5 s. Because repeat is inline, the return inside it leaves
        // signIn itself. A result without a pendingSession extra fails with the r10.error it
        // carries.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).broadcastIntents.firstOrNull { it.action == RESULT }?.let { result ->
                return result.getParcelableExtra("r10.pendingSession")
                    ?: throw AssertionError("sign-in failed: ${result.getSerializableExtra("r10.error")}")
            }
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the token service")
    }

    /**
     * Any refusal of the exchange surfaces from here as an exception, which assertInvalid expects
     * for the invalid sessions.
     */
    private fun cookie(session: AuthSession): String = runBlocking {
        val response = session.exchangeArtifact(ArtifactBuilder().apply(raCookieArtifactBlock))
        CookieExtractor(response)(response.artifacts)
    }

    @Test
    fun signedRequestsOfTheSessionAreAcceptedAndAlteredOnesRefused() = runBlocking {
        val pending = signIn()
        val session = manager().handleRedirect(pending)
        assertTrue(cookie(session).isNotEmpty())
        assertTrue(service.refusals.isEmpty())

        // A body changed after signing no longer matches the signature.
        val url = "${service.baseUrl}/api/v1/multi"
        val body = """{"artifacts":{"cookie::ra":{"service_id":"v09"}},"grant":{"type":"token::refresh","value":"${pending.refreshToken.value}"}}"""
        val header = RequestSigner.createSignatureHeader(CLIENT, MasterKeyStore.loadEphemeralKey(pending.kid, app)!!, "application/json", body, url)
        val result = url.httpPost().header("Authorization", header).header("Content-Type", "application/json")
            .body(body.replace("v09", "v10")).awaitStringResult()
        assertTrue(result is Result.Failure)
        // The only refusal is this one, so the earlier cookie exchange was accepted.
        assertEquals(listOf("bad signature"), service.refusals)
    }

    @Test
    fun sessionStoreIsSealedAndRestoredWithARotatedToken() = runBlocking {
        val pending = signIn()
        manager().handleRedirect(pending)
        val raw = app.getSharedPreferences("r10.one.auth.id_sdk", Context.MODE_PRIVATE)
        // The sign-in leaves exactly four entries in the SDK's preferences file. None may contain
        // the refresh token, or the ID token's first dot-separated segment, in clear.
        assertEquals(4, raw.all.size)
        raw.all.values.forEach { value ->
            assertFalse(value.toString().contains(pending.refreshToken.value))
            assertFalse(value.toString().contains(pending.idToken.substringBefore('.')))
        }

        // A new manager (as after a restart) finds the session and rotates its token.
        val restored = manager().createSession(SessionRequest()) as AuthSessionImpl
        val store = EncryptedPreferences(app, KeyStoreAccess(app, MasterKeyStore, 300, false))
        val storedToken = store.get(restored.sessionMetadata.keyForRefreshToken())!!
        // The stored refresh token differs from the one issued at sign-in, which shows that
        // createSession rotated it.
        assertFalse(storedToken.contains(pending.refreshToken.value))
        assertTrue(cookie(restored).isNotEmpty())

        // An altered sealed value doesn't open.
        val key = restored.sessionMetadata.keyForIdToken()
        val sealed = raw.getString(key, null)!!
        // Rewrites the value's last two characters so they always differ from before: a value
        // ending in AA gets BA, and any other gets AA. For example, ...Qx becomes ...AA.
        raw.edit().putString(key, sealed.dropLast(2) + if (sealed.endsWith("AA")) "BA" else "AA").commit()
        assertNull(store.get(key))
    }

    @Test
    fun aSessionOfAPolicyRequiringUserPresenceIsFoundAfterARestart() = runBlocking {
        // Both the redirect and the later createSession on a second manager run under the
        // user-presence policy, so the restore is checked under it too.
        val policy = UserPresenceConfigBuilder().apply { requireUserPresence = true }.build()
        manager(policy).handleRedirect(signIn())
        assertTrue(cookie(manager(policy).createSession(SessionRequest())).isNotEmpty())
    }

    @Test
    fun signInAnswersWhenTheAssertionProviderCannotStart() = runBlocking {
        val provider = ClientAssertionProvider("assert.app", "assert.app.Provider", emptyMap(), "assert.req", "assert.res", "config", "assertion")
        val session = manager().handleRedirect(signIn(SessionRequest(clientAssertionProvider = provider)))
        assertTrue(cookie(session).isNotEmpty())
        // No receiver is left registered for the provider's answer action, and the session still
        // gives a cookie, so sign-in finished without the provider.
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction("assert.res") })
    }

    @Test
    fun aRedirectWithoutACodeOrErrorIsAnsweredWithAnErrorAndTheServiceStops() {
        // Unlike in signIn, no AuthorizationResponse extras and no ephemeral kid are added, so the
        // service gets neither a code nor an error.
        val intent = Intent(app, TokenRequestService::class.java).putExtra("key_client_id", CLIENT)
            .putExtra("key_pending_intent", PendingIntent.getBroadcast(app, 0, Intent(RESULT), PendingIntent.FLAG_MUTABLE))
            .putExtra("json", Json.encodeToString(SessionRequest.serializer(), SessionRequest()))
        val controller = Robolectric.buildService(TokenRequestService::class.java, intent).create().startCommand(0, 1)
        // A single idle of the main looper is expected to be enough for the error broadcast, with
        // no polling as in signIn.
        shadowOf(Looper.getMainLooper()).idle()
        val result = shadowOf(app).broadcastIntents.single { it.action == RESULT }
        assertTrue(result.getSerializableExtra("r10.error") is InvalidServerResponseError)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun expiredFinishedOrRevokedSessionsAreRefused() = runBlocking {
        val pending = signIn()
        val expired = manager().handleRedirect(pending.copy(refreshToken = Token(pending.refreshToken.value, System.currentTimeMillis() - 1)))
        assertInvalid("Session has expired, the session has not been refreshed for too long") { cookie(expired) }
        assertTrue(service.refusals.isEmpty())

        // Finishing the session clears every entry of the SDK's preferences file, as the next
        // assertion checks.
        expired.finish()
        assertInvalid("Session was already invalidated") { cookie(expired) }
        assertTrue(app.getSharedPreferences("r10.one.auth.id_sdk", Context.MODE_PRIVATE).all.isEmpty())

        // The service ends a session the client still counts as live: a 401 wipes it.
        val revoked = manager().handleRedirect(signIn().let { it.copy(refreshToken = Token("unknown", it.refreshToken.validUntil)) })
        assertInvalid("User may have been logged out. Please obtain a new session.") { cookie(revoked) }
        assertEquals(listOf("unknown session"), service.refusals)
        // The wipe after the service's refusal also removes the session's ephemeral key.
        assertNull(MasterKeyStore.loadEphemeralKey((revoked as AuthSessionImpl).kid, app))
    }

    /**
     * fail throws an AssertionError, which is not an InvalidSessionError and so escapes the catch;
     * a block that is accepted therefore fails the test.
     */
    private fun assertInvalid(message: String, block: () -> Unit) {
        try {
            block()
            fail("accepted")
        } catch (e: InvalidSessionError) {
            assertEquals(message, e.message)
        }
    }

    /**
     * RESULT is the action of the broadcast pending intent through which each token request
     * answers.
     */
    private companion object {
        const val CLIENT = "client-1"
        const val RESULT = "login.test.result"
    }
}
