// Stand-in for ExoPlayer 2.10 (not served by any registry): a cache folder holding one file per
// resource key (named by the key's SHA-1) and a key list; one instance per folder at a time.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SimpleCache implements Cache {
  private static final Set<File> lockedCacheDirs = new HashSet<>();
  private static final String KEYS_FILE = "keys.txt";

  private final File cacheDir;
  private final Set<String> keys = new LinkedHashSet<>();
  private boolean released;

  /**
   * The databaseProvider is ignored here and the keys live in a text file in the folder, whereas
   * ExoPlayer's SimpleCache keeps its index in that database.
   */
  public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
    synchronized (SimpleCache.class) {
      if (!lockedCacheDirs.add(cacheDir.getAbsoluteFile())) {
        throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
      }
    }
    this.cacheDir = cacheDir;
    cacheDir.mkdirs();
    File keysFile = new File(cacheDir, KEYS_FILE);
    if (keysFile.exists()) {
      try {
        for (String key : Files.readAllLines(keysFile.toPath(), StandardCharsets.UTF_8)) {
          if (!key.isEmpty() && fileFor(key).exists()) keys.add(key);
        }
      } catch (IOException e) {
        keys.clear();
      }
    }
    // The evictor hears of initialization on the constructing thread before the constructor
    // returns, while ExoPlayer's SimpleCache initializes on a thread of its own.
    evictor.onCacheInitialized();
  }

  private File fileFor(String key) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
      StringBuilder name = new StringBuilder();
      for (byte b : digest) name.append(String.format("%02x", b));
      return new File(cacheDir, name + ".exo");
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private void writeKeys() throws IOException {
    Files.write(new File(cacheDir, KEYS_FILE).toPath(), keys, StandardCharsets.UTF_8);
  }

  @Override
  public synchronized File getCachedFile(String key) {
    if (released || !keys.contains(key)) return null;
    File file = fileFor(key);
    return file.exists() ? file : null;
  }

  @Override
  public synchronized File startFile(String key) throws IOException {
    if (released) throw new IllegalStateException("released");
    return File.createTempFile("part", ".tmp", cacheDir);
  }

  @Override
  public synchronized void commitFile(String key, File file) throws IOException {
    File target = fileFor(key);
    if (!file.renameTo(target)) throw new IOException("Cannot commit " + file);
    keys.add(key);
    writeKeys();
  }

  @Override
  public synchronized void removeResource(String key) {
    fileFor(key).delete();
    if (keys.remove(key)) {
      try {
        writeKeys();
      } catch (IOException ignored) {
        // The key list is rebuilt from the files present on the next start.
      }
    }
  }

  @Override
  public synchronized Set<String> getKeys() {
    return new HashSet<>(keys);
  }

  @Override
  public synchronized long getCacheSpace() {
    long space = 0;
    for (String key : keys) space += fileFor(key).length();
    return space;
  }

  @Override
  public synchronized void release() {
    if (released) return;
    released = true;
    synchronized (SimpleCache.class) {
      lockedCacheDirs.remove(cacheDir.getAbsoluteFile());
    }
  }
}
