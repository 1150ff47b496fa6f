/*
 * Contract for handling a command and invoking the callback once the handling is finished.
 */
package events.dispatch

import app.command.Command

interface CommandHandler {
    fun handle(command: Command, callback: () -> Unit)
}
