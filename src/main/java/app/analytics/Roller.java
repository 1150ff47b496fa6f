/*
 * Contract for rolling over a file, with a callback when rollOver returns false.
 */
package app.analytics;

import java.io.IOException;

public interface Roller{
    public abstract boolean rollOver()
            throws IOException;

    public abstract void onRollOverFailed();
}
