/*
 * Carries an existing TrackSet selection together with the HLS playlist that HlsMediaPreparer
 * casts for and reads.
 */
package com.obmelia.drmagent.internal.cache.hls;

import com.obmelia.drmagent.internal.cache2.TrackSet;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;

public final class HlsVariantContext extends TrackSet {

   public HlsVariantContext(TrackSet trackSet, HlsPlaylist2 variant) {
      super(trackSet);
      this.variant = variant;
   }

   public HlsPlaylist2 variant;
}
