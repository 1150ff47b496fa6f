/*
 * Runs the sign-in lifecycle against a service configuration. startSession opens the authorization
 * page in a browser, handleRedirect stores the returned tokens and wraps them in a session, and
 * createSession rebuilds the newest stored session that matches a request. Every entry point goes
 * through runWithServiceConfig, which caches the fetched configuration in serviceConfig so later
 * calls reuse it. Each session is kept in one SessionStore as four entries: refresh token, ID
 * token, kid and a metadata entry written last. buildSession finds sessions only through metadata
 * entries, and it clears the whole store when a build fails on a null or on an unrecoverable key.
 */
package one.auth

import android.content.Context
import android.security.keystore.UserNotAuthenticatedException
import androidx.fragment.app.FragmentActivity
import clock.Clock
import clock.SystemClock
import auth.keyvault.MasterKeyApi
import auth.keyvault.MasterKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import launcher.BrowserLauncher
import r10.one.auth.idtoken.IDToken
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.browser.CustomTabManager
import tokenutil.signClaims
import java.security.UnrecoverableKeyException

/**
 * The session store is chosen once from securityPolicy. The keyStore argument is used only to
 * build that store; the session methods below pass MasterKeyStore, or the keyStore argument they
 * receive themselves.
 */
internal class AuthSessionManager(
    internal val context: Context,
    internal val clientId: String,
    private val configProvider: ServiceConfigurationSource,
    private val securityPolicy: StatusProvider,
    keyStore: MasterKeyApi
) : AuthFlow {

    /**
     * Null until a fetch succeeds. It is set by init for an unspecified source and by
     * runWithServiceConfig otherwise, and nothing here clears it again.
     */
    internal var serviceConfig: ServiceConfiguration? = null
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
                keyProvider = KeyStoreAccess(
                    context = context,
                    keyStore = keyStore,
                    version = securityPolicy.getStatus(),
                    authenticated = securityPolicy.isLocked()
                )
            )
        }

    init {
        // Only an unspecified configuration is fetched eagerly, and runBlocking holds the
        // constructing thread until the fetch returns; other providers are fetched lazily by
        // runWithServiceConfig.
        if (configProvider is ServiceConfigurationSource.UnspecifiedConfiguration) {
            runBlocking {
                serviceConfig = configProvider.fetch()
            }
        }
    }

    /**
     * Picks a browser and binds a custom tab manager to it. It then hands the request, the
     * mediation options and a credential encryptor to an AuthorizationLauncher, which launches
     * with the cached configuration. No session is built or stored here.
     */
    override suspend fun startSession(request: SessionRequest, activity: FragmentActivity, preferences: MediationOptions) {
        // The first browser found is used (one with custom tabs before one without); an
        // empty result ends the flow with BrowserNotFoundError.
        val browser = BrowserSelector.select(context, AnyBrowserMatcher.INSTANCE) ?: throw BrowserNotFoundError()

        val browserLauncher = BrowserLauncher(browser)
        // bind gets the selected browser's package name, so the tab manager and the launcher work
        // with the same browser.
        val customTabManager = CustomTabManager(activity).apply { bind(browser.packageName) }
        val tokenExchanger = AuthorizationRequestFactory()
        // If no configuration is cached yet, startSession fetches it through runWithServiceConfig
        // before any launch.
        val config = serviceConfig ?: runWithServiceConfig { it }
        // Built from the same configuration the launch below uses, because the line above has
        // already cached it for runWithServiceConfig to return.
        val credentialService = CredentialEncryptor(config, clientId)

        runWithServiceConfig {
            val authorizationLauncher = AuthorizationLauncher(activity, MasterKeyStore, tokenExchanger, request, preferences, credentialService, customTabManager, browserLauncher)
            authorizationLauncher.launch(this, it)
        }
    }

    /**
     * Saves the pending session's values first, then wraps them in an AuthSessionImpl that carries
     * the metadata just written, so the returned session matches what is in the store. A keystore
     * that refuses use because the user has not authenticated surfaces as
     * UserPresenceRequiredError.
     */
    override suspend fun handleRedirect(pendingSession: PendingSession): AuthSession {
        return runWithServiceConfig {
            val metadata = try {
                storePendingSession(pendingSession, sessionStore, SystemClock.instance, MasterKeyStore)
            } catch (e: UserNotAuthenticatedException) {
                throw UserPresenceRequiredError(e)
            }
            AuthSessionImpl(
                context = context,
                serviceConfiguration = it,
                request = pendingSession.request,
                refreshToken = pendingSession.refreshToken,
                idToken = IDToken(pendingSession.idToken),
                keyStore = MasterKeyStore,
                sessionStore = sessionStore,
                clientId = clientId,
                kid = pendingSession.kid,
                sessionMetadata = metadata
            )
        }
    }

    /**
     * Rebuilds a session from storage through buildSession with MasterKeyStore. A missing or
     * incomplete session surfaces as MediationRequiredError from buildSession, and a locked key
     * surfaces as UserPresenceRequiredError.
     */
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
    suspend fun <T> runWithServiceConfig(block: suspend AuthSessionManager.(ServiceConfiguration) -> T): T {
        // The configuration is read, fetched and cached on the IO context; two concurrent
        // callers that both find it missing can each fetch, and the last one stored wins.
        return withContext(Dispatchers.IO) {
            // If the fetch throws, the exception propagates and serviceConfig stays null, so the
            // next call fetches again.
            val config = this@AuthSessionManager.serviceConfig
                ?: this@AuthSessionManager.configProvider.fetch().also { this@AuthSessionManager.serviceConfig = it }

            this@AuthSessionManager.block(config)
        }
    }

    // Yields the name of a stored value that is missing
    private suspend fun SequenceScope<String>.yieldIfMissing(value: Any?, name: String) {
        // Called inside the sequence builder in buildSession, so the missing names come out lazily
        // and in the order the checks are written.
        if (value == null) {
            yield(name)
        }
    }

    /**
     * Decodes every metadata entry and keeps those that match the client id and the request under
     * the keystore's metadata key. It builds a session from the match with the highest
     * lastRefreshedTime; with matches at 100 and 250, the one at 250 is used. No match throws
     * MediationRequiredError. A NullPointerException during the build wipes the store, and an
     * UnrecoverableKeyException first clears the master key; both are rethrown as
     * MediationRequiredError.
     */
    fun buildSession(request: SessionRequest, config: ServiceConfiguration, sessionStore: SessionStore, keyStore: MasterKeyApi): AuthSession {
        try {
            // With ignoreUnknownKeys false, decoding throws when a stored entry has a field that
            // SessionMetadata lacks; that exception is not one of the two caught below.
            val json = Json {
                encodeDefaults = true
                ignoreUnknownKeys = false
            }
            // Entries are matched by scanning every key for the text "metadata"; a token or kid
            // key whose name contains that word would be decoded as SessionMetadata and fail.
            return sessionStore.getKeys() // Get all session keys
                .filter { "metadata" in it } // Keep only metadata keys
                .mapNotNull { sessionStore.get(it)?.let { sessionMetadata -> json.decodeFromString(SessionMetadata.serializer(), sessionMetadata) } } // Deserialize their values to objects
                .filter { it.matchesRequest(clientId, request, keyStore.getMetadataKey(context)) } // Filter for the ones that match the clientID and session request
                .maxByOrNull { it.lastRefreshedTime }?.let { metadata -> // Grab the most recent
                    val refreshToken = sessionStore.get(metadata.keyForRefreshToken())
                    val idToken = sessionStore.get(metadata.keyForIdToken())
                    val kid = sessionStore.get(metadata.keyForEphemeralKey())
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
                    // The ID token and kid are used exactly as stored, while the refresh token
                    // text is decoded back into a Token.
                    AuthSessionImpl(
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
                        kid = kid,
                        sessionMetadata = metadata
                    )
                } ?: throw MediationRequiredError("Session object could not be constructed", null)
        } catch (e: NullPointerException) {
            // Every key in the store is removed, not only the failing session's keys, so later
            // builds find no metadata and fail with MediationRequiredError until a new session is
            // stored.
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
            // Runs after clearMasterKey, so both the master key and every stored entry are gone
            // when the error is thrown.
            listOf(sessionStore).forEach { store ->
                store.getKeys().forEach {
                    store.remove(it)
                }
            }
            throw MediationRequiredError("Keys could not be retrieved from the device's keystore. " +
                    "Application's session storage cleared.", e)
        }
    }

    /**
     * Builds metadata that identifies the session by signed claims instead of raw tokens. The ID
     * token's base claims are always signed; the federated token's full claim set is signed only
     * when the request has one, and is null otherwise. Both use the keystore's metadata key, and a
     * null scope becomes empty. The returned object is the same metadata whose JSON is written.
     */
    fun storePendingSession(pendingSession: PendingSession, storage: SessionStore, clock: Clock, keyStore: MasterKeyApi): SessionMetadata {
        // buildSession passes this same key to matchesRequest when it looks sessions up.
        val metadataKey = keyStore.getMetadataKey(context)
        val sessionMetadata = SessionMetadata(
            clientId = clientId,
            scope = pendingSession.request.scope.orEmpty(),
            idTokenIdentifier = IDToken(pendingSession.idToken).signClaims(SessionMetadata.baseClaims, metadataKey),
            foreignTokenIdentifier = pendingSession.request.federatedToken?.signClaims(SessionMetadata.allClaims, metadataKey),
            lastRefreshedTime = System.currentTimeMillis()
        )
        // The refresh token is stored as JSON of Token, which is the form buildSession decodes
        // with the same settings.
        storage.put(sessionMetadata.keyForRefreshToken(), Json {
            encodeDefaults = true
            ignoreUnknownKeys = false
        }.encodeToString(Token.serializer(), pendingSession.refreshToken))
        // The ID token goes in as its raw compact text and the kid as given; buildSession reads
        // both back unchanged.
        storage.put(sessionMetadata.keyForIdToken(), pendingSession.idToken)
        storage.put(sessionMetadata.keyForEphemeralKey(), pendingSession.kid)
        // Metadata is written last, so a session only becomes discoverable through its metadata
        // key once its three values have been stored.
        storage.put(sessionMetadata.buildMetadataKey(), Json {
            encodeDefaults = true
            ignoreUnknownKeys = false
        }.encodeToString(SessionMetadata.serializer(), sessionMetadata))
        return sessionMetadata
    }
}
