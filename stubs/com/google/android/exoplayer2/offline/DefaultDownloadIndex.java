// Stand-in for ExoPlayer 2.10 (not served by any registry): downloads in an SQLite table of the
// DatabaseProvider's database (values passed as parameters).
package com.google.android.exoplayer2.offline;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import com.google.android.exoplayer2.database.DatabaseProvider;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DefaultDownloadIndex implements WritableDownloadIndex {
  /**
   * The name is fixed here; ExoPlayer's index appends an optional name suffix and records the
   * schema version in a version table.
   */
  private static final String TABLE = "ExoPlayerDownloads";
  private static final String COLUMNS = "id TEXT PRIMARY KEY NOT NULL, mime_type TEXT, uri TEXT"
      + " NOT NULL, stream_keys TEXT NOT NULL, custom_cache_key TEXT, data BLOB NOT NULL, state"
      + " INTEGER NOT NULL, start_time_ms INTEGER NOT NULL, update_time_ms INTEGER NOT NULL,"
      + " content_length INTEGER NOT NULL, stop_reason INTEGER NOT NULL, failure_reason INTEGER"
      + " NOT NULL, percent_downloaded REAL NOT NULL, bytes_downloaded INTEGER NOT NULL";

  private final DatabaseProvider databaseProvider;
  private boolean initialized;

  public DefaultDownloadIndex(DatabaseProvider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  private synchronized SQLiteDatabase writable() throws IOException {
    try {
      SQLiteDatabase db = databaseProvider.getWritableDatabase();
      if (!initialized) {
        // CREATE TABLE IF NOT EXISTS keeps any existing table as it is, whereas ExoPlayer checks
        // the stored version and recreates the table when it differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMNS + ")");
        initialized = true;
      }
      return db;
    } catch (SQLiteException e) {
      // Plain IOException here; ExoPlayer wraps database failures in DatabaseIOException, a
      // subclass of IOException.
      throw new IOException(e);
    }
  }

  @Override
  public Download getDownload(String id) throws IOException {
    try (Cursor cursor = writable().query(TABLE, null, "id = ?", new String[] {id}, null, null,
        null)) {
      return cursor.moveToFirst() ? read(cursor) : null;
    } catch (SQLiteException e) {
      throw new IOException(e);
    }
  }

  @Override
  public DownloadCursor getDownloads(int... states) throws IOException {
    String selection = null;
    String[] args = null;
    if (states.length > 0) {
      StringBuilder s = new StringBuilder("state IN (");
      args = new String[states.length];
      for (int i = 0; i < states.length; i++) {
        s.append(i == 0 ? "?" : ",?");
        args[i] = Integer.toString(states[i]);
      }
      selection = s.append(')').toString();
    }
    final Cursor cursor;
    try {
      cursor = writable().query(TABLE, null, selection, args, null, null, "start_time_ms ASC");
    } catch (SQLiteException e) {
      throw new IOException(e);
    }
    return new DownloadCursor() {
      @Override
      public Download getDownload() {
        return read(cursor);
      }

      @Override
      public int getCount() {
        return cursor.getCount();
      }

      @Override
      public int getPosition() {
        return cursor.getPosition();
      }

      @Override
      public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
      }

      @Override
      public boolean isClosed() {
        return cursor.isClosed();
      }

      @Override
      public void close() {
        cursor.close();
      }
    };
  }

  @Override
  public void putDownload(Download download) throws IOException {
    ContentValues values = new ContentValues();
    DownloadRequest r = download.request;
    values.put("id", r.id);
    values.put("mime_type", r.type);
    values.put("uri", r.uri.toString());
    values.put("stream_keys", encodeStreamKeys(r.streamKeys));
    values.put("custom_cache_key", r.customCacheKey);
    values.put("data", r.data);
    values.put("state", download.state);
    values.put("start_time_ms", download.startTimeMs);
    values.put("update_time_ms", download.updateTimeMs);
    values.put("content_length", download.contentLength);
    values.put("stop_reason", download.stopReason);
    values.put("failure_reason", download.failureReason);
    values.put("percent_downloaded", download.getPercentDownloaded());
    values.put("bytes_downloaded", download.getBytesDownloaded());
    try {
      writable().replaceOrThrow(TABLE, null, values);
    } catch (SQLiteException e) {
      throw new IOException(e);
    }
  }

  @Override
  public void removeDownload(String id) throws IOException {
    try {
      writable().delete(TABLE, "id = ?", new String[] {id});
    } catch (SQLiteException e) {
      throw new IOException(e);
    }
  }

  @Override
  public void setStopReason(int stopReason) throws IOException {
    ContentValues values = new ContentValues();
    values.put("stop_reason", stopReason);
    try {
      writable().update(TABLE, values, "state IN (?,?)", new String[] {
          Integer.toString(Download.STATE_COMPLETED), Integer.toString(Download.STATE_FAILED)});
    } catch (SQLiteException e) {
      throw new IOException(e);
    }
  }

  @Override
  public void setStopReason(String id, int stopReason) throws IOException {
    ContentValues values = new ContentValues();
    values.put("stop_reason", stopReason);
    try {
      writable().update(TABLE, values, "id = ? AND state IN (?,?)", new String[] {id,
          Integer.toString(Download.STATE_COMPLETED), Integer.toString(Download.STATE_FAILED)});
    } catch (SQLiteException e) {
      throw new IOException(e);
    }
  }

  private static String encodeStreamKeys(List<StreamKey> keys) {
    StringBuilder s = new StringBuilder();
    for (StreamKey k : keys) {
      if (s.length() > 0) s.append(',');
      s.append(k.periodIndex).append('.').append(k.groupIndex).append('.').append(k.trackIndex);
    }
    return s.toString();
  }

  private static List<StreamKey> decodeStreamKeys(String encoded) {
    List<StreamKey> keys = new ArrayList<>();
    if (encoded == null || encoded.isEmpty()) return keys;
    for (String key : encoded.split(",")) {
      String[] parts = key.split("\\.");
      keys.add(new StreamKey(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
          Integer.parseInt(parts[2])));
    }
    return keys;
  }

  private static Download read(Cursor c) {
    DownloadRequest request = new DownloadRequest(
        c.getString(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("mime_type")),
        Uri.parse(c.getString(c.getColumnIndexOrThrow("uri"))),
        decodeStreamKeys(c.getString(c.getColumnIndexOrThrow("stream_keys"))),
        c.getString(c.getColumnIndexOrThrow("custom_cache_key")),
        c.getBlob(c.getColumnIndexOrThrow("data")));
    return new Download(request,
        c.getInt(c.getColumnIndexOrThrow("state")),
        c.getLong(c.getColumnIndexOrThrow("start_time_ms")),
        c.getLong(c.getColumnIndexOrThrow("update_time_ms")),
        c.getLong(c.getColumnIndexOrThrow("content_length")),
        c.getInt(c.getColumnIndexOrThrow("stop_reason")),
        c.getInt(c.getColumnIndexOrThrow("failure_reason")),
        c.getLong(c.getColumnIndexOrThrow("bytes_downloaded")),
        c.getFloat(c.getColumnIndexOrThrow("percent_downloaded")));
  }
}
