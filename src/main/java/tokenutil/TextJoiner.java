/*
 * Builds a new StringBuilder holding the text followed by one character, ready for further
 * appends.
 */
package tokenutil;

public final class TextJoiner {
    public static StringBuilder concatWithChar(String text,
                                        char ch) {
        return new StringBuilder()
                .append(text)
                .append(ch);
    }
}
