// Stand-in for the Google Cast SDK (not served by any registry): binds views to the current
// session's RemoteMediaClient (play/pause toggle, seek bar, a view shown while there is media, the
// current item's title) and keeps them up to date.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.ArrayList;
import java.util.List;

/**
 * Offers only the play/pause, seek bar, visibility and title bindings, while the real
 * UIMediaController also has bindings such as skip next and previous, forward, rewind, mute toggle
 * and closed captions.
 */
public class UIMediaController extends RemoteMediaClient.Callback
    implements SessionManagerListener<CastSession> {
  private final Activity activity;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Runnable> updaters = new ArrayList<>();
  private RemoteMediaClient client;
  private boolean disposed;

  public UIMediaController(Activity activity) {
    this.activity = activity;
    CastContext context = CastContext.getSharedInstance(activity);
    context.getSessionManager().addSessionManagerListener(this, CastSession.class);
    attach(context.getSessionManager().getCurrentCastSession());
  }

  private void attach(CastSession session) {
    if (client != null) client.unregisterCallback(this);
    client = session == null ? null : session.getRemoteMediaClient();
    if (client != null) client.registerCallback(this);
    onStatusUpdated();
  }

  public RemoteMediaClient getRemoteMediaClient() {
    return client;
  }

  public boolean isActive() {
    return !disposed;
  }

  public void bindImageViewToPlayPauseToggle(ImageView view, Drawable playDrawable,
      Drawable pauseDrawable, Drawable stopDrawable, View loadingIndicator,
      boolean hideWhenIdle) {
    view.setOnClickListener(v -> onPlayPauseToggleClicked(view));
    Runnable update = () -> {
      RemoteMediaClient c = client;
      int state = c == null ? MediaStatus.PLAYER_STATE_IDLE : c.getPlayerState();
      boolean buffering = c != null && c.isBuffering();
      if (loadingIndicator != null) loadingIndicator.setVisibility(buffering ? View.VISIBLE : View.GONE);
      if (state == MediaStatus.PLAYER_STATE_PLAYING) {
        view.setImageDrawable(c.isLiveStream() && stopDrawable != null ? stopDrawable : pauseDrawable);
        view.setVisibility(View.VISIBLE);
      } else if (state == MediaStatus.PLAYER_STATE_PAUSED) {
        view.setImageDrawable(playDrawable);
        view.setVisibility(View.VISIBLE);
      } else {
        view.setImageDrawable(playDrawable);
        view.setVisibility(hideWhenIdle && !buffering ? View.INVISIBLE : View.VISIBLE);
      }
    };
    updaters.add(update);
    update.run();
  }

  public void bindViewVisibilityToMediaSession(View view, int invisibleState) {
    Runnable update = () -> view.setVisibility(client != null && client.hasMediaSession() ? View.VISIBLE : invisibleState);
    updaters.add(update);
    update.run();
  }

  public void bindTextViewToMetadataOfCurrentItem(TextView view, String key) {
    Runnable update = () -> {
      MediaInfo media = client == null ? null : client.getMediaInfo();
      view.setText(media == null || media.getMetadata() == null ? null : media.getMetadata().getString(key));
    };
    updaters.add(update);
    update.run();
  }

  public void bindSeekBar(SeekBar seekBar) {
    bindSeekBar(seekBar, 1000L);
  }

  public void bindSeekBar(SeekBar seekBar, long progressUpdateIntervalMillis) {
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        onSeekBarProgressChanged(bar, progress, fromUser);
      }

      @Override
      public void onStartTrackingTouch(SeekBar bar) {
        onSeekBarStartTrackingTouch(bar);
      }

      @Override
      public void onStopTrackingTouch(SeekBar bar) {
        onSeekBarStopTrackingTouch(bar);
      }
    });
    Runnable update = () -> {
      RemoteMediaClient c = client;
      if (c == null || !c.hasMediaSession()) return;
      long duration = c.getStreamDuration();
      if (duration > 0) seekBar.setMax((int) duration);
      seekBar.setProgress((int) c.getApproximateStreamPosition());
    };
    updaters.add(update);
    Runnable tick = new Runnable() {
      @Override
      public void run() {
        if (disposed) return;
        update.run();
        handler.postDelayed(this, progressUpdateIntervalMillis);
      }
    };
    handler.postDelayed(tick, progressUpdateIntervalMillis);
  }

  protected void onPlayPauseToggleClicked(ImageView view) {
    RemoteMediaClient c = client;
    if (c != null && c.hasMediaSession()) c.togglePlayback();
  }

  protected void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

  protected void onSeekBarStartTrackingTouch(SeekBar seekBar) {}

  protected void onSeekBarStopTrackingTouch(SeekBar seekBar) {
    RemoteMediaClient c = client;
    if (c != null && c.hasMediaSession()) c.seek(seekBar.getProgress());
  }

  @Override
  public void onStatusUpdated() {
    for (Runnable r : new ArrayList<>(updaters)) r.run();
  }

  public void dispose() {
    disposed = true;
    handler.removeCallbacksAndMessages(null);
    updaters.clear();
    if (client != null) client.unregisterCallback(this);
    client = null;
    CastContext.getSharedInstance(activity).getSessionManager()
        .removeSessionManagerListener(this, CastSession.class);
  }

  @Override
  public void onSessionStarting(CastSession session) {}

  @Override
  public void onSessionStarted(CastSession session, String sessionId) {
    attach(session);
  }

  @Override
  public void onSessionStartFailed(CastSession session, int error) {}

  @Override
  public void onSessionEnding(CastSession session) {}

  @Override
  public void onSessionEnded(CastSession session, int error) {
    attach(null);
  }

  @Override
  public void onSessionResuming(CastSession session, String sessionId) {}

  @Override
  public void onSessionResumed(CastSession session, boolean wasSuspended) {
    attach(session);
  }

  @Override
  public void onSessionResumeFailed(CastSession session, int error) {}

  @Override
  public void onSessionSuspended(CastSession session, int reason) {}
}
