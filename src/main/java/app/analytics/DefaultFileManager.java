/*
 * Concrete AnalyticsFileManager adding no behaviour; its constructor forwards every argument, so
 * the base class opens the queue and sent directory.
 */
package app.analytics;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class DefaultFileManager extends AnalyticsFileManager{

    public DefaultFileManager(Context context, File dir, String activeFileName, String sentDirName)
            throws IOException{
        super(context, dir, activeFileName, sentDirName);
    }
}
