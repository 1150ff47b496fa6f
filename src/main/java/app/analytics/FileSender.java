package app.analytics;

import java.io.File;
import java.util.List;

/**
 * Implementors of this interface decide how files are sent off the device.
 */
public interface FileSender
{
    /**
     * Sends the pending files.
     * @param files The list of files to send.
     * @return the result of the send.
     */
    boolean send(List<File> files);
}
