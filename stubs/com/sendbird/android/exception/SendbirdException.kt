// Stands in for the chat SDK's public exception types (com.sendbird.android.exception.*), which no
// registry serves: a message, an optional cause and the SDK's numeric error code.
package com.sendbird.android.exception

open class SendbirdException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null,
    val code: Int = 0,
) : Exception(message, cause) {
    constructor(message: String?, code: Int) : this(message, null, code)
    constructor(cause: Throwable?, code: Int) : this(cause?.message, cause, code)
    constructor(cause: Throwable?) : this(cause?.message, cause, 0)
    constructor(code: Int, message: String?) : this(message, null, code)
}

class SendbirdConnectionRequiredException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800101)

class SendbirdConnectionCanceledException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800102)

class SendbirdInvalidArgumentsException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800110)

class SendbirdNetworkException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800120)

class SendbirdMalformedDataException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800130)

class SendbirdAckTimeoutException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800180)

class SendbirdConnectionClosedException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800200)

class SendbirdNotSupportedException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800400)

class SendbirdSessionRevokedException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 400309)
