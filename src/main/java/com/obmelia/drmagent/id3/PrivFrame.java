/*
 * Holds a PRIV frame's owner string and its private bytes, with the id always PRIV.
 */
package com.obmelia.drmagent.id3;

/** Private frame. */
public final class PrivFrame extends Id3Frame {
    public final String owner;
    public final byte[] privateData;

    public PrivFrame(String owner, byte[] privateData) {
        super("PRIV");
        this.owner = owner;
        this.privateData = privateData;
    }
}
