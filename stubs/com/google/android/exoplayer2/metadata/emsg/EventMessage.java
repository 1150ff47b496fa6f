// Stand-in for ExoPlayer 2.10 (not served by any registry): an emsg (event message) entry.
package com.google.android.exoplayer2.metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;

public final class EventMessage implements Metadata.Entry {
  public final String schemeIdUri;
  public final String value;
  public final long durationMs;
  public final long id;
  public final byte[] messageData;

  public EventMessage(String schemeIdUri, String value, long durationMs, long id,
      byte[] messageData) {
    this.schemeIdUri = schemeIdUri;
    this.value = value;
    this.durationMs = durationMs;
    this.id = id;
    this.messageData = messageData;
  }
}
