/*
 * Tracks playback errors for one stream and turns them into queued events, using timers posted to
 * a private handler thread plus a java.util.Timer for slow start. playbackError is the entry
 * point: it counts errors per playback second, posts a runnable that reports the second's errors
 * at the next second boundary, and arms an entry timer that enters persist mode if another error
 * arrives before it fires. In persist mode a continue timer repeatedly reports the accumulated
 * counters, and an exit timer, restarted by every new error, ends persist mode with a cleared
 * event. The counters are read and written both by playbackError and by the runnables on the
 * handler thread, and resetVariables zeroes them and quits that thread's looper.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each instance is bound to one Stream and owns one HandlerThread, started in the constructor and
 * ended by resetVariables.
 */
final class StreamErrorHandler {

    private static final String                    TAG                      = "StreamErrorHandler";
    // playback position of the last error that opened a new playback second
    private              long                      lastSingleErrorTime      = Long.MIN_VALUE;
    // the number of errors for single and continue error events
    public               int                       continueErrorCount       = 0;
    // the number of seconds in error for single and continue error events
    public               int                       continueSecondsInError   = 0;
    // the number of errors in the current playback second
    private              int                       inSecondErrorCount       = 0;
    // the number of errors from playback start
    public               int                       totalErrorCount          = 0;
    // the number of seconds in error from playback start
    public               int                       totalSecondsInError      = 0;
    // The number of errors for the last error surface
    private              int                       lastErrorsCount          = 0;
    /**
     * eventStart of the most recent error, passed as the offset of the persist, continue and
     * cleared events.
     */
    private              long                      lastErrorEventOffset     = 0L;
    public               long                      stallTime                = 0L;
    // time of the last playback error
    public               long                      lastErrorStart           = 0L;
    public               long                      frameErrorCount          = 0L;
    // ID of the last playback error
    private              int                       lastErrorType            = 0;
    // type of the last playback error
    private              Monitor.PlaybackErrorType lastPlaybackErrorType    = null;
    /**
     * True from scheduling the slow-start task until it runs or stopSlowStartTimer is called.
     */
    public               boolean                   slowStartTimersStarted   = false;
    /**
     * The timer runnables are kept so removeCallbacks can find the exact instance; each restart
     * replaces the field with a new one.
     */
    private              ContinueErrorsRunnable    continueErrorsRunnable;
    private              EntryErrorsRunnable       entryErrorsRunnable;
    private              ExitErrorsRunnable        exitErrorsRunnable;
    private              Stream                    stream;
    private              Context                   context;
    private              Timer                     slowStartTimer;
    // did a no-service event occur
    public               boolean                   noServiceErrorSent       = false;
    // the time the no-service event occurred
    public               long                      noServiceTime            = 0L;
    /**
     * While true, further errors outside persist mode only mark the pending entry timer instead of
     * posting another one.
     */
    private              boolean                   isEntryTimerScheduled    = false;
    /**
     * All entry, exit, continue and single-error runnables run serially on this handler's thread.
     */
    private              Handler                   errorHandler;
    /**
     * Set when persist mode starts or continues and cleared by stopErrorPersist; while set, errors
     * restart the exit timer instead of posting single-error reports.
     */
    public               boolean                   isInErrorPersist         = false;

    public StreamErrorHandler(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;

        // The thread must be started before getLooper, which blocks until the looper exists.
        HandlerThread errorHandlerThread = new HandlerThread("ErrorHandlerThread");
        errorHandlerThread.start();
        this.errorHandler = new Handler(errorHandlerThread.getLooper());
    }

    private void cancelContinueErrorTimer() {
        if (this.continueErrorsRunnable != null) {
            this.cancelErrorTimer(this.continueErrorsRunnable);
        }
    }

    private void cancelEnterErrorTimer() {
        if (this.entryErrorsRunnable != null) {
            this.cancelErrorTimer(this.entryErrorsRunnable);
            this.entryErrorsRunnable = null;
        }
    }

    /**
     * removeCallbacks drops only pending posts of this instance; a runnable that is already
     * running is not interrupted.
     */
    private void cancelErrorTimer(Runnable errorHandlerRunnable) {
        if (errorHandlerRunnable != null) {
            Log.d(TAG, "Errors: " + errorHandlerRunnable.getClass().getSimpleName() + " CANCELLED");
            this.errorHandler.removeCallbacks(errorHandlerRunnable);
        }
    }

