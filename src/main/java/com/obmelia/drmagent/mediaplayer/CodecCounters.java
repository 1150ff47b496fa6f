/*
 * Plain mutable holder of nine public int counters covering decoder setup and release and buffer
 * input, rendering, skipping and dropping; each starts at zero.
 */
package com.obmelia.drmagent.mediaplayer;

public class CodecCounters {
	public int mDecoderInitCount;
	public int mDecoderReleaseCount;
	public int mInputBufferCount;
	public int mSkippedInputBufferCount;
	public int mRenderedOutputBufferCount;
	public int mSkippedOutputBufferCount;
	public int mDroppedBufferCount;
	public int mDroppedToKeyframeCount;
	public int mMaxConsecutiveDroppedBufferCount;
}
