/*
 * Adds a success result's value onto the given StringBuilder, which stays modified, and returns
 * everything the builder now holds as a String.
 */
package jp.co.valvilio.video.showtimeplayer.ui;

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult;

public final class SuccessMessageFormatter {

    public static String appendSuccess(TaskResult.Success success, StringBuilder sb) {
        sb.append(success.getValue());
        return sb.toString();
    }
}
