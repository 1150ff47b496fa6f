/*
 * A state holder with one active flag, which reset clears.
 */
package app.flags

import state.StateHolder

open class BooleanFlag(var active: Boolean = false) : StateHolder {
    open fun reset() {
        active = false
    }
}
