/*
 * Maps each entry to its JSON claim key, for example SUBJECT to "sub" and BIRTH_DATE to
 * "birthdate", which is the key that the Claim interface needs.
 */
package r10.one.auth.idtoken

/** The standard OpenID Connect claims the SDK signs into session metadata. */
enum class IdTokenClaim(override val key: String) : Claim {
    ISSUER("iss"),
    SUBJECT("sub"),
    AUDIENCE("aud"),
    DISPLAY_NAME("name"),
    GIVEN_NAMES("given_name"),
    FAMILY_NAMES("family_name"),
    MIDDLE_NAMES("middle_name"),
    EMAIL("email"),
    EMAIL_VERIFIED("email_verified"),
    BIRTH_DATE("birthdate"),
    PHONE_NUMBER("phone_number"),
    PHONE_NUMBER_VERIFIED("phone_number_verified"),
}
