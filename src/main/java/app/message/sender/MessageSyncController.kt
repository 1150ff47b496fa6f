package app.message.sender

/**
 * Controls message synchronization for the channels in the sync list, as a group or one by one.
 */
interface MessageSyncController {

    /**
     * Starts message synchronization of all channels included in sync list.
     */
    fun start()

    /**
     * Stops message synchronization of all channels included in sync list.
     */
    fun stop()

    /**
     * @param channelUrls List of channels which will be disposed its message synchronization process.
     */
    fun dispose(channelUrls: Collection<String>)
}
