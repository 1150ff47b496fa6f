package com.obmelia.drmagent.internal.nativeplayer;

import com.obmelia.drmagent.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.subtitles.Subtitle;

import java.util.List;

/**
 * This class is used to keep track of information of a transport stream segment.
 */
public class TSSegmentInfo {

    /** Throughput measured for the segment */
    public int _throughPut;

    /** Video bit rate of the segment */
    public int _videoBitRate;

    /** Size of the segment */
    public int _segmentSize;

    /** List of Subtitle objects associated with the TS */
    public List<Subtitle> _subtitles;

    /**
     * Reference to the native segment data; 0 once it has been freed.
     */
    public long _dataReference;

    /**
     * De-allocate the native TS segment object.
     */
    @Override
    public void finalize() throws Throwable {
        // Skips the native call when the data was already released through free, so the reference
        // is never freed twice.
        if (_dataReference != 0) {
            free();
        }

        super.finalize();
    }

    /**
     * Frees the native segment data and zeroes the reference; synchronized so finalize and an
     * explicit call cannot both read the same reference before it is zeroed.
     */
    public synchronized void free() {
        DRMAgentNativeBridge.free(_dataReference);
        _dataReference = 0;
    }
}
