// Stand-in for the Google Cast SDK (not served by any registry): handles the cast notification's
// actions on the current session.
package com.google.android.gms.cast.framework.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

public class MediaIntentReceiver extends BroadcastReceiver {
  public static final String ACTION_TOGGLE_PLAYBACK =
      "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK";
  public static final String ACTION_STOP_CASTING =
      "com.google.android.gms.cast.framework.action.STOP_CASTING";

  @Override
  public void onReceive(Context context, Intent intent) {
    CastSession session =
        CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
    if (session == null || intent.getAction() == null) return;
    // Only these two actions are handled here. The real receiver also acts on skip, forward,
    // rewind, disconnect and media button intents.
    if (ACTION_TOGGLE_PLAYBACK.equals(intent.getAction())) {
      RemoteMediaClient client = session.getRemoteMediaClient();
      if (client != null) client.togglePlayback();
    } else if (ACTION_STOP_CASTING.equals(intent.getAction())) {
      CastContext.getSharedInstance(context).getSessionManager().endCurrentSession(true);
    }
  }
}
