package one.auth

import androidx.fragment.app.FragmentActivity

/**
 * Represents the flow of authentication of the SDK.
 */
interface AuthFlow {
	/**
	 * Starts the flow by creating and executing the new session.
	 */
	@Throws(BrowserNotFoundError::class, ServiceDiscoveryError::class)
	suspend fun startSession(request: SessionRequest, activity: FragmentActivity, options: MediationOptions)
	
	/**
	 * Finishes authentication when executing a redirect.
	 */
	suspend fun handleRedirect(pending: PendingSession): AuthSession
	
	/**
	 * Executes a request to the CAT backend.
	 */
	suspend fun createSession(request: SessionRequest): AuthSession
}
