/*
 * Defines integer playlist type constants for HlsPlaylist2.playlistType, with EVENT equal to 1 and
 * VOD equal to 2.
 */
package com.obmelia.drmagent.internal.playlist;

/**
 * @hide
 */
public final class ParseState
{
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    /** Playlist types of HlsPlaylist2.playlistType. */
    public static final int EVENT = VALUE_ONE;
    public static final int VOD = VALUE_TWO;

    private static final int[] VALUES = {VALUE_ONE, VALUE_TWO};

    protected ParseState()
    {
    }
}
