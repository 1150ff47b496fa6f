/*
 * Error TokenRequestService returns when the user cancels the authorization flow.
 */
package one.auth

class UserCancelledError(message: String, cause: Throwable? = null) : Error(message, cause)
