/*
 * Serialises session events as JSON into the file manager's queue file, first rolling the queue
 * over into a gzip-compressed .tap file in the sent directory whenever the next event would pass
 * the flush limit. rollOver closes the queue, copies and deletes the active file, reopens an empty
 * queue and notifies every listener whether or not anything rolled. Despite the type parameter,
 * the code casts this to SessionEventFileStore, the serializer to EventSerializer and events to
 * SessionEvent, so only those types work.
 */
package app.analytics;

import android.content.Context;

import c5.LogUtils;
import com.squareup.tape.QueueFile;

import j0.SessionEvent;
import j0.SessionEventMetadata;
import j0.EventSerializer;
import j0.SessionEventFileStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import i5.BufferSettings;
import w6.AnalyticsSettings;

/**
 * An event file store allows the user to roll over a file, list pending files (files that rolled over, but not sent yet),
 * and record events.
 *
 * @param <T> the type of event to serialise
 */
public abstract class EventFileStore<T>
{
    public final Context context;

    public final AnalyticsFileManager fileStore;
    public final int rollOverLimit;

    public final AnalyticsSettings settings;
    public final Serializer<T> serializer;
    /**
     * Copy-on-write lets listeners be added while rollOver is iterating, without a
     * ConcurrentModificationException.
     */
    public final List<RollOverListener> rollOverListeners = new CopyOnWriteArrayList<>();

    public EventFileStore(Context context, Serializer<T> serializer,
        AnalyticsSettings settings, AnalyticsFileManager fm, int rollOverLimit)
        throws IOException
    {
        this.context = context.getApplicationContext();
        this.serializer = serializer;
        this.fileStore = fm;
        this.settings = settings;
        this.settings.getClass();
        System.currentTimeMillis();
        this.rollOverLimit = rollOverLimit;
    }

    /**
     * Returns a list of the files ready to be sent, at most one.
     *
     * @return the list of files
     */
    public List<File> listPendingFiles()
    {
        AnalyticsFileManager fm = this.fileStore;
        fm.getClass();
        ArrayList<File> result = new ArrayList<>();

        // listFiles order is unspecified, so the chosen file is not necessarily the oldest.
        File[] children = fm.sentDir.listFiles();
        for(File f:children)
        {
            result.add(f);
            // Stops after the first entry: with three files in sentDir the result holds just one.
            if(result.size() >= 1)
            {
                break;
            }
        }

        return result;
    }

    /**
     * Closes the active file and creates a new one, moving the old to a pending state.
     * @return true if the active file was closed, false if nothing was done
     * @throws IOException if the file couldn't be rolled over
     */
    public boolean rollOver()
        throws IOException
    {
        String fileName = null;
        boolean rolledOver = false;
        // With an empty queue nothing is written, fileName stays null and the listeners below
        // receive null.
        if(!this.fileStore.queueFile.isEmpty())
        {
            SessionEventFileStore fs = (SessionEventFileStore)this;
            // A random UUID plus the current millis gives a distinct name of the form
            // sa_<uuid>_<millis>.tap.
            fileName = "sa" + "_" + UUID.randomUUID().toString() + "_" + System.currentTimeMillis() + ".tap";
            AnalyticsFileManager fm = fs.fileStore;
            fm.getClass();
            // Closing releases the queue's handle on the active file before that file is copied
            // and deleted.
            fm.queueFile.close();

            FileInputStream is = null;
            GZIPOutputStream os = null;
            File input = fm.activeFile;
            File target = new File(fm.sentDir, fileName);

            try
            {
                is = new FileInputStream(input);
                os = new GZIPOutputStream(new FileOutputStream(target));
                // Copies in 1024-byte chunks; read returns -1 at end of stream and may fill less
                // than the buffer, so only len bytes are written.
                byte[] buffer = new byte[0x400];
                int len;
                for(;;){
                    len = is.read(buffer);
                    if(len == -1)
                        break;
                    os.write(buffer, 0, len);
                }
            }finally{
                // Closing the GZIP stream writes its trailer, so the .tap file is complete only
                // after this call.
                LogUtils.closeOrLog(is, "Failed to close file input stream");
                LogUtils.closeOrLog(os, "Failed to close output stream");
                // Runs in finally, so the active file is deleted even when the copy throws; the
                // exception then propagates and the queue below is not reopened.
                input.delete();
            }

            // Assigning creates a new queueFile which writes to the empty file
            fm.queueFile = new QueueFile(fm.activeFile);
            LogUtils.logControlledAtLevel(this.context, 4, String.format(Locale.US, "generated new file %s", fileName));
            this.settings.getClass();
            System.currentTimeMillis();
            rolledOver = true;

        }
        // Listeners run on every call, including with null; one that throws is logged and the
        // others still run.
        for(RollOverListener listener:rollOverListeners)
        {
            try
            {
                listener.onRollOver(fileName);
            }catch(Exception e)
            {
                LogUtils.logControlledError(this.context, "One of the roll over listeners threw an exception");
            }
        }

        return rolledOver;
    }

