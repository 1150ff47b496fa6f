/*
 * Forwards char helpers to Kotlin's facade classes: radix and whitespace checks to
 * CharsKt__CharJVMKt, titlecasing to CharsKt__CharKt.
 */
package kotlin.text;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

public final class CharsKt extends CharsKt__CharKt {
    private CharsKt() {
    }

    @PublishedApi
    public static int checkRadix(int radix) {
        return CharsKt__CharJVMKt.checkRadix(radix);
    }

    public static boolean isWhitespace(char c) {
        return CharsKt__CharJVMKt.isWhitespace(c);
    }

    /**
     * Returns a String because some characters titlecase to several, e.g. 'ß' gives "Ss".
     */
    @SinceKotlin(version = "1.5")
    public static String titlecase(char c) {
        return CharsKt__CharKt.titlecase(c);
    }
}
