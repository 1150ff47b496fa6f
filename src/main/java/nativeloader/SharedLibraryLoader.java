/*
 * Resolves library names against a directory that init stores once, and both methods lock on the
 * class. loadLibrary falls back to the system search when init was never called, when there was no
 * directory, or when the file is missing.
 */
package nativeloader;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Loads the application's native libraries: from its native library directory when the file is
 * there, else by name from the system path. A library that is in neither place throws
 * UnsatisfiedLinkError.
 */
public final class SharedLibraryLoader {
    private static File libraryDirectory;

    private SharedLibraryLoader() {
    }

    public static synchronized void init(Context context, int flags) throws IOException {
        String dir = context.getApplicationInfo().nativeLibraryDir;
        // getCanonicalFile resolves the path fully and may throw IOException, which init passes on
        // to its caller.
        libraryDirectory = dir == null ? null : new File(dir).getCanonicalFile();
    }

    public static synchronized void loadLibrary(String name) {
        // System.mapLibraryName turns a bare name into the platform file name, for example foo
        // into libfoo.so on Android.
        File file = libraryDirectory == null ? null : new File(libraryDirectory, System.mapLibraryName(name));
        if (file != null && file.isFile()) {
            System.load(file.getPath());
        } else {
            System.loadLibrary(name);
        }
    }
}
