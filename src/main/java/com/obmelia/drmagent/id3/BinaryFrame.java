/*
 * Keeps a frame of any id, with its content held only as raw bytes.
 */
package com.obmelia.drmagent.id3;

/** A frame of another id, kept as bytes. */
public final class BinaryFrame extends Id3Frame {
    public final byte[] data;

    public BinaryFrame(String id, byte[] data) {
        super(id);
        this.data = data;
    }
}
