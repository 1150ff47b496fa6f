// Stand-in for ExoPlayer 2.10 (not served by any registry): reads a PSSH box.
package com.google.android.exoplayer2.extractor.mp4;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class PsshAtomUtil {
  private static final int TYPE_PSSH = 0x70737368;

  private PsshAtomUtil() {}

  /** A version 0 PSSH box holding the data for the scheme. */
  public static byte[] buildPsshAtom(UUID systemId, byte[] data) {
    int size = 32 + (data == null ? 0 : data.length);
    ByteBuffer buffer = ByteBuffer.allocate(size);
    buffer.putInt(size);
    buffer.putInt(TYPE_PSSH);
    buffer.putInt(0);
    buffer.putLong(systemId.getMostSignificantBits());
    buffer.putLong(systemId.getLeastSignificantBits());
    buffer.putInt(data == null ? 0 : data.length);
    if (data != null) buffer.put(data);
    return buffer.array();
  }

  /** The scheme specific data of a PSSH box of the given scheme, or null. */
  public static byte[] parseSchemeSpecificData(byte[] atom, UUID uuid) {
    if (atom == null || atom.length < 32) return null;
    ByteBuffer buffer = ByteBuffer.wrap(atom);
    int size = buffer.getInt();
    if (size != atom.length || buffer.getInt() != TYPE_PSSH) return null;
    int version = buffer.get() & 0xFF;
    if (version > 1) return null;
    buffer.position(buffer.position() + 3);
    UUID systemId = new UUID(buffer.getLong(), buffer.getLong());
    if (version == 1) {
      int keyIdCount = buffer.getInt();
      buffer.position(buffer.position() + 16 * keyIdCount);
    }
    int dataSize = buffer.getInt();
    if (dataSize != buffer.remaining()) return null;
    if (uuid != null && !uuid.equals(systemId)) return null;
    byte[] data = new byte[dataSize];
    buffer.get(data);
    return data;
  }
}
