/*
 * Base of the ID3 frame types; each subclass fixes or passes in its final frame id.
 */
package com.obmelia.drmagent.id3;

/** An ID3 frame found in the stream, handed to MediaPlayer.Id3MetadataListener. */
public abstract class Id3Frame {
    public final String id;

    protected Id3Frame(String id) {
        this.id = id;
    }
}
