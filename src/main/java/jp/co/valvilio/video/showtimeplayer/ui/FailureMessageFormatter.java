package jp.co.valvilio.video.showtimeplayer.ui;

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult;

public final class FailureMessageFormatter {

    public static String appendFailure(TaskResult.Failure f, StringBuilder sb) {
        // Appends the failure's value to whatever the builder already holds and returns the full
        // contents.
        sb.append(f.getValue());
        return sb.toString();
    }
}
