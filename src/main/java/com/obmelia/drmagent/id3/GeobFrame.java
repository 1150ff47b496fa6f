/*
 * Holds the MIME type, file name, description and bytes of an encapsulated object. The id is
 * always GEOB, and each field is set once.
 */
package com.obmelia.drmagent.id3;

/** General encapsulated object. */
public final class GeobFrame extends Id3Frame {
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }
}
