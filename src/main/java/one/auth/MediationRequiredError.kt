/*
 * Failed-condition error saying mediation is required, which makes it a RequestError as well.
 */
package one.auth

class MediationRequiredError(
    error: String,
    cause: Throwable? = null,
) : FailedConditionError(error, cause)
