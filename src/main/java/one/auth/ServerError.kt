/*
 * Network error for a failed server request; a null message becomes text citing the status code.
 */
package one.auth

class ServerError(status: Int, cause: Throwable? = null, message: String? = null) :
    NetworkError(message ?: "The server failed to handle the request (status code = $status)", cause)
