package io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class FileUtils {

    /**
     * The US-ASCII charset.
     */
    public static final Charset asciiCharset = Charset.forName("US-ASCII");

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * Deletes the contents of a directory recursively; throws if it is not a readable directory.
     */
    public static void deleteRecursively(File file) throws IOException {
        // Null when file is not a directory or cannot be listed.
        File[] files = file.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + file);
        }

        for (File f : files) {
            // Emptied first, because deleting a directory fails while it still has entries.
            if (f.isDirectory()) {
                deleteRecursively(f);
            }
            // The first failure stops the walk. file itself is never deleted, only its contents.
            if (!f.delete()) {
                throw new IOException("failed to delete file: " + f);
            }
        }
    }
}
