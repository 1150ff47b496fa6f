/*
 * Holds mutable counters for one bandwidth measurement.
 */
package com.obmelia.drmagent.internal.a;

public final class BandwidthMonitor
{
    public int samplesCount = 0;
    
    public long byteCount = -1;
    public long operationTime = -1; 

    public long startTime = 0;
    public long endTime = 0;

    /**
     * Restores every field to its declared initial value for reuse.
     */
    public final void reset() {
    	samplesCount = 0;
      
	    byteCount = -1;
	    operationTime = -1; 

	    startTime = 0;     
        endTime = 0;     	    	
    }
    
}
