/*
 * Keeps four loosely typed slots whose contents depend on the constructor used. The first
 * constructor stores a URL, a message, a class name and a request target. The second stores an
 * Android context, a client context and a new EventCacheStore. The third captures a throwable's
 * message, class name, trimmed stack trace and cause chain.
 */
package app.config

import android.content.Context
import app.chat.ClientContext
import app.eventcache.EventCacheStore
import java.net.URL
import remote.RequestTarget

open class PushHelper {
	var message: String?
	val className: Any?
	val stackTrace: Any?
	val cause: Any?

	constructor(url: URL?, message: String?, className: String?, cause: RequestTarget?) {
		this.message = message
		this.className = className
		this.stackTrace = url
		this.cause = cause
	}

	open fun containsDeviceTokenKey(delegate: List<String>): Boolean {
		// Exact, case-sensitive match against the list entries.
		return delegate.contains("sdk_device_token_cache")
	}

	constructor(
			applicationContext: Context,
			context: ClientContext,
	) {
		this.className = applicationContext
		this.stackTrace = context
		this.cause = EventCacheStore(applicationContext)
		// message stays null here because this constructor carries no error text.
		this.message = null
	}

	constructor(throwable: Throwable, stackTraceTrimmer: StackTraceTrimmer) {
		this.message = throwable.localizedMessage
		this.className = throwable.javaClass.name
		this.stackTrace = stackTraceTrimmer.getTrimmedStackTrace(throwable.stackTrace)
		// Recurses down the cause chain, building one PushHelper per nested throwable until a
		// cause is null.
		this.cause = throwable.cause?.let { PushHelper(it, stackTraceTrimmer) }
	}
}