    /**
     * Runs when the continue timer fires: it reports the counters gathered since the last report
     * and reschedules itself, so it repeats every delay_error_continue ms until stopErrorPersist
     * cancels it.
     */
    private void continueErrorPersist() {
        this.checkTotalAndContinueCounters();
        this.startSvcErrorPersist(this.continueSecondsInError, this.continueErrorCount, this.lastErrorEventOffset);
        this.restartContinueErrorTimer();
        this.isInErrorPersist = true;
        Log.d(TAG, "persist mode continued");
    }

    private void restartContinueErrorTimer() {
        this.cancelErrorTimer(this.continueErrorsRunnable);
        this.continueErrorsRunnable = new ContinueErrorsRunnable();
        // The delay is read from configuration on every restart, so a new value applies to the
        // next schedule.
        long delay = this.stream.configuration.getLong("delay_error_continue");
        this.errorHandler.postDelayed(this.continueErrorsRunnable, delay);
        Log.d(TAG, "ContinueError: scheduled (" + delay + ")");
    }

    private void restartExitErrorTimer() {
        this.cancelErrorTimer(this.exitErrorsRunnable);
        this.exitErrorsRunnable = new ExitErrorsRunnable();
        long delay = this.stream.configuration.getLong("delay_error_exit");
        this.errorHandler.postDelayed(this.exitErrorsRunnable, delay);
        Log.d(TAG, "ExitErrors: scheduled (" + delay + ")");
    }

    /**
     * Once this flag is set, playbackError ignores errors until resetVariables clears it.
     */
    private void sendNoServiceEvent(long offset) {
        this.noServiceErrorSent = true;
        EventQueue.getInstance().add(EventsFactory.create(this.context, this.stream.configuration, 294, System.currentTimeMillis(), null, this.stream.getRegisters(), offset));
    }

    /**
     * A persist request made on the runnable being replaced is copied to the new one, so
     * restarting the timer does not lose it.
     */
    private void startEntryErrorTimer() {
        boolean startPersist = this.entryErrorsRunnable != null && this.entryErrorsRunnable.isPersistModeRequested();
        this.cancelErrorTimer(this.entryErrorsRunnable);
        this.entryErrorsRunnable = this.new EntryErrorsRunnable();
        if (startPersist) {
            this.entryErrorsRunnable.requestPersistMode();
        }

        long delay = this.stream.configuration.getLong("delay_error_entry");
        this.errorHandler.postDelayed(this.entryErrorsRunnable, delay);
        Log.d(TAG, "EntryErrors: scheduled (" + delay + ")");
    }

    /**
     * Without a persist request nothing happens, and the errors of the entry window are reported
     * only through the single-error runnables. When entering, the continue counters are zeroed and
     * the first persist event carries zero seconds and errors.
     */
    private void startErrorPersist(boolean startPersist) {
        if (startPersist && !(this.stream.playback.playbackSettleTimerStarted)) {
            this.continueSecondsInError = 0;
            this.continueErrorCount = 0;
            this.startSvcErrorPersist(0, 0, this.lastErrorEventOffset);
            this.restartExitErrorTimer();
            this.restartContinueErrorTimer();
            this.isInErrorPersist = true;
            Log.d(TAG, "persist mode started");
        }
    }

    /**
     * The event values are {0, secondsInError, errorsCount}. Counters are zeroed only when the
     * event is actually sent, so while the settle timer runs they keep accumulating into the next
     * report.
     */
    private void startSvcErrorPersist(int secondsInError, int errorsCount, long offset) {
        if (!(this.stream.playback.playbackSettleTimerStarted)) {
            EventQueue instance = EventQueue.getInstance();
            SendEvent svcErrorPersistEvent = EventsFactory.create(
                    this.context,
                    this.stream.configuration,
                    397,
                    System.currentTimeMillis(),
                    new long[]{0L, secondsInError, errorsCount},
                    this.stream.getRegisters(),
                    offset);
            instance.add(svcErrorPersistEvent);
            this.continueSecondsInError = 0;
            this.continueErrorCount = 0;
        }

    }