    public void writeEvent(T event)
        throws IOException
    {
        // These casts fix the concrete types; anything else throws ClassCastException before any
        // JSON is built.
        EventSerializer eventSerializer = (EventSerializer)serializer;
        eventSerializer.getClass();
        SessionEvent sessionEvent = (SessionEvent)event;

        JSONObject json;
        try{
            json = new JSONObject();
            SessionEventMetadata sessionEventMetadata = sessionEvent.metadata;
            json.put("appBundleId", sessionEventMetadata.appBundleId);
            json.put("executionId", sessionEventMetadata.executionId);
            json.put("installationId", sessionEventMetadata.installationId);
            json.put("limitAdTrackingEnabled", sessionEventMetadata.limitAdTrackingEnabled);
            json.put("betaDeviceToken", sessionEventMetadata.betaDeviceToken);
            json.put("buildId", sessionEventMetadata.buildId);
            json.put("osVersion", sessionEventMetadata.osVersion);
            json.put("deviceModel", sessionEventMetadata.deviceModel);
            json.put("appVersionCode", sessionEventMetadata.appVersionCode);
            json.put("appVersionName", sessionEventMetadata.appVersionName);
            json.put("timestamp", sessionEvent.timestamp);
            json.put("type", sessionEvent.type.toString());

            Map map = sessionEvent.details;
            // Maps are added only when non-null; JSONObject.put with a null value removes the key,
            // so null scalar fields such as customType are simply absent.
            if(map != null)
                json.put("details", new JSONObject(map));

            json.put("customType", sessionEvent.customType);
            map = sessionEvent.customAttributes;
            if(map != null)
                json.put("customAttributes", new JSONObject(map));

            json.put("predefinedType", sessionEvent.predefinedType);
            map = sessionEvent.predefinedAttributes;
            if(map != null)
                json.put("predefinedAttributes", new JSONObject(map));

        }catch(JSONException e)
        {
            // JSON errors are rethrown as IOException, the only checked exception this method
            // declares.
            throw new IOException(e.getMessage(), e);
        }

        byte[] eventBytes = json.toString().getBytes("UTF-8");
        int remainingBytes = eventBytes.length;

        // Roll over if need be.
        AnalyticsFileManager aFStore = this.fileStore;
        SessionEventFileStore fs = (SessionEventFileStore)this;
        int flushLimit;
        BufferSettings bufferSettings = fs.bufferSettings;
        // Without buffer settings the flush limit defaults to 8000 bytes.
        if(bufferSettings == null){
            flushLimit = 8000;
        }else{
            flushLimit = bufferSettings.flushLimit;
        }

        // The 4 covers the length header QueueFile stores with each element. Example: 7900 bytes
        // used plus a 120-byte event gives 7900 + 4 + 120 = 8024 > 8000, so the queue rolls over
        // first.
        if(aFStore.queueFile.usedBytes() + 4 + remainingBytes > flushLimit)
        {
            BufferSettings bufferSettings1 = fs.bufferSettings;
            if(bufferSettings1 == null){
                flushLimit = 8000;
            }else{
                flushLimit = bufferSettings1.flushLimit;
            }
            Locale locale = Locale.US;
            String msg = String.format(locale, "session analytics events file is %d bytes, new event is %d bytes, this is over flush limit of %d, rolling it over", aFStore.queueFile.usedBytes(), remainingBytes, flushLimit);
            LogUtils.logControlledAtLevel(context, 4, msg);
            // rollOver does nothing on an empty queue, so an event that alone exceeds the limit is
            // still added below.
            rollOver();
        }

        AnalyticsFileManager fm = fs.fileStore;
        fm.getClass();
        fm.queueFile.add(eventBytes);
    }

    /**
     * Pairs a file with a timestamp so FileTimestampComparator can order files.
     */
    public static class TimestampedFile{

        public final File file;
        public final long timestamp;

        public TimestampedFile(File file, long timestamp){
            this.file = file;
            this.timestamp = timestamp;
        }
    }
}
