/*
 * Appends a failure's value to a caller-owned StringBuilder and returns the builder's full text,
 * e.g. "Error: " plus "timeout" gives "Error: timeout".
 */
package jp.co.valvilio.video.showtimeplayer.ui;

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult;

public final class FailureMessageFormatter {

    public static String appendFailure(TaskResult.Failure failure, StringBuilder sb) {
        sb.append(failure.getValue());
        return sb.toString();
    }
}
