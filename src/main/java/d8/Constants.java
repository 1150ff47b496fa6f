/*
 * Holds one int date-style constant, taken from java.text.DateFormat.DEFAULT. The class can't be
 * instantiated.
 */
package d8;

import java.text.DateFormat;

/**
 * Style constants of the logger's date formatting.
 */
public final class Constants {
    /** The platform's default date style. */
    public static final int DEFAULT_STYLE = DateFormat.DEFAULT;

    private Constants() {
    }
}
