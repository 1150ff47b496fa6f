package jp.co.valvilio.video.showtimeplayer.util.exolibrary

/**
 * A time bar that shows a current position, a buffered position, a duration and ad markers.
 */
interface TimeBar {
    /**
     * Sets the duration for the presentation.
     *
     * @param duration The duration for the presentation, in milliseconds.
     */
    fun setDuration(duration: Long)

    /**
     * Sets the position.
     *
     * @param position The current position to display, in milliseconds.
     */
    fun setPosition(position: Long)

    /**
     * Sets the buffered position.
     *
     * @param bufferedPosition The current buffered position to display, in milliseconds.
     */
    fun setBufferedPosition(bufferedPosition: Long)

    /**
     * Set the times of ad break groups.
     *
     * @param adBreakTimesMs The times of ad break groups, in milliseconds, or null if no ad break
     * groups are defined.
     * @param playedAdGroups Whether each ad group at the corresponding index of `adBreakTimesMs`
     * has been played.
     * @param adGroupCount The number of ad break groups, including played ones.
     */
    fun setAdGroupTimesMs(
        adBreakTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int,
    )

    /**
     * Adds a [OnScrubListener] to receive updates on the user moving the scrubber.
     *
     * @param listener The listener.
     */
    fun addListener(listener: OnScrubListener)

    /**
     * Sets whether the time bar should be enabled.
     *
     * @param enabled Whether the time bar should be enabled.
     */
    fun setEnabled(enabled: Boolean)

    /** A listener for updates on the user moving the scrubber.  */
    interface OnScrubListener {
        /**
         * Called when the user starts moving the scrubber.
         *
         * @param timeBar The time bar.
         * @param position The position of the scrubber.
         */
        fun onScrubStart(timeBar: TimeBar?, position: Long)

        /**
         * Called when the user moves the scrubber.
         *
         * @param timeBar The time bar.
         * @param position The position of the scrubber.
         */
        fun onScrubMove(timeBar: TimeBar?, position: Long)

        /**
         * Called when the user stops moving the scrubber.
         *
         * @param timeBar The time bar.
         * @param position The position of the scrubber.
         * @param canceled Whether scrubbing was canceled and the position shouldn't be applied.
         */
        fun onScrubStop(timeBar: TimeBar?, position: Long, canceled: Boolean)
    }
}