    /**
     * The event values are {errorType, 1, errorsCount, playbackErrorType value}, with 0 for a null
     * playbackErrorType. The flag addition depends on the stream type, and other types add none.
     */
    private void startSvcErrorSingle(int errorType, Monitor.StreamType streamType, Monitor.PlaybackErrorType playbackErrorType, int errorsCount, long offset) {
        if (!(this.stream.playback.playbackSettleTimerStarted)) {
            long playbackErrorTypeValue = playbackErrorType == null ? 0L
                    : playbackErrorType.getValue();
            SendEvent svcErrorSingleEvent = EventsFactory.create(this.context, this.stream.configuration, 396, System.currentTimeMillis(), new long[]{errorType, 1L, errorsCount, playbackErrorTypeValue}, this.stream.getRegisters(), offset);

            switch (streamType) {
                case AUDIO:
                    svcErrorSingleEvent.setFlagsAddition(128L);
                    break;
                case VIDEO:
                    svcErrorSingleEvent.setFlagsAddition(129L);
                    break;
                case AUDIO_VIDEO:
                    svcErrorSingleEvent.setFlagsAddition(130L);
                    break;
                default:
                    break;
            }

            EventQueue.getInstance().add(svcErrorSingleEvent);
        } else {
            Log.d(TAG, "single error cancelled because playbackSettleTimerStarted");
        }

    }

    /**
     * Same value layout as the persist event, and the continue counters are zeroed only when the
     * event is sent.
     */
    private void startSvrErrorCleared(int secondsInError, int errorsCount, long offset) {
        if (!(this.stream.playback.playbackSettleTimerStarted)) {
            EventQueue instance = EventQueue.getInstance();
            SendEvent svrErrorClearedEvent = EventsFactory.create(this.context, this.stream.configuration, 398, System.currentTimeMillis(), new long[]{0L, secondsInError, errorsCount}, this.stream.getRegisters(), offset);
            instance.add(svrErrorClearedEvent);
            this.continueSecondsInError = 0;
            this.continueErrorCount = 0;
        }

    }

    public void cancelExitErrorTimer() {
        if (this.exitErrorsRunnable != null) {
            this.cancelErrorTimer(this.exitErrorsRunnable);
        }
    }

    /**
     * Keeps each seconds counter at zero while its error count is zero. For example, an error with
     * errorsCount 0 in a new second raises continueSecondsInError from 0 to 1, but
     * continueErrorCount stays 0, so this resets the seconds back to 0.
     */
    public void checkTotalAndContinueCounters() {
        if (this.continueErrorCount == 0) {
            this.continueSecondsInError = 0;
        }

        if (this.totalErrorCount == 0) {
            this.totalSecondsInError = 0;
        }

    }

