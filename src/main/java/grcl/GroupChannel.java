package grcl;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Finds the directory the application's native libraries are installed in (used by the DRM
 * agent to hand it to its native layer).
 */
public final class GroupChannel {
    private static String libraryDirectory;

    private GroupChannel() {
    }

    public static synchronized void init(Context context, int flags) throws IOException {
        String dir = context.getApplicationInfo().nativeLibraryDir;
        if (dir == null) {
            throw new IOException("No native library directory");
        }
        libraryDirectory = new File(dir).getCanonicalPath();
    }

    public static synchronized String getLibraryDirectory() {
        return libraryDirectory;
    }
}
