/*
 * Defines the sink for the agent's log output: entries arrive as a list, each a DRMLogEntry filled
 * through initialize.
 */
package com.obmelia.drmagent;

import java.util.List;

/** Receives the agent's log entries, in batches, on the agent's log thread. */
public interface DRMLogCallback {

    /** One log entry; entries are pooled and reused once the callback returns. */
    class DRMLogEntry {
        public DRMLogLevel mLogLevel;
        public String mTag;
        public String mMessage;
        public long mTimestamp;

        /**
         * Overwrites all four fields, so a reused entry keeps nothing from its previous use; copy
         * what must outlive the callback.
         */
        public void initialize(DRMLogLevel logLevel, String tag, String message, long timestamp) {
            mLogLevel = logLevel;
            mTag = tag;
            mMessage = message;
            mTimestamp = timestamp;
        }

        @Override
        public String toString() {
            return mTimestamp + " " + mLogLevel + " " + mTag + ": " + mMessage;
        }
    }

    void processDRMLogEntries(List<DRMLogEntry> entries);
}
