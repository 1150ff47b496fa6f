// Stand-in for ExoPlayer 2.10 (not served by any registry): gives the SQLite database of the
// offline index.
package com.google.android.exoplayer2.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
  SQLiteDatabase getWritableDatabase();

  SQLiteDatabase getReadableDatabase();
}