    /**
     * Handles a playback error.
     *
     * @param errorType         Error ID
     * @param streamType        stream type (audio or video)
     * @param playbackErrorType type of the playback error
     * @param errorsCount       number of errors in the error surface
     * @param eventStart        event offset
     */
    public void playbackError(final int errorType, final Monitor.StreamType streamType, final Monitor.PlaybackErrorType playbackErrorType, final int errorsCount, final long eventStart) {
        final long playbackErrorTime = System.currentTimeMillis();
        // Recorded even when the error is skipped because a no-service event was sent.
        this.lastErrorStart = playbackErrorTime;
        if (!noServiceErrorSent) {
            MonitorLog.info(context, this.stream.configuration, "Event add: playback_error", "reason=" + errorType + " PlaybackErrorType=" + playbackErrorType);

            // Outside persist mode: schedules the entry timer, or requests persist mode
            // if the entry timer is already scheduled
            if (!this.isInErrorPersist) {
                // The first error starts the entry window; a further error before the entry timer
                // fires marks it so persist mode begins when it expires.
                if (!this.isEntryTimerScheduled) {
                    this.startEntryErrorTimer();
                    this.isEntryTimerScheduled = true;
                } else if (this.entryErrorsRunnable != null) {
                    this.entryErrorsRunnable.requestPersistMode();
                }
            }

            this.lastErrorType = errorType;
            this.stream.playback.lastStreamType = streamType;
            this.lastPlaybackErrorType = playbackErrorType;
            this.lastErrorsCount = errorsCount;

            // Increase error counters
            this.continueErrorCount += errorsCount;
            this.totalErrorCount += errorsCount;

            // Counts accumulate whether or not persist mode is active, and are reported by
            // whichever event fires next.
            this.lastErrorEventOffset = eventStart;

            // Position and lastSingleErrorTime are compared by whole seconds. For example, 4200
            // and 4950 both give 4, so the second error counts as the same second. The initial
            // Long.MIN_VALUE gives a quotient no real position matches, so the first error always
            // opens a new second.
            long playbackOffset = stream.playback.getCurrentPlaybackPosition(playbackErrorTime);
            // If the last error occurred in the same playback second:
            // - if error persist started - reset exit errors timer
            // - otherwise add the errors to this second's count
            if (playbackOffset / 1000L == this.lastSingleErrorTime / 1000L) {
                Log.d(TAG, "not first error in this playback second");
                // Each error postpones the exit timer, so persist mode ends only after
                // delay_error_exit ms pass with no error.
                if (this.isInErrorPersist) {
                    this.restartExitErrorTimer();
                } else {
                    this.inSecondErrorCount += errorsCount;
                }
            } else {
                // If the first error in this second
                Log.d(TAG, "first error in this playback second");
                this.lastSingleErrorTime = playbackOffset;
                this.continueSecondsInError++;
                this.totalSecondsInError++;

                this.checkTotalAndContinueCounters();

                if (this.isInErrorPersist) {
                    this.restartExitErrorTimer();
                } else {
                    // Set amount of errors in this second
                    inSecondErrorCount = errorsCount;

                    // Starts (non-cancellable) timer to submit the single error at the next playback second
                    final long timeToNextSecond = 1000L - playbackOffset % 1000L;
                    Log.d(TAG, "single error post delayed " + timeToNextSecond);
                    // Nothing keeps a reference to this runnable, so the cancel methods cannot
                    // remove it. It always fires unless resetVariables ends the handler thread
                    // first.
                    errorHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "single error timer fired");
                            // inSecondErrorCount is read when the runnable fires, so it includes
                            // errors added later in the same second; it is then zeroed for the
                            // next second.
                            startSvcErrorSingle(errorType, streamType, playbackErrorType, inSecondErrorCount, eventStart);
                            inSecondErrorCount = 0;
                        }

                    }, timeToNextSecond);
                }
            }
        } else {
            MonitorLog.info(this.context, this.stream.configuration, "Event playback_error skipped: no_service event was sent");
        }
    }

    /**
     * Clears every counter and flag and cancels the timers, ending with the handler's looper
     * quitting, after which runnables posted to errorHandler do not run.
     */
    public void resetVariables() {
        this.stallTime = 0L;
        this.frameErrorCount = 0L;
        this.lastErrorStart = 0L;
        this.stopSlowStartTimer();
        this.slowStartTimer = null;
        this.slowStartTimersStarted = false;
        this.lastSingleErrorTime = Long.MIN_VALUE;
        this.lastErrorType = 0;
        this.lastPlaybackErrorType = null;
        this.continueErrorCount = 0;
        this.inSecondErrorCount = 0;
        this.totalSecondsInError = 0;
        this.continueSecondsInError = 0;
        this.totalErrorCount = 0;
        this.lastErrorEventOffset = 0L;
        // The entry, exit and continue timers are cancelled. A single-error runnable that is
        // already posted is not removed by this, but is dropped when the looper quits below.
        this.cancelEnterErrorTimer();
        this.isEntryTimerScheduled = false;
        this.cancelExitErrorTimer();
        this.cancelContinueErrorTimer();
        this.noServiceErrorSent = false;
        this.noServiceTime = 0L;
        this.lastErrorsCount = 0;
        // The stream is freed after this reset, so its error thread ends with it.
        this.errorHandler.getLooper().quitSafely();
    }

    /**
     * Any earlier slow-start timer is cancelled first, and a new Timer is created because a
     * cancelled Timer cannot schedule again. A delay of zero or less leaves slow start off.
     */
    public void startSlowStartTimer() {
        Log.d(TAG, "SlowStart: startSlowStartTimer() called");
        this.stopSlowStartTimer();
        long delay = this.stream.configuration.getLong("delay_slow_start");
        if (0L < delay) {
            this.slowStartTimersStarted = true;
            this.slowStartTimer = new Timer();
            this.slowStartTimer.schedule(new SlowStartTask(), delay);
        } else {
            Log.d(TAG, "SlowStart: SlowStartTimer does not started: error delay");
        }
    }

    /**
     * Reports the counters gathered since the last persist or continue report as a cleared event,
     * then stops the continue timer so no further continue reports follow.
     */
    public void stopErrorPersist() {
        this.checkTotalAndContinueCounters();
        this.startSvrErrorCleared(this.continueSecondsInError, this.continueErrorCount, this.lastErrorEventOffset);
        this.cancelErrorTimer(this.continueErrorsRunnable);
        this.isInErrorPersist = false;
        Log.d(TAG, "persist mode stopped");
    }

    /**
     * The flag is cleared even when no timer exists, so a task that already ran and one never
     * scheduled both leave it false.
     */
    public void stopSlowStartTimer() {
        Log.d(TAG, "SlowStart: stopSlowStartTimer() called");
        this.slowStartTimersStarted = false;
        if (this.slowStartTimer != null) {
            this.slowStartTimer.cancel();
            this.slowStartTimer.purge();
        }

    }

    /**
     * ContinueErrorsRunnable. Persist mode is continued when this timer expires.
     */
    public class ContinueErrorsRunnable implements Runnable {

        private ContinueErrorsRunnable() {}

        @Override
        public void run() {
            Log.d(TAG, "ContinueErrors: fired (continueErrorPersist)");
            continueErrorPersist();
        }
    }

    /**
     * EntryErrorsRunnable. Persist mode is started when this timer expires, if requested.
     */
    public class EntryErrorsRunnable implements Runnable {

        /**
         * Set by requestPersistMode when another error arrives before this runnable fires; read
         * and cleared in run.
         */
        public boolean startPersist = false;

        private EntryErrorsRunnable() {}

        /**
         * Checks if persist mode is requested for this timer
         *
         * @return true if yes, false if no
         */
        public boolean isPersistModeRequested() {
            return this.startPersist;
        }

        /**
         * Sets startPersist to true.
         */
        public void requestPersistMode() {
            Log.d(TAG, "EntryErrors: persist mode requested");
            this.startPersist = true;
        }

        @Override
        public void run() {
            Log.d(TAG, "EntryErrors: fired (startErrorPersist or exit)");
            // Cleared before entering persist mode, so if persist mode is not entered, the next
            // error posts a fresh entry timer.
            isEntryTimerScheduled = false;
            startErrorPersist(this.startPersist);
            this.startPersist = false;
        }
    }

    /**
     * ExitErrorsRunnable. Persist mode is stopped when this timer expires.
     */
    public class ExitErrorsRunnable implements Runnable {

        private ExitErrorsRunnable() {}

        @Override
        public void run() {
            Log.d(TAG, "ExitErrors: fired (stopErrorPersist)");
            stopErrorPersist();
        }
    }

    public class SlowStartTask extends TimerTask {

        private SlowStartTask() {}

        /**
         * Runs on the Timer's own thread, not the handler thread. It reports only when playback
         * has not started, no no-service event was sent yet and the media type is known.
         */
        @Override
        public void run() {
            slowStartTimersStarted = false;
            if (!stream.playback.playbackWasStarted && !noServiceErrorSent && stream.playback.mediaType != null) {

                noServiceTime = System.currentTimeMillis();
                // PVR and NETWORK_PVR send the same event; linear, broadcast and any other media
                // type fall to the default event.
                switch (stream.playback.mediaType) {
                    case PVR:
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration,
                                391, System.currentTimeMillis(), null, stream.getRegisters()));
                        break;
                    case ON_DEMAND:
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration,
                                253, System.currentTimeMillis(), null, stream.getRegisters()));
                        break;
                    case NETWORK_PVR:
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration,
                                391, System.currentTimeMillis(), null, stream.getRegisters()));
                        break;
                    case LINEAR_CHANNEL:
                    case BROADCAST_CHANNEL:
                    default:
                        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration,
                                163, System.currentTimeMillis(), null, stream.getRegisters()));
                        break;
                }

                Log.d(TAG, "SlowStart: SlowStartTimer event added");
                // Sets noServiceErrorSent, after which playbackError skips all errors until
                // resetVariables.
                sendNoServiceEvent(stream.offset);
            }

        }
    }
}
