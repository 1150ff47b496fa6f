/*
 * Holds the parts of an APIC frame as passed to the constructor. The id is always "APIC", and the
 * picture bytes keep the caller's array reference.
 */
package com.obmelia.drmagent.id3;

/** Attached picture. */
public final class ApicFrame extends Id3Frame {
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }
}
