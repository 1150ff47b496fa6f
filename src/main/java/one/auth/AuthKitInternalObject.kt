package one.auth

/** Marks SDK types that apps reach only through the SDK's builders. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class AuthKitInternalObject
