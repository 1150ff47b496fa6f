package one.auth

/**
 * Represents the CAT session.
 *
 * @property request The session request.
 */
interface AuthSession {
	/**
	 * The request this session was created from.
	 */
	val request: SessionRequest
	
	/**
	 * Finishes the session.
	 */
	suspend fun finish()
	
	/**
	 * Aborts the session.
	 */
	suspend fun abort()
	
	/**
	 * Exchanges the artifact.
	 */
	suspend fun exchangeArtifact(artifact: ArtifactBuilder): ArtifactResponse
}
