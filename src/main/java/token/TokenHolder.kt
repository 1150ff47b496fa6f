package token

/** A token string with a numeric value to fall back on when the token is absent. */
class TokenHolder(var token: String? = null, var fallbackValue: Long? = null)
