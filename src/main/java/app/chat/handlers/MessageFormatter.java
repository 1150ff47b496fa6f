/*
 * Appends a channel's description and a separator to the caller's builder, then returns the
 * builder's entire content.
 */
package app.chat.handlers;

import channel.BaseChannel;

public final class MessageFormatter {

    public static String formatWithSeparator(BaseChannel channel, StringBuilder builder, char separator) {
        builder.append(channel.describe());
        builder.append(separator);
        return builder.toString();
    }
}
