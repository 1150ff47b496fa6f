package one.auth

import android.content.Context
import android.content.pm.PackageManager
import android.security.keystore.UserNotAuthenticatedException
import androidx.fragment.app.FragmentActivity
import browsers.BrowserFilter
import browsers.BrowserIntents
import browsers.BrowserMapper
import browsers.BrowserResolver
import browsers.BrowserSelector
import browsers.ResolveInfoMapper
import clock.Clock
import clock.SystemClock
import auth.keyvault.MasterKeyApi
import auth.keyvault.MasterKeyStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import launcher.BrowserLauncher
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.browser.CustomTabManager
import tokenutil.TokenUtils
import w6.s0_2
import java.security.UnrecoverableKeyException

internal class SessionManager2(
    private val context: Context,
    private val clientId: String,
    private val configProvider: ServiceConfiguration2,
    private val securityPolicy: StatusProvider,
    keyStore: MasterKeyApi
) : AuthFlow {

    private var serviceConfig: ServiceConfiguration? = null
    /**
     * The store is picked once at construction: when the policy reports ready, sessions live in a
     * MapStore; otherwise they go to EncryptedPreferences tied to the keystore, the passcode
     * status and the locked flag.
     */
    private val sessionStore: SessionStore =
        if (securityPolicy.isReady()) {
            MapStore()
        } else {
            EncryptedPreferences(
                context = context,
                keyStoreAccess = KeyStoreAccess(
                    context = context,
                    keyStore = keyStore,
                    devicePasscodeCheck = securityPolicy.getStatus(),
                    tampered = securityPolicy.isLocked()
                )
            )
        }

    init {
        // Only an unspecified configuration is fetched eagerly, and runBlocking holds the
        // constructing thread until the fetch returns; other providers are fetched lazily by
        // runWithServiceConfig.
        if (configProvider is ServiceConfiguration2.UnspecifiedConfiguration) {
            runBlocking {
                serviceConfig = configProvider.fetch()
            }
        }
    }

    override suspend fun startSession(request: SessionRequest, activity: FragmentActivity, preferences: AuthenticationPreferences) {
        val packageManager = context.packageManager
        val resolver = BrowserResolver(packageManager)
        // Candidates are deduplicated before mapping, and the first selected browser is used; an
        // empty result ends the flow with BrowserNotFoundError.
        val browser = packageManager.queryIntentActivities(BrowserIntents.WEB_INTENT, PackageManager.GET_RESOLVED_FILTER or PackageManager.MATCH_DEFAULT_ONLY)
            .asSequence()
            .filter(BrowserFilter)
            .map(ResolveInfoMapper)
            .distinct()
            .mapNotNull(BrowserMapper(resolver))
            .map(BrowserSelector(resolver))
            .firstOrNull() ?: throw BrowserNotFoundError()

        val browserLauncher = BrowserLauncher(browser)
        val customTabManager = CustomTabManager(activity, browser)
        val tokenExchanger = TokenExchanger()
        // startSession does not fetch on demand: if no configuration is cached yet, it fails here
        // before any launch.
        val config = serviceConfig ?: throw ServiceDiscoveryError("", null)
        val credentialService = CredentialService(config, clientId)

        runWithServiceConfig {
            val authorizationLauncher = AuthorizationLauncher(activity, MasterKeyStore, tokenExchanger, request, preferences, credentialService, customTabManager, browserLauncher)
            authorizationLauncher()
        }
    }

    override suspend fun handleRedirect(pendingSession: PendingSession): AuthSession {
        return runWithServiceConfig {
            val metadata = try {
                storePendingSession(pendingSession, sessionStore, SystemClock.instance, MasterKeyStore)
            } catch (e: UserNotAuthenticatedException) {
                throw UserPresenceRequiredError(e)
            }
            AuthSession2(
                context = context,
                serviceConfiguration = it,
                request = pendingSession.request,
                refreshToken = pendingSession.refreshToken,
                idToken = IDToken(pendingSession.idToken),
                keyStore = MasterKeyStore,
                sessionStore = sessionStore,
                clientId = clientId,
                proofOfPossessionKeyId = pendingSession.kid,
                metadata = metadata
            )
        }
    }

    override suspend fun createSession(request: SessionRequest): AuthSession {
        return runWithServiceConfig {
            try {
                // The rebuilt session is aborted before it is returned, so the caller gets a
                // session that has already been through abort.
                buildSession(request, it, sessionStore, MasterKeyStore).also { session ->
                    session.abort()
                }
            } catch (e: UserNotAuthenticatedException) {
                throw UserPresenceRequiredError(e)
            }
        }
    }

    // Runs the block with the cached service configuration, fetching and caching it first when missing
    suspend fun <T> runWithServiceConfig(block: suspend SessionManager2.(ServiceConfiguration) -> T): T {
        // The configuration is read, fetched and cached on the s0_2.b context; two concurrent
        // callers that both find it missing can each fetch, and the last one stored wins.
        return withContext(s0_2.b) {
            val config = this@SessionManager2.serviceConfig
                ?: this@SessionManager2.configProvider.fetch().also { this@SessionManager2.serviceConfig = it }

            this@SessionManager2.block(config)
        }
    }

    // Yields the name of a stored value that is missing
    private suspend fun SequenceScope<String>.yieldIfMissing(value: Any?, name: String) {
        if (value == null) {
            yield(name)
        }
    }

    fun buildSession(request: SessionRequest, config: ServiceConfiguration, sessionStore: SessionStore, keyStore: MasterKeyApi): AuthSession {
        try {
            val json = Json {
                encodeDefaults = true
                ignoreUnknownKeys = false
            }
            // Entries are matched by scanning every key for the text "metadata"; a token or kid
            // key whose name contains that word would be decoded as SessionMetadata and fail.
            return sessionStore.getKeys() // Get all session keys
                .filter { "metadata" in it } // Keep only metadata keys
                .mapNotNull { sessionStore[it]?.let { sessionMetadata -> json.decodeFromString(SessionMetadata.serializer(), sessionMetadata) } } // Deserialize their values to objects
                .filter { it.matches(clientId, request, keyStore.getMetadataKey(context)) } // Filter for the ones that match the clientID and session request
                .maxByOrNull { it.createdAt }?.let { metadata -> // Grab the most recent
                    val refreshToken = sessionStore[metadata.refreshTokenKey]
                    val idToken = sessionStore[metadata.idTokenKey]
                    val kid = sessionStore[metadata.kidKey]
                    // Metadata can outlive its values, so all three are checked and every missing
                    // name is listed, e.g. "Values missing from session storage: idToken, kid".
                    if (refreshToken == null || idToken == null || kid == null) {
                        throw MediationRequiredError("Session could not be constructed. " +
                                "Values missing from session storage: " +
                                sequence {
                                    yieldIfMissing(refreshToken, "refreshToken")
                                    yieldIfMissing(idToken, "idToken")
                                    yieldIfMissing(kid, "kid")
                                }.joinToString(", "),
                            null
                        )
                    }
                    AuthSession2(
                        context = context,
                        serviceConfiguration = config,
                        request = request,
                        refreshToken = Json {
                            encodeDefaults = true
                            ignoreUnknownKeys = false
                        }.decodeFromString(Token.serializer(), refreshToken),
                        idToken = IDToken(idToken),
                        keyStore = keyStore,
                        sessionStore = sessionStore,
                        clientId = clientId,
                        proofOfPossessionKeyId = kid,
                        metadata = metadata
                    )
                } ?: throw MediationRequiredError("Session object could not be constructed", null)
        } catch (e: NullPointerException) {
            listOf(sessionStore).forEach { store ->
                store.getKeys().forEach {
                    store.remove(it)
                }
            }
            throw MediationRequiredError(
                "Unexpected error during session build: a variable returned null. " +
                        "Application's session storage cleared.", e
            )
        } catch (e: UnrecoverableKeyException) {
            (keyStore as MasterKeyStore).clearMasterKey(context)
            listOf(sessionStore).forEach { store ->
                store.getKeys().forEach {
                    store.remove(it)
                }
            }
            throw MediationRequiredError("Keys could not be retrieved from the device's keystore. " +
                    "Application's session storage cleared.", e)
        }
    }

    fun storePendingSession(pendingSession: PendingSession, storage: SessionStore, clock: Clock, keyStore: MasterKeyApi): SessionMetadata {
        val metadataKey = keyStore.getMetadataKey(context)
        val sessionMetadata = SessionMetadata(
            clientId = clientId,
            scope = pendingSession.request.scope.orEmpty(),
            idTokenClaimsSignature = TokenUtils.signClaims(IDToken(pendingSession.idToken), SessionMetadata.idTokenClaims, metadataKey),
            federatedIdTokenClaimsSignature = pendingSession.request.federatedToken?.let { TokenUtils.signClaims(it, SessionMetadata.federatedClaims, metadataKey) },
            createdAt = System.currentTimeMillis()
        )
        // The refresh token is stored as JSON of Token, which is the form buildSession decodes
        // with the same settings.
        storage[sessionMetadata.refreshTokenKey] = Json {
            encodeDefaults = true
            ignoreUnknownKeys = false
        }.encodeToString(Token.serializer(), pendingSession.refreshToken)
        storage[sessionMetadata.idTokenKey] = pendingSession.idToken
        storage[sessionMetadata.kidKey] = pendingSession.kid
        // Metadata is written last, so a session only becomes discoverable through its metadata
        // key once its three values have been stored.
        storage[sessionMetadata.metadataKey] = Json {
            encodeDefaults = true
            ignoreUnknownKeys = false
        }.encodeToString(SessionMetadata.serializer(), sessionMetadata)
        return sessionMetadata
    }
}
