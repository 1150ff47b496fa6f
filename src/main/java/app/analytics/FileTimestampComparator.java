/*
 * Orders EventFileStore.TimestampedFile objects by ascending timestamp using Long.compare; any
 * other argument type throws ClassCastException.
 */
package app.analytics;

import java.util.Comparator;

public class FileTimestampComparator implements Comparator{

    public FileTimestampComparator(EventFileStore eventFileStore){
    }

    @Override
    public int compare(Object obj, Object obj1){
        return Long.compare(((EventFileStore.TimestampedFile)obj).timestamp, ((EventFileStore.TimestampedFile)obj1).timestamp);
    }
}
