package log.bridge

import logging.Logger

/**
 * Forwards each message, including null, unchanged to the shared Logger instance.
 */
internal class LogBridgeListener : PollData.DaoAction {
    override fun log(s: String?) {
        Logger.instance.print(s)
    }
}
