/*
 * Failed-condition error with a fixed user-presence message and an optional cause.
 */
package one.auth

class UserPresenceRequiredError(cause: Throwable? = null) :
    FailedConditionError(
        message = "User presence is required to proceed with the operation",
        cause = cause,
    )
