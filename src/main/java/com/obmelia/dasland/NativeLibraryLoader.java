package com.obmelia.dasland;

/**
 * Class NativeLibraryLoader
 * Handles the loading of the dasland-android native library
 */
final class NativeLibraryLoader {
    /**
     * Shared across all callers; guarded by the class lock through the synchronized methods.
     */
    private static boolean loaded;

    /**
     * Automatically loads the native dasland library
     *
     * @throws RuntimeException if native library cannot be loaded
     */
    public synchronized static void load() throws RuntimeException {
        // Loads at most once per process unless setLoaded(false) resets the flag.
        if (!loaded) {
            try {
                System.loadLibrary("dasl-android");
                loaded = true;
            } catch (Error e) {
                // Any Error from loadLibrary, such as UnsatisfiedLinkError, is rethrown as an
                // unchecked RuntimeException without its cause.
                throw new RuntimeException("Could not load dasland native library");
            }
        }
    }

    /**
     * @param aLoaded true if native library has been loaded using the standard
     *                System.loadLibrary method, false otherwise
     */
    public synchronized static void setLoaded(boolean aLoaded) {
        // Passing false forces the next load() to call System.loadLibrary again.
        loaded = aLoaded;
    }
}
