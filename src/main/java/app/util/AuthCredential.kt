/*
 * Holds one of two credential shapes as either Left or Right.
 */
package app.util

/**
 * What the socket logs in with: Left holds the user id and access token, Right a session key.
 */
sealed class AuthCredential<out L, out R> {
    abstract val value: Any?

    val left: L? get() = (this as? Left)?.value
    val right: R? get() = (this as? Right)?.value

    class Left<out L>(override val value: L) : AuthCredential<L, Nothing>() {
        override fun toString(): String = "Left($value)"
    }

    class Right<out R>(override val value: R) : AuthCredential<Nothing, R>() {
        override fun toString(): String = "Right($value)"
    }
}
