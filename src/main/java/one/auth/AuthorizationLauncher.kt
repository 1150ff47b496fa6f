/*
 * Starts an OpenID authorization request and routes its outcome to TokenRequestService through one
 * mutable, one-shot PendingIntent. An ephemeral key and the serialized SessionRequest go into the
 * callback extras, then the factory builds the AppAuth request. When Prompt.NONE is required, the
 * authorization URI is fetched without following redirects, and the Location header becomes a
 * response or error intent sent straight through the PendingIntent. Otherwise a custom tab or
 * plain browser intent is wrapped for AuthorizationManagementActivity, which is handed the same
 * PendingIntent for both completion and cancellation.
 */
package one.auth

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.FragmentActivity
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import auth.keyvault.MasterKeyApi
import kotlinx.serialization.json.Json
import launcher.BrowserLauncher
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.CustomTabManager
import java.net.URI
import java.net.URISyntaxException

internal class AuthorizationLauncher(
    private val activity: FragmentActivity,
    private val keyPairSource: MasterKeyApi,
    private val tokenExchanger: AuthorizationRequestFactory,
    private val request: SessionRequest,
    private val responseConfig: MediationOptions,
    private val callbacks: CredentialEncryptor,
    private val customTabManager: CustomTabManager,
    private val browserLauncher: BrowserLauncher
) {

    suspend fun launch(sessionManager: AuthSessionManager, configuration: ServiceConfiguration) {
        // The key is made first because its kid goes into the callback extras and the pair itself
        // into request building.
        val ephemeralKp = keyPairSource.createEphemeralKey(sessionManager.context)
        val callbackIntent = Intent(activity, TokenRequestService::class.java).apply {
            putExtras(Bundle().apply {
                putString("key_client_id", sessionManager.clientId)
                putString("key_ephemeral_kid", ephemeralKp.kid)
                putParcelable("key_pending_intent", responseConfig.complete)
                putString(
                    "json",
                    Json { encodeDefaults = false }.encodeToString(SessionRequest.serializer(), request)
                )
            })
        }

        // FLAG_MUTABLE lets the sender's fill-in intent add its extras and data to this one;
        // FLAG_ONE_SHOT means it can fire once; FLAG_UPDATE_CURRENT replaces the extras on an
        // existing matching PendingIntent.
        val callbackPendingIntent = PendingIntent.getService(
            activity, 0, callbackIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Without a discovered service configuration no request can be built, so launch stops here
        // with ServiceDiscoveryError.
        val serviceConfiguration = sessionManager.serviceConfig ?: throw ServiceDiscoveryError("", null)
        val authorizationRequest = tokenExchanger.buildAuthorizationRequest(
            sessionManager.clientId,
            serviceConfiguration,
            request,
            activity,
            responseConfig,
            callbacks,
            ephemeralKp
        )

        if (responseConfig.requiredPrompts.contains(Prompt.NONE)) {
            // No user interaction: follow the authorization redirect directly instead of opening a browser
            val location = authorizationRequest.toUri()
            val response = location.toString().httpGet()
                .allowRedirects(false)
                .responseString()
            val headers = response
                .second
            val result = response.third
            // Success falls through, and a failure with status 302 is also accepted because that
            // redirect carries the authorization result; a failure with any other status is
            // rethrown.
            when {
                result !is Result.Failure -> {}
                result.error.response.statusCode != 302 -> throw Error.fromFuelError(result.error)
            }
            val locationUri = headers.header("Location").firstOrNull()
                ?: throw InvalidServerResponseError("Missing location header in server response")
            val responseUri = try {
                // Parsing with java.net.URI first makes a malformed Location value raise
                // URISyntaxException, which is reported as an invalid server response.
                Uri.parse(URI(locationUri).toString())
            } catch (u: URISyntaxException) {
                throw InvalidServerResponseError(u.toString())
            }
            val responseIntent = when {
                responseUri.queryParameterNames.contains("error") -> {
                    AuthorizationException.fromOAuthRedirect(responseUri).toIntent()
                }
                else -> {
                    val response = AuthorizationResponse.Builder(authorizationRequest)
                        .fromUri(responseUri).build()
                    val inResponseTo = authorizationRequest.state
                    // A response state with no request state, or a request state the response does
                    // not echo, both become STATE_MISMATCH; matching states or both null pass.
                    when {
                        inResponseTo == null && response.state != null -> {
                            AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.toIntent()
                        }
                        inResponseTo != null && inResponseTo != response.state -> {
                            AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.toIntent()
                        }
                        else -> {
                            response.toIntent().apply { setData(responseUri) }
                        }
                    }
                }
            }
            // The response intent is the fill-in, merged into the mutable callback intent before
            // TokenRequestService receives it.
            callbackPendingIntent.send(activity, 0, responseIntent)
        } else {
            // Warm up a custom tab session with the authorization URI
            val uris = arrayOf(
                authorizationRequest.toUri()
            )
            var session: CustomTabsSession? = null
            // If the custom tab client is not connected, session stays null and the tab opens
            // without warm-up.
            customTabManager.client?.newSession(null)?.let { newSession ->
                if (uris.isNotEmpty()) {
                    val otherUris = if (uris.size <= 1) {
                        emptyList()
                    } else {
                        (1 until uris.size).map { index ->
                            Bundle().apply {
                                putParcelable("android.support.customtabs.otherurls.URL", uris[index])
                            }
                        }
                    }
                    newSession.mayLaunchUrl(uris[0], null, otherUris)
                }
                session = newSession
            }
            val customTabsIntent = CustomTabsIntent.Builder(session)
                .setToolbarColor(Color.BLACK)
                .build()
            // Marks this app's package as the referrer the browser sees.
            customTabsIntent.intent.putExtra(
                Intent.EXTRA_REFERRER,
                Uri.parse("android-app://" + sessionManager.context.applicationContext.packageName)
            )
            // Browsers flagged for custom tabs get a clone of the tab intent and others a plain
            // VIEW intent; either is pinned to the chosen browser's package when one is set.
            val intent = when {
                (browserLauncher.browser as BrowserDescriptor?)?.useCustomTab == true -> customTabsIntent.intent.clone() as Intent
                else -> Intent(Intent.ACTION_VIEW)
            }.apply {
                data = authorizationRequest.toUri()
            }
            (browserLauncher.browser as BrowserDescriptor?)?.let {
                intent.setPackage(it.packageName)
            }
            val managementIntent = Intent(activity, AuthorizationManagementActivity::class.java).apply {
                putExtra("authIntent", intent)
                putExtra("authRequest", authorizationRequest.jsonSerialize().toString())
                putExtra("authRequestType", "authorization")
                // Completion and cancellation go to the same PendingIntent, so TokenRequestService
                // handles both outcomes.
                putExtra("completeIntent", callbackPendingIntent)
                putExtra("cancelIntent", callbackPendingIntent)
            }
            activity.startActivity(managementIntent)
        }
    }
}
