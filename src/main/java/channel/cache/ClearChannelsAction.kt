package channel.cache

object ClearChannelsAction: PollData.DaoAction {
    /**
     * Only valid on a ChannelDao; any other BaseDao throws ClassCastException. The result is
     * always true.
     */
    override fun runOn(pDao: BaseDao<*>): Any {
        (pDao as ChannelDao).clear()

        return true
    }
}
