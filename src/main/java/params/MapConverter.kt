package params

/** Prepares extra authorization parameters for the OpenID client. */
object MapConverter {
    /** Parameters the authorization request builder sets itself and refuses as extras. */
    val BUILT_IN_PARAMS = setOf(
        "client_id", "code_challenge", "code_challenge_method", "display", "login_hint", "prompt",
        "ui_locales", "redirect_uri", "response_mode", "response_type", "scope", "state", "claims",
        "claims_locales",
    )

    /** The entries whose keys are not in [builtIn]. */
    fun stringMapToUriMap(parameters: Map<String, String>, builtIn: Set<String>): Map<String, String> =
        parameters.filterKeys { it !in builtIn }
}
