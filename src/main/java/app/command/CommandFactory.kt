/*
 * Builds one received command per call and may throw SendbirdException.
 */
package app.command

import com.sendbird.android.exception.SendbirdException

interface CommandFactory {
    @Throws(SendbirdException::class)
    fun createCommand(): ReceiveSBCommand
}
