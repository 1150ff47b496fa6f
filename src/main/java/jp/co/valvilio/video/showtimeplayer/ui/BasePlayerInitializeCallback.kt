/*
 * Wraps a fragment as a function over a List<Any>; every call forwards the values unchanged to a
 * new InitializePlayerAction.
 */
package jp.co.valvilio.video.showtimeplayer.ui


/**
 * Gets the host activity and the play info, both present, and sets the player up with them.
 */
class BasePlayerInitializeCallback(private val fragment: BasePlayerViewFragment) : (List<Any>) -> Unit {
    override fun invoke(values: List<Any>) {
        InitializePlayerAction(fragment).invoke(values)
    }
}
