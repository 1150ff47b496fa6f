/*
 * Concatenates three values into a new StringBuilder; null arguments are appended as the text
 * "null".
 */
package app.chat.handlers;

public final class StringAppender {

    public static StringBuilder joinThree(String left, ChannelKey middle, String right) {
        StringBuilder builder = new StringBuilder();
        builder.append(left);
        builder.append(middle);
        builder.append(right);
        return builder;
    }
}
