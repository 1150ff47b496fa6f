// Stand-in for ExoPlayer 2.10 (not served by any registry): an SQLiteOpenHelper as DatabaseProvider.
package com.google.android.exoplayer2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExoDatabaseProvider extends SQLiteOpenHelper implements DatabaseProvider {
  public static final String DATABASE_NAME = "exoplayer_internal.db";
  private static final int VERSION = 1;

  public ExoDatabaseProvider(Context context) {
    this(context, DATABASE_NAME);
  }

  /** Stand-in: a database of the given name (the app keeps one per member). */
  public ExoDatabaseProvider(Context context, String name) {
    super(context.getApplicationContext(), name, null, VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Tables are created by their users (DefaultDownloadIndex).
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
