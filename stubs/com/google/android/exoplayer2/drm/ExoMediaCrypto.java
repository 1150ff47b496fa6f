// Stand-in for ExoPlayer 2.10 (not served by any registry): marker of a media crypto object.
package com.google.android.exoplayer2.drm;

public interface ExoMediaCrypto {}
