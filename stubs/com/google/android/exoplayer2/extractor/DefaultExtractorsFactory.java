// Stand-in for ExoPlayer 2.10 (not served by any registry): the extractors for progressive media.
package com.google.android.exoplayer2.extractor;

/**
 * Empty here, unlike ExoPlayer's factory, which implements ExtractorsFactory and creates
 * extractors.
 */
public final class DefaultExtractorsFactory {
}
