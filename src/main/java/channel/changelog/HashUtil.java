package channel.changelog;

import java.util.List;

public final class HashUtil {

    /**
     * Adds x to the hash code of y and multiplies the sum by offset.
     */
    public static int combineHash(List y, int x , int offset) {
        // Integer arithmetic wraps on overflow; for example y hashing to 7, x 3 and offset 31 give
        // 310.
        return offset * ( x + y.hashCode());
    }
}
