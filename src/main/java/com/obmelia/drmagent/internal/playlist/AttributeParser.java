/*
 * Parses an HLS-style attribute list, the text after the first colon of a tag line, into an
 * ordered map from name to Attribute, which holds the name, the value and the raw text. parse
 * drives a byte-level state machine in readToken: each call returns one token, sets valueType and
 * moves state on, and parse pairs each name token with the value token after it. The instance
 * fields hold per-call state, so one instance must not run two parses at once. The static helpers
 * read values back out of the returned map.
 */
package com.obmelia.drmagent.internal.playlist;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PushbackInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AttributeParser
{
    private static String TAG = "PlaylistAttributeParser";

    /**
     * Looks the name up with get, so a missing name throws. A present name returns its value,
     * which is null for a bare attribute such as "A" in "A,B". A null map, which parse returns for
     * an empty list, throws NullPointerException.
     */
    public static String requireAttribute(final Map<String, HlsPlaylist2.Attribute> attributes, final String name) {
        final HlsPlaylist2.Attribute attribute = attributes.get(name);
        if (attribute == null) {
            throw new DRMAgentException(String.format("Required attribute %s was not found in attribute list", name), DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR);
        }
        return attribute.value;
    }

    /**
     * Enumeration for the value types allowed.
     */
    public static final class ValueType {

        /**
         * Int codes that readToken stores in valueType for the token it returns. parse only tells
         * NAME apart from all the others.
         */
        public static final int NAME = 1;
        public static final int QUOTED = 2;
        public static final int DECIMAL = 3;
        public static final int HEX = 4;
        public static final int FLOATING = 5;
        public static final int ENUMERATION = 6;
        public static final int HEX_PREFIX = 7;

        private static final int[] VALUES = new int[]{1, 2, 3, 4, 5, 6, 7};

        /**
         * Returns a copy so callers cannot change the shared VALUES array.
         */
        public static int[] values() {
            return (int[]) VALUES.clone();
        }

        /**
         * Default empty constructor.
         */
        protected ValueType() {
        }
    }

    /**
     * readToken has cases only for START, NAME, VALUE, QUOTED_STRING, DECIMAL_INT, HEX_INT and
     * ENUMERATION; any other state reaching it throws.
     */
    public enum ParserState {
        START, NAME, VALUE, QUOTED_STRING, DECIMAL_INT, HEX_INT, FLOATING_POINT, ENUMERATION, RESOLUTION, END;
    }

    /**
     * Text of the current value as written: quotes are kept for quoted strings, separators are
     * left out.
     */
    private StringBuilder raw;
    private PushbackInputStream input;
    private Map<String, HlsPlaylist2.Attribute> attributes;
    private ParserState state;
    /**
     * Set by each readToken call and read by parse right after it; it is 0 when the token is the
     * null that marks the end.
     */
    private int valueType;

    public final Map<String, HlsPlaylist2.Attribute> parse(final String input) {

        try {

            // With no colon, indexOf gives -1, so the whole string is parsed. For example
            // "#EXT-X-KEY:METHOD=AES-128" becomes "METHOD=AES-128".
            final String byteString = input.substring(input.indexOf(":") + 1);
            // The pushback buffer holds 2 because the VALUE state unreads two bytes. Bytes come
            // from the platform charset, and each byte is read back as one char.
            this.input = new PushbackInputStream(new ByteArrayInputStream(byteString.getBytes()), 2);

            state = ParserState.START;
            // The map is created only on the first addAttribute, so input with no attributes, such
            // as "#TAG:", returns null rather than an empty map.
            attributes = null;

            String name = null;
            String value = readToken();

            // Created after the first token, because that token is always read in START and NAME,
            // which never touch raw. This also drops any text left over from an earlier call.
            raw = new StringBuilder();

            while (state != ParserState.END) {
                switch (valueType) {
                    case ValueType.NAME:

                        // A name token that leaves state at START ended at ',', ' ' or end of
                        // input rather than '=', so it is stored as a bare attribute with a null
                        // value. For "A,B", A is added here.
                        if (value != null && state == ParserState.START) {
                            addAttribute(value, null, raw.toString());
                            raw = new StringBuilder();
                        }

                        name = value;

                        break;

                    default:

                        // A value token pairs with the pending name; name is cleared so that a
                        // later value without a name reaches addAttribute's check.
                        addAttribute(name, value, raw.toString());
                        raw = new StringBuilder();
                        name = null;

                        break;
                }

                value = readToken();

            }

            // Covers input that ends while a name is pending. For "A=", VALUE hits the end, the
            // next token is null, and A is stored with a null value. A bare last name is simply
            // put again.
            if (name != null) {
                addAttribute(name, value, raw.toString());
            }

            return attributes;

        } catch (InterruptedIOException e) {
            // Restores the thread's interrupt flag before converting the exception, so callers can
            // still see the interrupt.
            Thread.currentThread().interrupt();
            e.getMessage();

            throw new DRMAgentException("Interrupted while parsing attributes for input: " + input,
                    DRMError.INTERRUPTED);
        } catch (IOException e) {
            e.getMessage();

            throw new DRMAgentException("Error parsing attributes for input: " + input, DRMError.IO_ERROR);
        }
    }

    /**
     * A repeated name replaces the earlier Attribute, and LinkedHashMap keeps the key at its first
     * position.
     */
    private void addAttribute(final String name, final String value, final String raw) {

        if (name == null) {
            throw new RuntimeException("Error setting up attribute - have value but no name: " + value);
        }

        if (attributes == null) {
            attributes = new LinkedHashMap<String, HlsPlaylist2.Attribute>();
        }

        attributes.put(name, new HlsPlaylist2.Attribute(name, value, raw));
    }

    /**
     * Reads one token from input, looping through state changes inside the call. It returns null
     * only on reaching END, which happens solely from START at end of input.
     */
    private String readToken() throws IOException {
        final StringBuffer b = new StringBuffer();
        char ch;
        int c;
        valueType = 0;
        while (true) {
            switch (state) {
                case START:
                    c = input.read();
                    ch = (char) c;

                    if ((ch == ' ' || ch == ',')) {
                        continue;
                    }

                    if (c != -1) {
                        state = ParserState.NAME;
                        // The byte is pushed back so that NAME reads it as the first character of
                        // the name.
                        input.unread(ch);
                        continue;
                    }

                    state = ParserState.END;
                    return null;

                case VALUE:
                    c = input.read();
                    ch = (char) c;

                    if (c != -1) {
                        // The opening quote goes into raw but not into the value.
                        if (ch == '"') {
                            raw.append(ch);
                            state = ParserState.QUOTED_STRING;
                            continue;
                        }

                        // 48 to 57 are '0' to '9'. The next byte is peeked to spot a "0x" prefix.
                        // c2 is unread before ch so that ch is read first.
                        if (ch >= 48 && ch <= 57) {
                            state = ParserState.DECIMAL_INT;

                            final int c2 = input.read();
                            if (c2 != -1) {
                                // 120 and 88 are 'x' and 'X', so "0x1F" is scanned in HEX_INT.
                                if (c2 == 120 || c2 == 88) {
                                    state = ParserState.HEX_INT;
                                }

                                if (c2 == 46) {
                                    state = ParserState.HEX_INT;
                                }

                                input.unread(c2);
                            }

                            input.unread(ch);
                            continue;
                        }

                        // Any other first byte starts an enumerated string that runs to the next
                        // ',' or ' '. For "A=,B" the ',' is pushed back and the value of A is "".
                        state = ParserState.ENUMERATION;
                        input.unread(ch);
                        continue;
                    }

                    // End of input right after '='. START then reads -1 again and moves to END.
                    state = ParserState.START;
                    continue;

                case QUOTED_STRING:
                    // Reads up to the closing quote, keeping commas and spaces. For CODECS="a,b"
                    // the value is a,b and raw is "a,b" with its quotes. An unclosed quote returns
                    // what was read before the end.
                    valueType = ValueType.QUOTED;
                    c = input.read();
                    ch = (char) c;

                    if (c != -1) {
                        raw.append(ch);
                        if (ch == '"') {
                            state = ParserState.START;
                            return b.toString();
                        }

                        b.append(ch);
                        continue;
                    }

                    state = ParserState.START;
                    return b.toString();

                case NAME:

                    valueType = ValueType.NAME;
                    c = input.read();
                    ch = (char) c;

                    if (c != -1) {

                        // The name ends at '='. valueType stays NAME and state VALUE tells parse
                        // that a value follows.
                        if (ch == '=') {
                            state = ParserState.VALUE;
                            valueType = ValueType.NAME;
                            return b.toString();
                        }

                        // The name ended without '=', so parse stores it as a bare attribute.
                        if (ch == ',' || ch == ' ') {
                            state = ParserState.START;
                            return b.toString();
                        }

                        b.append(ch);
                        continue;
                    }

                    state = ParserState.START;
                    return b.toString();

                case DECIMAL_INT:

                    // valueType persists across the characters of one call, so a type set by an
                    // earlier character is kept. "12.5" ends as FLOATING, and "10x2" ends as
                    // HEX_PREFIX.
                    valueType = (valueType == 0 || valueType == ValueType.DECIMAL) ? ValueType.DECIMAL : valueType;
                    c = input.read();
                    ch = (char) c;

                    if (c != -1) {
                        // The separator is consumed but is not added to raw or to the value.
                        if (ch == ',' || ch == ' ') {
                            state = ParserState.START;
                            return b.toString();
                        }

                        raw.append(ch);

                        if (ch == 'x' || ch == 'X') {
                            valueType = ValueType.HEX_PREFIX;
                        } else if (ch == '.') {
                            valueType = ValueType.FLOATING;
                        }

                        b.append(ch);
                        continue;
                    }
                    state = ParserState.START;
                    return b.toString();

                case HEX_INT:

                    // The value keeps its prefix: "0x1F" returns "0x1F" with type HEX.
                    valueType = ValueType.HEX;
                    c = input.read();
                    ch = (char) c;

                    if (c != -1) {
                        if (ch == ',' || ch == ' ') {
                            state = ParserState.START;
                            return b.toString();
                        }

                        raw.append(ch);
                        b.append(ch);
                        continue;
                    }

                    state = ParserState.START;
                    return b.toString();

                case ENUMERATION:

                    c = input.read();
                    ch = (char) c;
                    valueType = ValueType.ENUMERATION;

                    if (c != -1) {
                        if (ch == ',' || ch == ' ') {
                            state = ParserState.START;
                            return b.toString();
                        }

                        raw.append(ch);
                        b.append(ch);
                        continue;
                    }

                    state = ParserState.START;
                    return b.toString();

                default:
                    throw new RuntimeException("Unhandled state:" + state);
            }
        }
    }


    /**
     * Simple utility method to return an attribute value or it's default value.
     *
     * @param attributes the attribute list.
     * @param name       the attribute name to look up.
     * @param defaultVal the default value to return if the attribute value does not exist.
     *
     * @return the attribute value or the default value.
     */
    public static String getAttributeOrDefault(final Map<String, HlsPlaylist2.Attribute> attributes,
                                               final String name, final String defaultVal) {
        // A name that is present returns its value even when that value is null, so a bare
        // attribute gives null, not defaultVal.
        if (attributes.containsKey(name)) {
            return attributes.get(name).value;
        }
        return defaultVal;
    }

    /**
     * Returns the value of a required attribute if found, otherwise an exception is thrown.
     *
     * @param attributes the attribute map to query
     * @param name the name of the required attribute.
     *
     * @return the value of the attribute.
     */
    public static String getRequiredAttribute(final Map<String, HlsPlaylist2.Attribute> attributes, final String name) {
        // Unlike requireAttribute, this checks with containsKey. A name mapped to a null value
        // passes, and its value is returned as null.
        if (!attributes.containsKey(name)) {
            throw new DRMAgentException("Required attribute with name " + name + " could not be found",
                    DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR);
        }
        return attributes.get(name).value;
    }
}
