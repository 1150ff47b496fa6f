// Stand-in for the crash-reporting kit's logging helper (its CommonUtils), which no registry serves:
// the one member the kit's analytics file manager calls, writing to the Android log.
package c5;

import android.content.Context;
import android.util.Log;

public final class LogUtils {

    private LogUtils() { }

    public static void logControlled(Context context, String message) {
        Log.d("Fabric", message);
    }
}
