/*
 * Keeps the on-disk layout for analytics events: a QueueFile over the active file, where new
 * events are appended, and a sent directory holding rolled-over files. The constructor opens the
 * queue and creates the sent directory if it is missing; deleteSentFiles logs and then deletes
 * each file it is given.
 */
package app.analytics;

import android.content.Context;

import c5.LogUtils;
import com.squareup.tape.QueueFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AnalyticsFileManager{

    public final File directory;
    public final File activeFile;
    public final String sentDirName;
    public final Context context;
    public File sentDir;
    public QueueFile queueFile;

    public AnalyticsFileManager(Context context, File directory, String activeFileName, String sentDirName)
            throws IOException{
        this.context = context;
        this.directory = directory;
        this.sentDirName = sentDirName;
        activeFile = new File(directory, activeFileName);
        // EventFileStore.rollOver closes and replaces this queue, which is why the field is not
        // final.
        queueFile = new QueueFile(activeFile);
        sentDir = new File(directory, sentDirName);
        if(!sentDir.exists())
            sentDir.mkdirs();
    }

    public void deleteSentFiles(List<File> files)
    {
        for(File file : files)
        {
            LogUtils.logControlled(context, String.format("deleting sent analytics file %s", new Object[] {
                        file.getName()
            }));
            file.delete();
        }

    }
}
